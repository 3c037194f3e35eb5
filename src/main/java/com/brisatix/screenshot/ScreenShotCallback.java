package com.brisatix.screenshot;

/** Told of each screenshot that the user takes while the registering screen is shown. */
public interface ScreenShotCallback {
    void onScreenShot(ScreenShotInfo screenShotInfo);
}

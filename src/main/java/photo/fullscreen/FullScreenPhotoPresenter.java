/*
 * Minimal presenter for the full-screen photo fragment; it only passes the fragment to
 * ActivityPresenter.
 */
package photo.fullscreen;

import com.brisatix.rennevel.ui.camera.fullscreen.FullScreenPhotoFragment;

import app.base.usecase.ActivityPresenter;

public class FullScreenPhotoPresenter extends ActivityPresenter<FullScreenPhotoFragment> {

    public FullScreenPhotoPresenter(FullScreenPhotoFragment controller) {
        super(controller);
    }
}

package com.brisatix.rennevel.pos;

/** What PosHandler.notifyPosAvailability tells its caller: the app runs on a POS terminal, or not. */
public interface PosCallback {

    void onPosDevice();

    void onOtherDevice();
}

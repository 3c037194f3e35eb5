// Stand-in for the Weex SDK (not served by any registry): tracks whether a watched child of a scroller is on screen and which appear/disappear events it wants.
package com.taobao.weex.ui.component;

public class AppearanceHelper {
    public static final int APPEAR = 0;
    public static final int DISAPPEAR = 1;

    public static final int RESULT_APPEAR = 1;
    public static final int RESULT_DISAPPEAR = -1;
    public static final int RESULT_NO_CHANGE = 0;

    private final WXComponent mAwareChild;
    private final boolean[] mWatchFlags = {false, false};
    private boolean mAppearStatus = false;

    public AppearanceHelper(WXComponent awareChild) {
        mAwareChild = awareChild;
    }

    public void setWatchEvent(int event, boolean isWatch) {
        mWatchFlags[event] = isWatch;
    }

    public boolean isWatch() {
        return mWatchFlags[APPEAR] || mWatchFlags[DISAPPEAR];
    }

    public WXComponent getAwareChild() {
        return mAwareChild;
    }

    /** Records the new visibility: RESULT_APPEAR or RESULT_DISAPPEAR when it changed and is watched, else RESULT_NO_CHANGE. */
    public int setAppearStatus(boolean appearStatus) {
        if (mAppearStatus == appearStatus) {
            return RESULT_NO_CHANGE;
        }
        mAppearStatus = appearStatus;
        if (appearStatus) {
            return mWatchFlags[APPEAR] ? RESULT_APPEAR : RESULT_NO_CHANGE;
        }
        return mWatchFlags[DISAPPEAR] ? RESULT_DISAPPEAR : RESULT_NO_CHANGE;
    }
}

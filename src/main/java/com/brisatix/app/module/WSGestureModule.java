/*
 * Bridge module named wsGesture that turns a number of quick taps on a given view into a callback.
 * addTapGesture resets the tap counter and posts a ClickBinder on the host toolbar 200 ms later.
 * The MultiTapListener that the binder installs then counts taps using mLastClickTime and
 * mSecretNumber.
 */
package com.brisatix.app.module;

import android.view.View;

import java.util.Map;

import app.bridge3.BridgeMethod;

import callback.InvokeCallback;

public class WSGestureModule extends WSBaseModule {

    // Longest gap in milliseconds between taps that still count as one series
    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * Uptime in milliseconds of the previous tap; read and updated by MultiTapListener.
     */
    long mLastClickTime;

    /**
     * Number of taps in the current series. It is shared by every view bound through this module
     * and reset by addTapGesture.
     */
    int mSecretNumber = 0;

    @Override
    public String moduleName() {
        return "wsGesture";
    }

    private void setOnClickListener(final InvokeCallback callback, View view, final int number, long delay) {
        try {
            // Posting defers the binding by delay. A null host or toolbar throws here, and the
            // exception is only printed.
            getWSModule().getToolBar().postDelayed(new ClickBinder(this, view, number, callback), delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BridgeMethod
    public void addTapGesture(Map<String, Object> map, InvokeCallback callback) {
        if (map == null || map.keySet().size() == 0) {
            return;
        }
        View view = (View) map.get("view");
        // The callback fires once, when the series reaches exactly this count. E.g. with 3, taps
        // under 1 s apart fire on the third tap, and a fourth tap does not fire again.
        int numberOfTaps = (int) map.get("numberOfTaps"); //点击次数

        if (getWSModule() == null) {
            return;
        }
        // Restarting the count makes the new binding start from zero regardless of earlier taps.
        mSecretNumber = 0;
        setOnClickListener(callback, view, numberOfTaps, 200);
    }

    @BridgeMethod
    public void removeGesture(Map<String, Object> map) {
        if (map == null || map.keySet().size() == 0) {
            return;
        }
    }
}

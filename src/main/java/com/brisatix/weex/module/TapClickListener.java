/*
 * Turns clicks on a view into a multi-tap gesture that is reported to a script callback. The tap
 * counter and last-click time are read and written on the module object held by the
 * TapGestureTask, not on the listener itself. A gap of one second or more between clicks restarts
 * the count.
 */
package com.brisatix.weex.module;

import android.os.SystemClock;
import android.view.View;

import log.AppLogger;

import com.brisatix.weex.model.WeexResponse;

public class TapClickListener implements View.OnClickListener {

    public final TapGestureTask tapGestureTask;

    public TapClickListener(TapGestureTask task) {
        tapGestureTask = task;
    }

    // Counts taps that follow each other within one second and fires the callback once the configured count is reached
    @Override
    public void onClick(View view) {
        long uptimeMillis = SystemClock.uptimeMillis();
        long elapsedTime = uptimeMillis - tapGestureTask.nativeModule.mLastClickTime;
        tapGestureTask.nativeModule.mLastClickTime = uptimeMillis;
        AppLogger.d(">>>> weex container >>>> elapsedTime = %d", elapsedTime);
        if (elapsedTime < 1000L) {
            tapGestureTask.nativeModule.mSecretNumber++;
            AppLogger.d(">>>> weex container >>>> mSecretNumber = %s", tapGestureTask.nativeModule.mSecretNumber);
            // Fires after numberOfTaps - 1 quick gaps, that is numberOfTaps clicks: with
            // numberOfTaps 3, a click after a long pause resets the count to 0, a second click
            // within 1000 ms makes it 1, a third makes it 2, which equals 3 - 1, so the callback
            // runs and the count goes back to 0.
            if (tapGestureTask.numberOfTaps - 1 == tapGestureTask.nativeModule.mSecretNumber) {
                try {
                    tapGestureTask.nativeModule.mSecretNumber = 0;
                    if (tapGestureTask.callback != null) {
                        // Keeping the callback alive lets the gesture fire again after the next
                        // full series of clicks.
                        tapGestureTask.callback.invokeAndKeepAlive(WeexResponse.data());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            tapGestureTask.nativeModule.mSecretNumber = 0;
        }
    }
}

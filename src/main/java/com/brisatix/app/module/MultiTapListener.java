package com.brisatix.app.module;

import android.os.SystemClock;
import android.view.View;

public class MultiTapListener implements View.OnClickListener {
    public final ClickBinder binder;

    public MultiTapListener(ClickBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        long current = SystemClock.uptimeMillis();
        // Uptime clock, so wall-clock changes do not affect the gap; the first tap compares
        // against 0.
        long elapsed = current - binder.module.mLastClickTime;
        binder.module.mLastClickTime = current;
        // taps less than one second apart continue the series
        if (elapsed >= 1000L) {
            // A gap of 1 s or more resets the count to zero before counting this tap.
            binder.module.mSecretNumber = 0;
        }
        ++(binder.module.mSecretNumber);
        // Fires once, when the count equals taps exactly; later quick taps go past it and do
        // not fire again until a gap resets the count.
        if (binder.taps == binder.module.mSecretNumber) {
            try {
                if (binder.callback != null) {
                    binder.callback.onResponse(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

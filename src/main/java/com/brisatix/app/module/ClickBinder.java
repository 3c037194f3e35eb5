/*
 * Runnable posted by WSGestureModule. When run, it installs a MultiTapListener as the view's click
 * listener, replacing any listener already set. The listener then reads this binder's module, tap
 * target and callback.
 */
package com.brisatix.app.module;

import android.view.View;

import callback.InvokeCallback;

public class ClickBinder implements Runnable {
    public final WSGestureModule module;
    public final View view;
    public final int taps;
    public final InvokeCallback callback;

    public ClickBinder(WSGestureModule module, View view, int number, InvokeCallback callback) {
        this.module = module;
        this.view = view;
        this.taps = number;
        this.callback = callback;
    }

    @Override
    public void run() {
        view.setOnClickListener(new MultiTapListener(this));
    }
}

package com.brisatix.rennevel.ui.domain.usecase;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an action once on the main thread after a delay (milliseconds) from start(); cancel()
 * before then drops it.
 */
public class TimerTask {
    private final long delay;
    private final Function0<Unit> action;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runner = new Runnable() {
        @Override
        public void run() {
            action.invoke();
        }
    };

    public TimerTask(long delay, Function0<Unit> action) {
        this.delay = delay;
        this.action = action;
    }

    public void start() {
        handler.removeCallbacks(runner);
        handler.postDelayed(runner, delay);
    }

    public void cancel() {
        handler.removeCallbacks(runner);
    }
}

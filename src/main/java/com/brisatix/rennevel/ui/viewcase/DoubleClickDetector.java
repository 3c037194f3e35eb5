/*
 * Counts rapid repeat clicks: recordClick measures the uptime since the previous click, adds one
 * to clickCount under 1000 ms and resets it to zero otherwise. For example, clicks at 5000 and
 * 5600 ms leave clickCount at 1, and a further click at 7000 ms resets it to 0.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.os.SystemClock;

import aop.AopCase;

public class DoubleClickDetector implements AopCase {

    public static final long DOUBLE_CLICK_INTERVAL = 1000L;

    public int clickCount = 0;

    public long lastClickTime;

    public void recordClick() {
        long now = SystemClock.uptimeMillis();
        long interval = now - lastClickTime;
        lastClickTime = now;
        if (interval < DOUBLE_CLICK_INTERVAL) {
            ++clickCount;
        } else {
            clickCount = 0;
        }
    }
}

package com.brisatix.rennevel.pos.ui.main;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.util5.ActivityStack;

/**
 * The status bar of the activity in front, for the POS tabs that hide their title bar: the colors
 * set here take effect on applyColors(), show() makes the bar visible again. Dark text (luminance
 * below one half) gives the dark status-bar font.
 */
public class StatusBarHelper {
    public static final StatusBarHelper instance = new StatusBarHelper();

    public int backgroundColor = Color.WHITE;
    public int textColor = Color.BLACK;

    public static StatusBarHelper getInstance() {
        return instance;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void applyColors() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            ImmersionBar.with(activity).statusBarColorInt(backgroundColor)
                    .statusBarDarkFont(ColorUtils.calculateLuminance(textColor) < 0.5, 0.2f).init();
        }
    }

    public void show() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }
}

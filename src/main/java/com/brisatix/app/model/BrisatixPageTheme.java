/*
 * Holds a page theme made of a mode constant plus a background color int and a foreground color
 * int. The one-argument constructor leaves both colors at 0 until the setters fill them in. The
 * two factories resolve their colors from resources through ContextCompat.
 */
package com.brisatix.app.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brisatix.app.R;
import com.brisatix.util.model.BrisatixBean;

public class BrisatixPageTheme extends BrisatixBean {
    public static final int THEME_DARK = 0;
    public static final int THEME_WHITE = 1;
    public static final int THEME_CUSTOM = 2;

    private int theme;
    private int bgColor;
    private int color;

    /**
     * Only the mode is set here; getBgColor and getColor return 0 until the matching setters are
     * called.
     */
    public BrisatixPageTheme(int theme) {
        this.theme = theme;
    }

    public BrisatixPageTheme(int theme, int bgColor, int color) {
        this.theme = theme;
        this.bgColor = bgColor;
        this.color = color;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getColor() {
        return color;
    }

    public int getTheme() {
        return theme;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public static BrisatixPageTheme getDark(Context context) {
        // Dark theme: background from R.color.c33 and foreground from R.color.cff. getLight uses
        // cff as the background and c4a as the foreground instead.
        return new BrisatixPageTheme(THEME_DARK, ContextCompat.getColor(context, R.color.c33), ContextCompat.getColor(context, R.color.cff));
    }

    public static BrisatixPageTheme getLight(Context context) {
        return new BrisatixPageTheme(THEME_WHITE, ContextCompat.getColor(context, R.color.cff), ContextCompat.getColor(context, R.color.c4a));
    }
}

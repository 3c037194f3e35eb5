/*
 * Pairs a theme id with a background color int and a foreground color int. getDark and getLight
 * resolve those colors from app resources through ContextCompat, so they need a live Context.
 * THEME_CUSTOM has no factory here; a custom theme is built with the three-argument constructor.
 */
package com.brisatix.weex.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brisatix.weex.R;

public class WeexPageTheme {
    public static final int THEME_DARK = 0;
    public static final int THEME_WHITE = 1;
    public static final int THEME_CUSTOM = 2;
    private int theme;
    private int bgColor;
    private int color;

    /**
     * Leaves both colors at 0 until the setters fill them.
     */
    public WeexPageTheme(int theme) {
        this.theme = theme;
    }

    public WeexPageTheme(int theme, int bgColor, int color) {
        this.theme = theme;
        this.bgColor = bgColor;
        this.color = color;
    }

    public static WeexPageTheme getDark(Context context){
        return new WeexPageTheme(THEME_DARK, ContextCompat.getColor(context, R.color.c33), ContextCompat.getColor(context, R.color.cff));
    }

    public static WeexPageTheme getLight(Context context){
        return new WeexPageTheme(THEME_WHITE, ContextCompat.getColor(context, R.color.cff), ContextCompat.getColor(context, R.color.c4a));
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
}

/*
 * Holds a page theme code, one of the three int constants, plus background and foreground color
 * ints that are set only through the three-argument constructor or the setters.
 */
package com.brisatix.webview.bean;

public class PageTheme {
    public static final int THEME_DARK = 0;
    public static final int THEME_WHITE = 1;
    public static final int THEME_CUSTOM = 2;

    private int theme;
    private int bgColor;
    private int color;

    /**
     * Leaves bgColor and color at 0, so a THEME_CUSTOM page needs the setters or the
     * three-argument constructor.
     */
    public PageTheme(int theme){
        this.theme = theme;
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

    public PageTheme(int theme, int bgColor, int color) {
        this.theme = theme;
        this.bgColor = bgColor;
        this.color = color;
    }
}

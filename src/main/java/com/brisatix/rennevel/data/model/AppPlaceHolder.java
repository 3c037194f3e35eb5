/*
 * Holds a placeholder's destination, icon, text, key and display flag, with setters that return
 * this so calls can be chained.
 */
package com.brisatix.rennevel.data.model;

public class AppPlaceHolder {

    /**
     * The display field starts at 0, which equals INVISIBLE, until setDisplay is called.
     */
    public static final int VISIBLE = 0x01;
    public static final int INVISIBLE = 0x00;

    private String dest;
    private String icon;
    private String text;
    private String key;
    /**
     * This is a plain int, and nothing here limits it to VISIBLE or INVISIBLE.
     */
    private int display;

    public String getDest() {
        return dest;
    }

    public int getDisplay() {
        return display;
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public AppPlaceHolder setDest(String dest) {
        this.dest = dest;
        return this;
    }

    public AppPlaceHolder setDisplay(int display) {
        this.display = display;
        return this;
    }

    public AppPlaceHolder setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public AppPlaceHolder setKey(String key) {
        this.key = key;
        return this;
    }

    public AppPlaceHolder setText(String text) {
        this.text = text;
        return this;
    }
}

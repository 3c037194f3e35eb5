/*
 * Describes one piece of rich text: a text with start and end offsets, a kind from RichType,
 * optional regex and replacement strings, a color, a link, and width and height ratios. It is a
 * plain mutable bean, and nothing here checks that start comes before end or that the set fields
 * suit the chosen type.
 */
package com.brisatix.weex.model;

public class RichBean {
    private int index;
    private String text;
    private int start;
    private int end;
    private RichType type;
    private String regex;
    private String replace;
    /**
     * Both ratios default to 1, so a bean whose ratios are never set keeps a scale of 1 rather
     * than 0.
     */
    private float wRatio = 1;
    private float hRatio = 1;
    private String color;
    private String link;

    public String getColor() {
        return color;
    }

    public int getEnd() {
        return end;
    }

    public int getIndex() {
        return index;
    }

    public String getLink() {
        return link;
    }

    public String getRegex() {
        return regex;
    }

    public String getReplace() {
        return replace;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public RichType getType() {
        return type;
    }

    public float gethRatio() {
        return hRatio;
    }

    public float getwRatio() {
        return wRatio;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setReplace(String replace) {
        this.replace = replace;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(RichType type) {
        this.type = type;
    }

    public void sethRatio(float hRatio) {
        this.hRatio = hRatio;
    }

    public void setwRatio(float wRatio) {
        this.wRatio = wRatio;
    }
}

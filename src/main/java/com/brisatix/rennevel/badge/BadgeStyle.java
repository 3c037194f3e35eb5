package com.brisatix.rennevel.badge;

/**
 * How a badge is drawn beyond its content: the padding around it (the radius of a plain dot),
 * its text size and its outline. Values given with isDp/isSp true are in dp/sp, else in pixels.
 * The callers name the three setters in several ways (padding: setBadgePadding / setRadius /
 * setMarginTop; text size: setBadgeTextSize / setMargin / setMarginBottom; outline: stroke /
 * setStroke / setOffset); BadgeViewCase.update() or show() draws them.
 */
public class BadgeStyle {

    public float padding = -1;
    public boolean paddingDp;
    public float textSize = -1;
    public boolean textSizeSp;
    public int strokeColor;
    public float strokeWidth;
    public boolean strokeDp;

    public BadgeStyle setBadgePadding(float padding, boolean isDp) {
        this.padding = padding;
        this.paddingDp = isDp;
        return this;
    }

    public BadgeStyle setBadgeTextSize(float size, boolean isSp) {
        this.textSize = size;
        this.textSizeSp = isSp;
        return this;
    }

    public BadgeStyle stroke(int color, float width, boolean isDp) {
        this.strokeColor = color;
        this.strokeWidth = width;
        this.strokeDp = isDp;
        return this;
    }

    public BadgeStyle setRadius(float padding, boolean isDp) {
        return setBadgePadding(padding, isDp);
    }

    public BadgeStyle setMarginTop(float padding, boolean isDp) {
        return setBadgePadding(padding, isDp);
    }

    public BadgeStyle setMargin(float size, boolean isSp) {
        return setBadgeTextSize(size, isSp);
    }

    public BadgeStyle setMarginBottom(float size, boolean isSp) {
        return setBadgeTextSize(size, isSp);
    }

    public BadgeStyle setStroke(int color, float width, boolean isDp) {
        return stroke(color, width, isDp);
    }

    public BadgeStyle setOffset(int color, float width, boolean isDp) {
        return stroke(color, width, isDp);
    }
}

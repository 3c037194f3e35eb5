/*
 * Each setter stores one field and returns the builder for chaining. build hands the builder
 * itself to a new SelectTextHelper, which reads these public fields directly, so changes made
 * after build still reach that helper. Unset ints and booleans stay zero or false; only selectAll,
 * scrollShow and popSpanCount have other defaults.
 */
package com.brisatix.rennevel.im.text;

import android.widget.TextView;

/** Settings of a SelectTextHelper for one text view. */
public class SelectTextBuilder {

    public final TextView textView;
    public int cursorColor;
    public float cursorSize;
    /**
     * 0, the default, makes the selection span transparent.
     */
    public int selectedColor;
    public boolean selectAll = true;
    public boolean scrollShow = true;
    /**
     * This takes effect only together with selectAll: the helper skips the menu only when both are
     * true.
     */
    public boolean selectedAllNoPop;
    public boolean magnifierShow;
    public int popSpanCount = 5;
    /**
     * 0 leaves the menu without a background.
     */
    public int popBackgroundRes;
    public int popArrowRes;

    public SelectTextBuilder(TextView textView) {
        this.textView = textView;
    }

    public SelectTextBuilder setCursorColor(int color) {
        this.cursorColor = color;
        return this;
    }

    public SelectTextBuilder setCursorSize(float size) {
        this.cursorSize = size;
        return this;
    }

    public SelectTextBuilder setSelectedColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public SelectTextBuilder setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        return this;
    }

    public SelectTextBuilder setScrollShow(boolean scrollShow) {
        this.scrollShow = scrollShow;
        return this;
    }

    public SelectTextBuilder setSelectedAllNoPop(boolean noPop) {
        this.selectedAllNoPop = noPop;
        return this;
    }

    public SelectTextBuilder setMagnifierShow(boolean show) {
        this.magnifierShow = show;
        return this;
    }

    public SelectTextBuilder setPopSpanCount(int count) {
        this.popSpanCount = count;
        return this;
    }

    public SelectTextBuilder setPopStyle(int backgroundRes, int arrowRes) {
        this.popBackgroundRes = backgroundRes;
        this.popArrowRes = arrowRes;
        return this;
    }

    /**
     * Each call makes a separate helper that shares this builder.
     */
    public SelectTextHelper build() {
        return new SelectTextHelper(this);
    }
}

/*
 * Adapter for popup actions that holds the display settings its view holders read on every bind:
 * text size and color, and an optional fixed item width and height. Fixed items are laid out
 * across the full span.
 */
package com.brisatix.rennevel.ui.main.home.popup;

import presenter.AdapterPresenter;

import android.graphics.Color;
import android.util.SparseArray;

import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;

import app.popup.PopupAction;
import app.recycler.ViewTypeItem;

public class ShortEntryPopupAdapter extends BaseRenneVelAdapter<PopupAction> {

    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels.
     */
    public float fontSize = 15.0F;
    public int fontColor = Color.parseColor("#666666");
    /**
     * Zero, the default, leaves each item's inflated size in place; width and height must both be
     * nonzero to take effect.
     */
    public int itemWidth;
    public int itemHeight;

    public ShortEntryPopupAdapter(AdapterPresenter<PopupAction> container, SparseArray<ViewTypeItem> itemViewTypeEntryArray) {

        super(container, itemViewTypeEntryArray);
    }

    @Override
    public boolean isFullSpan(int position) {
        return isFixedItem(position);
    }

    public int getFontColor() {
        return fontColor;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}

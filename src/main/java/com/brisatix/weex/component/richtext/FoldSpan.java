/*
 * A clickable span that draws its text in a fixed color with no background, underline or shadow,
 * and hands clicks to an optional callback; FoldRunnable uses it for the fold label.
 */
package com.brisatix.weex.component.richtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

public class FoldSpan extends ClickableSpan {

    public interface ClickCallback {
        void onClick(View widget);
    }

    public int color;
    public ClickCallback clickListener;

    public FoldSpan(@ColorInt int color, ClickCallback clickListener) {
        this.color = color;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // A null callback leaves the span display-only.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.bgColor = 0;
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}

/*
 * Last step of the delayed chain: sets the parent container's top padding to the measured
 * rich-text height, keeping its other paddings, then asks the host TextView to lay out and redraw.
 * The host's top is logged before the padding changes, so it can be compared with the position
 * logged by LayoutPositionRunnable.
 */
package com.brisatix.weex.component.richtext;

import android.view.ViewGroup;

import log.AppLogger;

public class PaddingRunnable implements Runnable {

    public final LayoutPositionRunnable layoutRunnable;
    public final ViewGroup realView;

    public PaddingRunnable(LayoutPositionRunnable layoutRunnable, ViewGroup realView) {
        this.layoutRunnable = layoutRunnable;
        this.realView = realView;
    }

    @Override
    public void run() {
        AppLogger.log("RichText after position >>> id = %d, top = %s",
                layoutRunnable.foldRunnable.richText.mInstanceId, layoutRunnable.foldRunnable.richText.getHostView().getTop());
        // 父容器的paddingTop设为富文本高度
        realView.setPadding(realView.getPaddingLeft(), layoutRunnable.foldRunnable.richText.mRichTextHeight, realView.getPaddingRight(), realView.getPaddingBottom());
        layoutRunnable.foldRunnable.richText.getHostView().requestLayout();
        layoutRunnable.foldRunnable.richText.getHostView().invalidate();
    }
}

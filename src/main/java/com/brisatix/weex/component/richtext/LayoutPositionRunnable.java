/*
 * Second step of the delayed chain started by FoldRunnable. When the component's layout height is
 * still zero but text was set, it sends the measured rich-text height to the Weex bridge as the
 * bottom position. It then posts PaddingRunnable on the parent container's view 150 ms later. It
 * reaches the component and the bridge through the FoldRunnable it holds.
 */
package com.brisatix.weex.component.richtext;

import android.view.ViewGroup;

import com.taobao.weex.dom.CSSShorthand;

import log.AppLogger;

public class LayoutPositionRunnable implements Runnable {

    public final FoldRunnable foldRunnable;

    public LayoutPositionRunnable(FoldRunnable foldRunnable) {
        this.foldRunnable = foldRunnable;
    }

    @Override
    public void run() {
        // 布局高度仍为0时，用测量出的富文本高度修正位置
        if (foldRunnable.richText.getLayoutHeight() == 0 && foldRunnable.richText.text != null) {
            foldRunnable.bridgeManager.setPosition(foldRunnable.richText.getInstanceId(), foldRunnable.richText.getRef(), CSSShorthand.EDGE.BOTTOM, foldRunnable.richText.mRichTextHeight);
            AppLogger.log("RichText layout position >>> id = %d, left = %s, top = %s, right = %s, bottom = %s",
                    foldRunnable.richText.mInstanceId, foldRunnable.richText.getLayoutPosition().getLeft(),
                    foldRunnable.richText.getLayoutPosition().getTop(), foldRunnable.richText.getLayoutPosition().getRight(),
                    foldRunnable.richText.getLayoutPosition().getBottom());
            ViewGroup realView = foldRunnable.richText.getParent().getRealView();
            realView.postDelayed(new PaddingRunnable(this, realView), 150);
        }
    }
}

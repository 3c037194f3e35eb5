/*
 * Listens for layout changes of the horizontal content and, on each one, posts an
 * RtlScrollRestoreTask with the old and new left and right bounds, so the scroll offset is
 * corrected after layout completes.
 */
package com.brisatix.weex.component;

import android.view.View;

import com.taobao.weex.ui.view.WXHorizontalScrollView;

public class RtlScrollAnchor implements  View.OnLayoutChangeListener{

    public final PageScroller scroller;
    public final WXHorizontalScrollView horizontalView;

    public RtlScrollAnchor(PageScroller scroller,WXHorizontalScrollView view) {
        this.scroller = scroller;
        this.horizontalView = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        horizontalView.post(new RtlScrollRestoreTask(this,oldRight,oldLeft,right,left));
    }
}

// Stand-in for the Weex SDK (not served by any registry): the frame of the vertical scroller component around its WXScrollView.
package com.taobao.weex.ui.view.refresh.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.ui.component.WXScroller;
import com.taobao.weex.ui.view.WXScrollView;

public class BounceScrollerView extends FrameLayout {
    private final WXScrollView mInnerView;

    public BounceScrollerView(Context context, int orientation, WXScroller waScroller) {
        super(context);
        mInnerView = new WXScrollView(context);
        addView(mInnerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WXScrollView getInnerView() {
        return mInnerView;
    }
}

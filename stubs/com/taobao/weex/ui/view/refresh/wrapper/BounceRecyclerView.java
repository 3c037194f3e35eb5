// Stand-in for the Weex SDK (not served by any registry): the frame of the list component around its WXRecyclerView.
package com.taobao.weex.ui.view.refresh.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.ui.view.listview.WXRecyclerView;

public class BounceRecyclerView extends FrameLayout {
    private final WXRecyclerView mInnerView;

    public BounceRecyclerView(Context context, int orientation) {
        super(context);
        mInnerView = new WXRecyclerView(context, orientation);
        addView(mInnerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WXRecyclerView getInnerView() {
        return mInnerView;
    }
}

// Stand-in for the Weex SDK (not served by any registry): the horizontal scroll view of the scroller component; it reports scrolling to its listener.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class WXHorizontalScrollView extends HorizontalScrollView implements IWXScroller {
    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(WXHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public WXHorizontalScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public void destroy() {
        mScrollViewListener = null;
    }
}

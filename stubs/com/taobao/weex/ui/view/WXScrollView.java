// Stand-in for the Weex SDK (not served by any registry): the vertical scroll view of the scroller component; it reports scrolling to its listeners.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class WXScrollView extends ScrollView implements IWXScroller {
    private final List<WXScrollViewListener> mScrollViewListeners = new ArrayList<>();

    public interface WXScrollViewListener {
        void onScrollChanged(WXScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollToBottom(WXScrollView scrollView, int x, int y);

        void onScrollStopped(WXScrollView scrollView, int x, int y);

        void onScroll(WXScrollView scrollView, int x, int y);
    }

    public WXScrollView(Context context) {
        super(context);
    }

    public void addScrollViewListener(WXScrollViewListener listener) {
        if (listener != null && !mScrollViewListeners.contains(listener)) {
            mScrollViewListeners.add(listener);
        }
    }

    /**
     * The stub never calls onScrollStopped; Weex's scroll view reports it once scrolling has come
     * to rest.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        for (WXScrollViewListener listener : new ArrayList<>(mScrollViewListeners)) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
            listener.onScroll(this, x, y);
            if (getChildCount() > 0 && y + getHeight() >= getChildAt(0).getHeight()) {
                listener.onScrollToBottom(this, x, y);
            }
        }
    }

    @Override
    public void destroy() {
        mScrollViewListeners.clear();
    }
}

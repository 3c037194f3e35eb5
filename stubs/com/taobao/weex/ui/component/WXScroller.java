// Stand-in for the Weex SDK (not served by any registry): the scroller component: a vertical (BounceScrollerView) or horizontal scroll view around a frame of children.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.Constants;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.view.WXHorizontalScrollView;
import com.taobao.weex.ui.view.WXScrollView;
import com.taobao.weex.ui.view.refresh.wrapper.BounceScrollerView;

import java.util.HashMap;
import java.util.Map;

public class WXScroller extends WXVContainer<ViewGroup> implements WXScrollView.WXScrollViewListener {
    protected int mOrientation = Constants.Orientation.VERTICAL;
    private FrameLayout mContent;
    private boolean mScrollable = true;

    public WXScroller(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected ViewGroup initComponentHostView(@NonNull Context context) {
        mContent = new FrameLayout(context);
        if (Constants.Value.HORIZONTAL.equals(getAttrs().getScrollDirection())) {
            mOrientation = Constants.Orientation.HORIZONTAL;
            WXHorizontalScrollView scrollView = new WXHorizontalScrollView(context);
            scrollView.addView(mContent);
            return scrollView;
        }
        mOrientation = Constants.Orientation.VERTICAL;
        BounceScrollerView scrollerView = new BounceScrollerView(context, mOrientation, this);
        scrollerView.getInnerView().addView(mContent);
        scrollerView.getInnerView().addScrollViewListener(this);
        return scrollerView;
    }

    /** The view that scrolls: the inner WXScrollView of a vertical scroller, else the host view. */
    public ViewGroup getInnerView() {
        ViewGroup host = getHostView();
        if (host instanceof BounceScrollerView) {
            return ((BounceScrollerView) host).getInnerView();
        }
        return host;
    }

    @Override
    public ViewGroup getRealView() {
        return mContent;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getScrollX() {
        return getInnerView() == null ? 0 : getInnerView().getScrollX();
    }

    public int getScrollY() {
        return getInnerView() == null ? 0 : getInnerView().getScrollY();
    }

    /**
     * The flag is only stored here and no view reads it, so scrolling stays on; Weex's scroller
     * passes it to its inner scroll view to switch scrolling off.
     */
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    /**
     * This and the three bind/unbind methods below are empty in this stub, so children get no
     * appear or disappear events; Weex's scroller records such components and fires those events
     * as they scroll in and out of view.
     */
    public void bindAppearEvent(WXComponent component) {
    }

    public void bindDisappearEvent(WXComponent component) {
    }

    public void unbindAppearEvent(WXComponent component) {
    }

    public void unbindDisappearEvent(WXComponent component) {
    }

    public void scrollBy(int x, int y) {
        scrollBy(x, y, false);
    }

    /**
     * The smooth flag is ignored and the jump is immediate; Weex scrolls smoothly when it is true.
     */
    public void scrollBy(int x, int y, boolean smooth) {
        ViewGroup inner = getInnerView();
        if (inner != null) {
            inner.scrollBy(x, y);
        }
    }

    /**
     * The options map is ignored here, so neither an offset nor animation applies; Weex reads both
     * from it.
     */
    public void scrollTo(WXComponent component, Map<String, Object> options) {
        scrollBy(component.getAbsoluteX() - getAbsoluteX() - getScrollX(), component.getAbsoluteY() - getAbsoluteY() - getScrollY());
    }

    /** Fires "loadmore" when the content end comes into view. */
    protected void onLoadMore(FrameLayout scrollView, int x, int y) {
        if (scrollView.getChildCount() == 0) {
            return;
        }
        View child = scrollView.getChildAt(0);
        boolean atEnd = mOrientation == Constants.Orientation.HORIZONTAL
                ? x + scrollView.getWidth() >= child.getWidth()
                : y + scrollView.getHeight() >= child.getHeight();
        if (atEnd) {
            Map<String, Object> params = new HashMap<>();
            params.put("x", x);
            params.put("y", y);
            fireEvent(Constants.Event.LOADMORE, params);
        }
    }

    @Override
    public void onScrollChanged(WXScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    @Override
    public void onScrollToBottom(WXScrollView scrollView, int x, int y) {
    }

    @Override
    public void onScrollStopped(WXScrollView scrollView, int x, int y) {
    }

    @Override
    public void onScroll(WXScrollView scrollView, int x, int y) {
        onLoadMore(scrollView, x, y);
    }
}

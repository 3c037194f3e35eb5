/*
 * Turns a downward pull on the hosted child into a refresh request. onInterceptTouchEvent notes
 * where each gesture starts and claims it once the child is at its top and the finger has moved
 * down past the touch slop. From then on onTouchEvent receives the gesture, and on release it
 * measures the pull from that same starting point. If the pull reached refreshOffset it calls
 * setToRefreshDirectly; downY and dragging are the state the two handlers share.
 */
package com.brisatix.ui.qmui.widget.pullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: hosts its child and tells its listener to refresh when the child,
 * scrolled to its top, is pulled down far enough, or when asked through setToRefreshDirectly.
 */
public class QMUIPullRefreshLayout extends FrameLayout {

    public interface OnPullListener {
        void onRefresh();
    }

    /**
     * Pull needed to refresh is four touch slops, e.g. 32 px when the slop is 8 px.
     */
    private final int refreshOffset;
    private OnPullListener listener;
    private float downY;
    private boolean dragging;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshOffset = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setToRefreshDirectly() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private boolean childAtTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && childAtTop()
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Stays set until the next down, up or cancel, so the rest of the gesture comes to
            // onTouchEvent.
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // With an offset of 32 px, down at y 100 and up at y 140 pulls 40 px and
                // refreshes, while up at y 125 does not; the child must still be at its top on
                // release.
                boolean pulled = childAtTop() && ev.getY() - downY >= refreshOffset;
                dragging = false;
                if (pulled) {
                    setToRefreshDirectly();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}

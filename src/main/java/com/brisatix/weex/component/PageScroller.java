/*
 * A Weex scroller component that snaps to whole pages. It wraps an inner FrameLayout, which holds
 * the child views, in either a horizontal scroll view or a vertical BounceScrollerView. On a fling
 * or a finger release it picks a page index (mActiveFeature) and smooth-scrolls to index times
 * pageSize. Scroll callbacks feed procAppear, which reports the vertical direction to
 * PlaybackManager and fires appear/disappear on watched children. Vertical snaps also fire a
 * scrollEnd event after 100 ms with the current playback item's URL and the page index. The
 * scrollable flag gates the fling and touch listeners. pageSize starts at screen height and may be
 * replaced by an attribute, by the screen height again, or by the view's measured size on first
 * touch.
 */
package com.brisatix.weex.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import playback.PlaybackManager;
import app.annotations2.RegistryEntry;
import app.resource.ScreenUtils;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.Constants;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.AppearanceHelper;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXScroller;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.component.helper.WXStickyHelper;
import com.taobao.weex.ui.view.IWXScroller;
import com.taobao.weex.ui.view.WXBaseRefreshLayout;
import com.taobao.weex.ui.view.WXHorizontalScrollView;
import com.taobao.weex.ui.view.WXScrollView;
import com.taobao.weex.ui.view.refresh.wrapper.BounceScrollerView;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXUtils;
import com.taobao.weex.utils.WXViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RegistryEntry(names = "page-scroller")
public class PageScroller extends WXScroller {

    /**
     * Null until the first RtlScrollRestoreTask runs, then holds the layout direction seen on the
     * previous layout so a direction switch can be detected; package-private so that task can read
     * and write it.
     */
    Boolean mIslastDirectionRTL;

    /**
     * Minimum travel in pixels along the swipe axis before a fling counts as a page swipe.
     */
    private static final int SWIPE_MIN_DISTANCE = 5;
    /**
     * Minimum fling speed in pixels per second, compared against the velocities GestureDetector
     * reports.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 300;
    /**
     * Turns a vertical fling into a one-page step: a finger moving up (negative velocityY)
     * advances, moving down goes back, and the index stays within 0 to count-1.
     */
    public class VerticalFlingListener extends GestureDetector.SimpleOnGestureListener {
        public final ScrollView scrollView;
        public VerticalFlingListener(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        public ScrollView getScrollView() {
            return scrollView;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            if (!PageScroller.this.scrollable) {
                return false;
            }
            int count = mChildren.size();
            try {
                // When event1 is null the distance test is skipped and only velocity decides.
                if (event1 == null || Math.abs(event1.getY() - event2.getY()) > SWIPE_MIN_DISTANCE) {
                    if(velocityY < -SWIPE_THRESHOLD_VELOCITY) {

                        int x = pageSize;

                        // Clamped at the last child: with 5 children and page 4 active, the index
                        // stays 4 and the view re-snaps to 4 * pageSize.
                        mActiveFeature = (mActiveFeature < (count - 1))? mActiveFeature + 1:count -1;

                        verticalSmoothScroll(mActiveFeature * x);

                        return true;

                    }  else if(velocityY > SWIPE_THRESHOLD_VELOCITY) {

                        int x = pageSize;
                        // Clamped at zero, so flinging down on the first page re-snaps to offset
                        // 0.
                        mActiveFeature = mActiveFeature > 0 ? mActiveFeature - 1 : 0;
                        verticalSmoothScroll(mActiveFeature * x);

                        return true;
                    }
                }
            } catch (Exception e) {
                // Errors are only logged; returning false lets the touch listener's ACTION_UP
                // branch snap to the nearest page instead.
                WXLogUtils.e("There was an error processing the Fling event:" + e.getMessage());
            }
            return false;
        }
    }
    /**
     * Horizontal counterpart: a left swipe (start X greater than end X) advances and a right swipe
     * goes back; each needs both the distance and the speed thresholds. It scrolls directly and
     * fires no scrollEnd.
     */
    public class HorizontalFlingListener extends GestureDetector.SimpleOnGestureListener {
        public final WXHorizontalScrollView horizontalScrollView;

        public HorizontalFlingListener(WXHorizontalScrollView horizontalScrollView) {
            this.horizontalScrollView = horizontalScrollView;
        }

        public WXHorizontalScrollView getHorizontalScrollView() {
            return horizontalScrollView;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            if (!PageScroller.this.scrollable) {
                return false;
            }
            int count = mChildren.size();
            try {
                if (event1.getX() - event2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    int x = pageSize;

                    mActiveFeature = (mActiveFeature < (count - 1))? mActiveFeature + 1:count -1;

                    horizontalScrollView.smoothScrollTo(mActiveFeature * x, 0);
                    return true;

                }  else if (event2.getX() - event1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    int x = pageSize;
                    mActiveFeature = mActiveFeature > 0 ? mActiveFeature - 1 : 0;
                    horizontalScrollView.smoothScrollTo(mActiveFeature * x, 0);
                    return true;
                }
            } catch (Exception e) {
                WXLogUtils.e("There was an error processing the Fling event:" + e.getMessage());
            }
            return false;
        }
    }

    /**
     * Event fired after a vertical snap settles, carrying the playback URL and page index.
     */
    private static final String SCROLL_END = "scrollEnd";

    /**
     * Index of the current page, shared by both fling listeners, the release-snap logic, scrollTo
     * and the scrollEnd payload.
     */
    private int mActiveFeature;

    private WXStickyHelper stickyHelper;

    /**
     * Container that actually holds child views; it is the single child of the scrolling view.
     */
    private FrameLayout mRealView;

    /**
     * The view that scrolls and receives the touch listener: the horizontal scroll view itself, or
     * the WXScrollView inside the bounce wrapper.
     */
    private FrameLayout mScrollerView;

    private Handler handler;

    private List<WXComponent> mRefreshs;

    private GestureDetector mGestureDetector;

    private Point mLastReport;

    /**
     * Length in pixels of one page along the scroll axis; 0 means the next touch will measure it
     * from the view.
     */
    private int pageSize;


    /**
     * From the fullScreen attribute; when true pageSize is forced to the screen height.
     */
    private boolean isFullScreen;

    /**
     * From pagingEnabled; it only switches horizontal snapping on and decides, with orientation,
     * whether scrollTo updates the page index.
     */
    private boolean pageEnable;


    /**
     * procAppear does nothing while this is false, so no appear events fire before attachment.
     */
    private boolean mIsHostAttachedToWindow;


    private boolean mlastDirectionRTL;


    /**
     * When false, the fling and touch listeners return false and the horizontal scroll listener
     * skips appear tracking and load-more.
     */
    private boolean scrollable = true;

    /**
     * One AppearanceHelper per watched child, keyed by component ref; entries stay after unbinding
     * and are filtered by isWatch.
     */
    private Map<String, AppearanceHelper> mAppearanceComponents;

    /**
     * Child views go into mRealView rather than the scroll view. Refresh layouts are dropped, and
     * an index past the end appends: with 3 children, index 5 becomes -1 and the view is added
     * last.
     */
    @Override
    public void addSubView(View view, int index) {
        if (view == null || mRealView == null || view instanceof WXBaseRefreshLayout) {
            return;
        }

        if (index >= mRealView.getChildCount()) {
            index = -1;
        }
        if (index == -1) {
            mRealView.addView(view);
        } else {
            mRealView.addView(view, index);
        }
    }

    /**
     * Ignores instanceId and isLazy and delegates to the three-argument constructor.
     */
    @Deprecated
    public PageScroller(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public PageScroller(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        // Provisional orientation; initComponentHostView overwrites it once the scrollDirection
        // attribute is read.
        this.mOrientation = 1;
        this.mRefreshs = new ArrayList<>();
        this.mLastReport = new Point(-1, -1);
        this.mActiveFeature = 0;
        // Default page length is the screen height, kept unless attributes or a later measurement
        // replace it.
        this.pageSize = ScreenUtils.getScreenHeight(getContext());
        this.isFullScreen = false;
        this.pageEnable = false;
        this.mIsHostAttachedToWindow=false;
        this.mlastDirectionRTL=false;
        this.mAppearanceComponents = new HashMap<String, AppearanceHelper>();

        this.mContentHeight=0;
        handler = new Handler(Looper.getMainLooper());

        stickyHelper = new WXStickyHelper(this);

        // Counts this scroller in the instance's APM diff stats under wxScrollerCount.
        instance.getApmForInstance().updateDiffStats("wxScrollerCount",1);
    }

    /**
     * Reads direction, paging, pageSize and fullScreen attributes, builds the view hierarchy for
     * the chosen axis, and wires gesture, scroll, layout and attach listeners; returns the outer
     * host view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public ViewGroup initComponentHostView(@NonNull Context context) {
        String scrollDirection ;
        // With no attributes the scroller is vertical and every paging setting keeps its
        // constructor default.
        if(getAttrs().isEmpty()){
            scrollDirection = Constants.Value.VERTICAL;
        }else {
            scrollDirection = getAttrs().getScrollDirection();

            Object pagingEnabled = getAttrs().get(Constants.Name.PAGING_ENABLED);
            pageEnable = pagingEnabled != null && Boolean.parseBoolean(pagingEnabled.toString());
            Object pagesize = getAttrs().get("pageSize");
            if(pagesize!=null){
                // The attribute is in Weex units and is converted to pixels against the instance
                // viewport width; a result of 0 keeps the previous size.
                float st = WXViewUtils.getRealPxByWidth(WXUtils.getFloat(pagesize),getInstance().getInstanceViewPortWidth());
                if(st!=0){
                    pageSize = (int)st;
                }
            }

            Object isfull = getAttrs().get("fullScreen");
            if(isfull!=null){
                isFullScreen = WXUtils.getBoolean(isfull,false);
            }
            // Checked after pageSize, so fullScreen wins over an explicit pageSize attribute.
            if(isFullScreen){
               pageSize =  ScreenUtils.getScreenHeight(getContext());
            }
        }

        FrameLayout hostView;
        if (Constants.Value.HORIZONTAL.equals(scrollDirection)) {
            mOrientation = Constants.Orientation.HORIZONTAL;
            WXHorizontalScrollView scrollView = new WXHorizontalScrollView(context);
            hostView = scrollView;
            mRealView = new FrameLayout(context);
            scrollView.setScrollViewListener(new WXHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(WXHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                    if(!scrollable)return;
                    procAppear(x,y,oldX,oldY);
                    onLoadMore(scrollView, x, y);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            scrollView.addView(mRealView,params);
            scrollView.setHorizontalScrollBarEnabled(false);
            mScrollerView = scrollView;

            // RtlScrollAnchor adjusts the horizontal offset after each content layout; it is
            // registered only while mRealView is attached and removed on detach.
            final View.OnLayoutChangeListener layoutChangeListener =
                    new RtlScrollAnchor(this,scrollView);
            mRealView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.addOnLayoutChangeListener(layoutChangeListener);                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    view.removeOnLayoutChangeListener(layoutChangeListener);                }
            });
            // Horizontal snapping is opt-in through pagingEnabled; without it the view scrolls
            // freely.
            if (pageEnable) {
                // The screen-height default does not fit horizontal pages, so without an explicit
                // size it is zeroed and the first touch measures the view's width.
                if (getAttrs().get("pageSize") == null && !isFullScreen) {
                    pageSize = 0;
                }
                mGestureDetector = new GestureDetector(new HorizontalFlingListener(scrollView));
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(!scrollable){
                            return false;
                        }
                        if (pageSize == 0) {
                            pageSize = v.getMeasuredWidth();
                        }
                        if (mGestureDetector.onTouchEvent(event)) {
                            return true;
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            int scrollX = getScrollX();
                            int x = pageSize;
                            mActiveFeature = (scrollX + (x / 2)) / x;
                            scrollView.smoothScrollTo((mActiveFeature * x), 0);
                            return true;
                        }
                        return false;
                    }
                });
            }

        } else {
            // Vertical case: the scrolling view is the WXScrollView inside a BounceScrollerView,
            // and this component is registered as its scroll listener.
            mOrientation = Constants.Orientation.VERTICAL;
            BounceScrollerView wxScrollerView = new BounceScrollerView(context,mOrientation,this);
            hostView = wxScrollerView;
            mRealView = new FrameLayout(context);

            WXScrollView scrollView = wxScrollerView.getInnerView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mScrollerView = scrollView;
            scrollView.addView(mRealView,params);
            scrollView.setVerticalScrollBarEnabled(true);
            // Nested scrolling stays on unless the attribute is explicitly false.
            scrollView.setNestedScrollingEnabled(WXUtils.getBoolean(getAttrs().get(Constants.Name.NESTED_SCROLLING_ENABLED), true));
            scrollView.addScrollViewListener(this);

            // Vertical snapping is installed unconditionally, whatever pagingEnabled says.
            mGestureDetector = new GestureDetector(new VerticalFlingListener((ScrollView) mScrollerView));
            mScrollerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(!scrollable){
                        return false;
                    }
                    if(pageSize == 0 ){
                        pageSize = v.getMeasuredHeight();
                    }
                    if ( mGestureDetector.onTouchEvent(event)) {
                        // Clears the playback scroll direction once the gesture ends in a fling or
                        // a release.
                        PlaybackManager.getInstance().setScrollDirection(null);
                        return true;
                    }

                    else if(event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_CANCEL){
                        PlaybackManager.getInstance().setScrollDirection(null);
                        int scrollY = getScrollY();
                        int y = pageSize;
                        // Rounds to the nearest page: scrollY 1500 with pageSize 1000 gives 2000 /
                        // 1000 = 2, while scrollY 1400 gives 1.9, truncated to page 1.
                        mActiveFeature = (int)((scrollY + (y *0.5))/ y);
                        int position = mActiveFeature * y;
                        verticalSmoothScroll(position);
                        return true;
                    }
                    return false;
                }
            });

        }

        // Runs once after the first global layout to report initial visibility, then unregisters
        // itself.
        hostView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {
                procAppear(0,0,0,0);

                //noinspection deprecation
                if (getHostView() != null ) {
                    // Before API 16 only the older removeGlobalOnLayoutListener name exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getHostView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getHostView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

        // Kept in a field so destroy can unregister it.
        hostView.addOnAttachStateChangeListener(mOnAttachStateChangeListener=new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mIsHostAttachedToWindow = true;
                // Passing equal old and new offsets yields no direction, so children only learn
                // whether they are visible.
                procAppear(getScrollX(),getScrollY(), getScrollX(),getScrollY());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mIsHostAttachedToWindow = false;
                // Detaching marks every watched child as no longer visible.
                dispatchDisappearEvent();
            }
        });

        return hostView;
    }

    /**
     * Walks up from the watched component to the ancestor that sits directly under a scroller and
     * tests whether its layout box overlaps this scroller's viewport. Example: top 900, height
     * 300, scrollY 1000 gives position -100, which is above -300, so it is visible. A null
     * component or a scroller passed in returns false.
     */
    private boolean checkItemVisibleInScroller(WXComponent watchComponent) {
        boolean visible = false;
        WXComponent parent = watchComponent;
        while (parent != null && !(parent instanceof WXScroller)) {
            if (parent.getParent() instanceof WXScroller) {
                if (mOrientation == Constants.Orientation.HORIZONTAL) {
                    float position = (int) parent.getLayoutPosition().getLeft() - getScrollX();
                    visible = position > 0 - parent.getLayoutWidth()
                            && position < getLayoutWidth();
                } else {
                    float position = (int) parent.getLayoutPosition().getTop() - getScrollY();
                    visible = position > 0 - parent.getLayoutHeight()
                            && position < getLayoutHeight();
                }
            }
            parent = parent.getParent();
        }

        return visible;
    }

    /**
     * Derives the direction from the deltas: a positive y delta is "up", negative is "down", zero
     * is null. It then re-checks every watched child and notifies only those whose visibility
     * changed.
     */
    private void procAppear(final int x,final int y,final int oldX,final int oldY) {
        if (!mIsHostAttachedToWindow ) {
            return;
        }

        int offsetYCache = y - oldY;
        String direction = null;



        if(offsetYCache > 0){
            direction = "up";
        }else if(offsetYCache < 0){
            direction = "down";
        }

        // PlaybackManager gets only the vertical direction; the horizontal override below affects
        // just the child notifications.
        PlaybackManager.getInstance().setScrollDirection(direction);

        int offsetXCache = x- oldX;
        if(mOrientation == Constants.Orientation.HORIZONTAL && offsetXCache != 0) {

            direction = offsetXCache > 0 ? "right" : "left";
        }


        for (Map.Entry<String, AppearanceHelper> entry : mAppearanceComponents.entrySet()) {
            AppearanceHelper appearanceHelper = entry.getValue();
            if (!appearanceHelper.isWatch()) {
                continue;
            }

            WXComponent watchComponent = appearanceHelper.getAwareChild();

            boolean visibility=checkItemVisibleInScroller(watchComponent);
            // setAppearStatus reports the transition: 0 means no change and is skipped, 1 is
            // appear, anything else is disappear.
            int status = appearanceHelper.setAppearStatus(visibility);
            if (status == 0) {
                continue;
            }

            String activeStatus = status == 1 ? "appear" : "disappear";
            watchComponent.notifyAppearStateChange(activeStatus, direction);
        }
    }

    /**
     * Creates the helper lazily on first bind, updates its watch flag, then re-runs procAppear so
     * a newly bound child gets its current state at once.
     */
    private void setWatch(int watchType, WXComponent watchComponent, boolean watched) {
        AppearanceHelper axisHelper = mAppearanceComponents.get(watchComponent.getRef());
        if (axisHelper == null) {
            axisHelper = new AppearanceHelper(watchComponent);
            mAppearanceComponents.put(watchComponent.getRef(), axisHelper);
        }
        axisHelper.setWatchEvent(watchType, watched);
        procAppear( 0,0,0,0);
    }

    @Override
    public void bindAppearEvent(WXComponent child) {
        setWatch(AppearanceHelper.APPEAR, child, true);
    }

    @Override
    public void bindDisappearEvent(WXComponent child) {
        setWatch(AppearanceHelper.DISAPPEAR, child, true);
    }

    @Override
    public void unbindAppearEvent(WXComponent child) {
        setWatch(AppearanceHelper.APPEAR, child, false);
    }

    @Override
    public void unbindDisappearEvent(WXComponent child) {
        setWatch(AppearanceHelper.DISAPPEAR, child, false);
    }

    /**
     * Clears appearance tracking, unregisters the attach listener from the inner view and destroys
     * that view when it implements IWXScroller.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mAppearanceComponents != null) {
            mAppearanceComponents.clear();
        }
        if(mOnAttachStateChangeListener!=null&&getInnerView()!=null){
            getInnerView().removeOnAttachStateChangeListener(mOnAttachStateChangeListener);
        }
        if(getInnerView()!=null&&getInnerView() instanceof IWXScroller){
            ((IWXScroller)getInnerView()).destroy();
        }
    }

    /**
     * Forces every watched child to not visible, so only children that were visible get a
     * notification, with an empty direction.
     */
    private void dispatchDisappearEvent() {
        for (Map.Entry<String, AppearanceHelper> entry : mAppearanceComponents.entrySet()) {
            AppearanceHelper appearanceHelper = entry.getValue();
            if (!appearanceHelper.isWatch()) {
                continue;
            }
            int status = appearanceHelper.setAppearStatus(false);
            if (status == 0) {
                continue;
            }
            String activeStatus = status == 1 ? "appear" : "disappear";
            appearanceHelper.getAwareChild().notifyAppearStateChange(activeStatus, "");
        }
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Returns 0 before the host view exists, so callers such as the attach listener and procAppear
     * get a defined value.
     */
    @Override
    public int getScrollX() {
        return getInnerView() == null ? 0 : getInnerView().getScrollX();
    }

    @Override
    public int getScrollY() {
        return getInnerView() == null ? 0 : getInnerView().getScrollY();
    }


    /**
     * Vertical scrolls only trigger the load-more check here; appearance is handled in
     * onScrollChanged.
     */
    @Override
    public void onScroll(WXScrollView scrollView, int x, int y) {
        onLoadMore(scrollView, x, y);
    }

    /**
     * The playback direction is cleared when scrolling settles.
     */
    @Override
    public void onScrollStopped(WXScrollView view, int x, int y) {
        PlaybackManager.getInstance().setScrollDirection(null);
    }

    /**
     * Unlike the horizontal listener, this path is not gated by scrollable.
     */
    @Override
    public void onScrollChanged(final WXScrollView v,final int x, final int y, final int oldX,  final int oldY) {
        procAppear(x,y,oldX,oldY);
    }

    /**
     * Exposed to JavaScript; it updates the local flag read by the listeners and passes the value
     * on to the base class.
     */
    @JSMethod
    @Override
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        super.setScrollable(this.scrollable);
    }

    private View.OnAttachStateChangeListener mOnAttachStateChangeListener;
    private int mContentHeight;

    /**
     * Smooth-scrolls the inner WXScrollView, then after 100 ms fires scrollEnd if PlaybackManager
     * has a current item. mActiveFeature is read when the runnable runs, so a change within that
     * window is what gets reported.
     */
    private void verticalSmoothScroll(int position) {
        ((WXScrollView)mScrollerView).smoothScrollTo(0, position);

        mScrollerView.postDelayed( new Runnable() {
            @Override
            public void run() {
                if(PlaybackManager.getInstance().getCurrentItem() == null) return;
                Map<String,Object> map = new HashMap<String,Object>();
                map.put("url",PlaybackManager.getInstance().getCurrentItem().getVideoUrl());
                map.put("index",mActiveFeature);
                fireEvent(SCROLL_END,map);

            }
        } ,100);
    }

    @Override
    public void scrollBy(final int x,final int y) {
        // Same as the three-argument form with no animation.
        scrollBy(x, y, false);
    }

    /**
     * The move is posted 16 ms later to the inner view, and only the delta for the current
     * orientation is applied; nothing happens before the host view exists.
     */
    @Override
    public void scrollBy(final int x, final int y, final boolean animated) {
        if (getInnerView() == null) {
            return;
        }
        getInnerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mOrientation == Constants.Orientation.VERTICAL) {
                    if (animated) {
                        ((WXScrollView)getInnerView()).smoothScrollBy( 0, y);
                    } else {
                        ((WXScrollView)getInnerView()).scrollBy( 0, y);
                    }
                } else {
                    if (animated) {
                        ((WXHorizontalScrollView)getInnerView()).smoothScrollBy(x, 0);
                    } else {
                        ((WXHorizontalScrollView)getInnerView()).scrollBy(x, 0);
                    }
                }
                // Forces a redraw after the programmatic scroll.
                getInnerView().invalidate();
            }
        }, 16);
    }

    /**
     * Scrolls so the component's edge lines up with the viewport, plus an optional offset, by
     * computing its position relative to this scroller and scrolling by the difference from the
     * current scroll.
     */
    @Override
    public void scrollTo(WXComponent component, Map<String, Object> options) {
        boolean smooth = true;
        float offset = 0;
        if (null != options) {
            // A missing offset counts as "0"; a parse failure is logged and the offset stays 0.
            String offsetStr = options.get(Constants.Name.OFFSET) == null ? "0" : options.get(Constants.Name.OFFSET).toString();
            smooth = WXUtils.getBoolean(options.get(Constants.Name.ANIMATED), true);
            if (offsetStr != null) {
                try {
                    // The offset option is in Weex units and is converted to pixels against the
                    // viewport width.
                    offset = WXViewUtils.getRealPxByWidth(Float.parseFloat(offsetStr),getInstance().getInstanceViewPortWidth());
                } catch (Exception e) {
                    WXLogUtils.e("Float parseFloat error :" + e.getMessage());
                }
            }
        }

        // The page index becomes the component's position among direct children, or -1 if it is
        // not a direct child.
        if(pageEnable || mOrientation == Constants.Orientation.VERTICAL){
           mActiveFeature = mChildren.indexOf(component);
        }
        int deltaY  = component.getAbsoluteY() - getAbsoluteY();
        int deltaX;
        // In RTL a direct child is measured from the content's right edge: content 3000 wide,
        // child at x 600 and scroller width 1000 give 3000 - 600 - 1000 = 1400. Other components
        // are aligned by their right edge.
        if (isLayoutRTL()) {
            if (component.getParent() != null && component.getParent() == this) {
                if (getInnerView().getChildCount() > 0) {
                    int innerViewWidth = getInnerView().getChildAt(0).getWidth();
                    int scrollerWidth = getInnerView().getMeasuredWidth();
                    deltaX = innerViewWidth - (component.getAbsoluteX() - getAbsoluteX()) - scrollerWidth;
                } else {
                    deltaX = (component.getAbsoluteX() - getAbsoluteX());
                }
            } else {
                int scrollerWidth = getInnerView().getMeasuredWidth();
                deltaX = component.getAbsoluteX() - getAbsoluteX() - scrollerWidth + (int) component.getLayoutWidth();
            }
            // In RTL positive offsets move toward the start of the row, so the sign flips.
            offset = - offset;
        } else {
            deltaX = (component.getAbsoluteX() - getAbsoluteX());
        }
        // The offset is added to both axes, but scrollBy applies only the one matching
        // orientation. Example: vertical, deltaY 2000, scrollY 500 and offset 0 scroll by 1500.
        scrollBy(deltaX - getScrollX() + (int)offset, deltaY - getScrollY() + (int)offset, smooth);
    }

}

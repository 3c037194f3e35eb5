/*
 * A ViewPager that shows one image per SwipeItem. setPagesAndAutoPlay copies the list, installs a
 * fresh adapter, resets to page 0, restarts an RxJava interval timer that advances pages on the
 * main thread, and builds one indicator view per page when there is more than one page. Each timer
 * tick is skipped while userDragging is set; a scroll-state listener, registered by init from both
 * constructors, maintains that flag. bindIndicator must be called before setPagesAndAutoPlay,
 * because the latter uses the indicator factory and container. Detaching disposes the timer and
 * records whether it was running, and reattaching restarts it with the stored interval.
 */
package com.weltanix.ui.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import model.SwipeItem;

import app.resource.ScreenUtils;

import app.glide.ImageLoader;

/**
 * A ViewPager with one image per SwipeItem. It auto-advances on a timer and pauses while
 * the user drags.
 */
public class SwipeViewPager extends ViewPager {
    public OnPageClickListener pageClickListener;
    public List<SwipeItem> pages;
    public boolean userDragging;
    public IndicatorFactory indicatorFactory;
    public ViewGroup indicatorContainer;
    public Disposable autoPlayDisposable;
    /**
     * Starts at -1, so the first onPageSelected for any position, including 0, repaints the
     * indicators.
     */
    public AtomicInteger selectedIndex = new AtomicInteger(-1);
    /**
     * Stored so that onAttachedToWindow can restart the timer at the same rate.
     */
    private int autoPlayInterval;
    private boolean autoPlayPausedByDetach;

    /**
     * 初始化indicator
     *
     * @param indicatorFactory   产生indicator的工厂
     * @param indicatorContainer 容纳indicator的容器
     */
    public void bindIndicator(final IndicatorFactory indicatorFactory, final ViewGroup indicatorContainer) {
        // Each call adds another page-change listener; earlier ones are not removed.
        this.indicatorFactory = indicatorFactory;
        this.indicatorContainer = indicatorContainer;
        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicators are repainted only when the reported position differs from the
                // last one seen.
                if (selectedIndex.get() != position) {
                    selectedIndex.set(position);
                    indicatorFactory.updateIndicator(indicatorContainer, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Marks dot 0 as selected; if the container is still empty, the loop in updateIndicator
        // does nothing.
        indicatorFactory.updateIndicator(indicatorContainer, 0);
    }

    /**
     * 设置小部件，并但播放
     *
     * @param pages    小部件列表
     * @param interval 播放间隔，单位秒
     */
    public void setPagesAndAutoPlay(final List<SwipeItem> pages, final int interval) {
        // A null or empty list leaves the previous pages, adapter and timer unchanged.
        if (pages == null || pages.isEmpty()) {
            return;
        }

        // The copy keeps the adapter's count fixed even if the caller later changes its own list.
        this.pages = new ArrayList<>(pages);
        autoPlayInterval = interval;
        setAdapter(new SwipePagerAdapter());
        setCurrentItem(0);

        // The old timer is stopped before a new one starts, so at most one subscription ticks. A
        // single-page list ends up with no timer at all.
        stopAutoPlay();
        indicatorContainer.removeAllViews();
        // With one page the container stays empty and nothing auto-advances. With four pages the
        // loop adds four indicator views, indexes 0 to 3.
        if (pages.size() > 1) {
            startAutoPlay(interval);
            for (int i = 0; i < pages.size(); i++) {
                View view = indicatorFactory.createIndicator(getContext(), indicatorContainer, i);
                indicatorContainer.addView(view);
            }
        }

    }

    private void startAutoPlay(int interval) {
        // The first tick fires after interval seconds and then every interval seconds. observeOn
        // moves each tick to the main thread, so setCurrentItem runs on the UI thread.
        autoPlayDisposable = Observable.interval(interval, interval, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (userDragging) return;
                        // Wraps around to the start: with 3 pages on page 2, (2 + 1) % 3 gives 0.
                        setCurrentItem((getCurrentItem() + 1) % pages.size());
                    }
                }
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state must be read before stopAutoPlay, because afterwards the disposable
        // reports itself disposed.
        autoPlayPausedByDetach = autoPlayDisposable != null && !autoPlayDisposable.isDisposed();
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if the timer was running at detach. Clearing the flag stops a later attach
        // from restarting it again.
        if (autoPlayPausedByDetach) {
            autoPlayPausedByDetach = false;
            // Clears any remaining subscription so the restart cannot leave two timers ticking.
            stopAutoPlay();
            startAutoPlay(autoPlayInterval);
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Disposes the timer if the view is finalized while it is still running.
        stopAutoPlay();
        super.finalize();
    }

    /**
     * Can be called more than once; a disposable that is already disposed is left alone.
     */
    public void stopAutoPlay() {
        if (autoPlayDisposable != null && !autoPlayDisposable.isDisposed())
            autoPlayDisposable.dispose();
    }

    /**
     * SETTLING does not change the flag, so after a drag the ticks stay paused until the pager
     * reaches IDLE.
     */
    public final void init() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        userDragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        userDragging = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public SwipeViewPager(Context context) {
        super(context);
        init();
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    public interface OnPageClickListener {
        void onPageClick(SwipeItem swipeItem, int position);
    }

    public class SwipePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // pages is assigned before the adapter is created, so it is set whenever this adapter
            // exists.
            return pages.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            ImageView imgView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(layoutParams);
            // Each page's image is loaded into a full-size ImageView, and FIT_XY stretches it to
            // the page bounds.
            ImageLoader.loadImage(imgView, pages.get(position).getImage(), ScreenUtils.dpToPxTruncated(getContext(), 4.0F));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imgView);

            // position is captured when the page is created, and the click reads the item at that
            // index from the current list.
            imgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(pages.get(position), position);
                    }
                }
            });

            return imgView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages the pager no longer keeps do
            // not pile up in the container.
            View v = (View) object;
            container.removeView(v);
        }

    }

    public interface IndicatorFactory {
        /**
         * 由SwipeViewPager内部调用，无需用户调用
         *
         * @param container 容器
         * @param position  当前位置
         */
        void updateIndicator(ViewGroup container, int position);

        /**
         * Called once per page index; setPagesAndAutoPlay adds the returned view to the container,
         * so the factory must not add it itself.
         */
        View createIndicator(Context context, ViewGroup container, int position);
    }
}

/*
 * Shows a list of ads as swipeable image pages that advance on a timer, with an optional row of
 * indicator views. showAds copies the list, installs an adapter and, when there are two or more
 * ads, starts a repeating RxJava interval and builds one indicator per ad. The listener added in
 * init tracks whether the user is dragging, so timer ticks are skipped mid-drag. The listener
 * added in bindIndicator passes each newly selected position to the indicator factory.
 * bindIndicator must run before showAds, which uses the container and factory it stores; detaching
 * from the window pauses the timer and reattaching resumes it.
 */
package com.brisatix.rennevel.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisatix.rennevel.service.model.Ad;

import app.glide.ImageLoader;

import ui.adapter.ItemViewFactory;

import io.reactivex.disposables.Disposable;

import router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import schedulers.SchedulerProvider;

import app.resource.ScreenUtils;

public class AdPager extends ViewPager {

    /**
     * Private copy of the caller's list, read by the adapter, the timer and the click handlers.
     */
    private List<Ad> ads;
    /**
     * True while the user drags a page; the auto-scroll tick does nothing in that state.
     */
    private boolean dragging;
    private Disposable  autoScrollSubscription;
    private ViewGroup indicatorContainer;
    private OnAdClickListener onAdClickListener;
    private ItemViewFactory indicatorFactory;
    /**
     * Last position passed to the indicator factory; starting at -1 means the first selection of
     * any page is forwarded.
     */
    private AtomicInteger lastSelectedPosition = new AtomicInteger(-1);
    /**
     * Remembered so onAttachedToWindow can restart the timer with the same period.
     */
    private int autoScrollInterval;
    /**
     * Set on detach only when the timer was running, so reattaching restarts only a timer that had
     * been active.
     */
    private boolean resumeOnAttach;

    public interface OnAdClickListener {
        void onAdClick(Ad ad, int pos);
    }

    public void showAds(final List<Ad> ads, int intervalSeconds) {
        // Null or empty input leaves the current pages, timer and indicators untouched.
        if (ads == null || ads.isEmpty()) return;
        // 先复制一份再交给Adapter，调用者之后清空传入的列表不会影响这里
        this.ads = new ArrayList<>(ads);
        setAdapter(new AdAdapter());
        setCurrentItem(0);
        // Disposes any earlier timer before a new one may start, so two intervals never advance
        // the pages together.
        stopAutoScroll();
        indicatorContainer.removeAllViews();
        // A single ad gets no timer and no indicators, because the container was just emptied.
        if (ads.size() > 1) {
            startAutoScroll(intervalSeconds);
            for (int i = 0; i < ads.size(); i++) {
                indicatorContainer.addView(indicatorFactory.createView(getContext(), indicatorContainer, i));
            }
        }
    }

    private void startAutoScroll(int intervalSeconds) {
        autoScrollInterval = intervalSeconds;
        // The first tick comes after one full interval, then one per interval.
        autoScrollSubscription = Observable.interval(intervalSeconds, intervalSeconds, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(aLong -> {
                    if (!dragging) {
                        // The modulo wraps the last page back to the first: with 3 ads, page 2
                        // goes to (2 + 1) % 3 = 0.
                        setCurrentItem((getCurrentItem() + 1) % ads.size());
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAutoScroll(autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stopAutoScroll, which clears resumeOnAttach; assigning the flag afterwards
        // keeps the answer.
        boolean running = autoScrollSubscription != null && !autoScrollSubscription.isDisposed();
        stopAutoScroll();
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable {
        stopAutoScroll();
        super.finalize();
    }

    public void bindIndicator(final ItemViewFactory factory, final ViewGroup container) {
        this.indicatorFactory = factory;
        this.indicatorContainer = container;
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skips repeated callbacks for the same page, so the factory is not rebound
                // needlessly.
                if (lastSelectedPosition.get() != position) {
                    lastSelectedPosition.set(position);
                    factory.bindViewHolder(container, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binds page 0 right away without touching lastSelectedPosition, so a later selection
        // event for page 0 is still forwarded.
        factory.bindViewHolder(container, 0);
    }

    public void stopAutoScroll() {
        // Clearing this means an explicit stop while detached is not undone by the next attach.
        resumeOnAttach = false;
        if (autoScrollSubscription != null && !autoScrollSubscription.isDisposed()) {
            autoScrollSubscription.dispose();
        }
    }

    public void setAds(List<Ad> ads) {
        // Uses a five-second auto-scroll interval.
        showAds(ads, 5);
    }

    public void setOnAdClickListener(OnAdClickListener l) {
        onAdClickListener = l;
    }

    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new full-size ImageView added to the pager; the returned view is also
            // the page key compared in isViewFromObject.
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The last argument is 8 dp converted to whole pixels for the current screen density.
            ImageLoader.loadImage(view, ads.get(position).getImage_url(), ScreenUtils.dpToPxTruncated(getContext(), 8.0F));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(view);
            // A tap first navigates to the ad's URL through the router, then notifies the
            // listener, if one is set, with the ad and its position.
            view.setOnClickListener(v -> {
                Router.getInstance().build(ads.get(position).getUrl()).navigation(getContext());
                if (null != onAdClickListener) {
                    onAdClickListener.onAdClick(ads.get(position), position);
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, since the page object is that view.
            container.removeView((View) object);
        }
    }

    private void init() {
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 and 1 are ViewPager's idle and dragging states; settling (2) leaves the flag
                // as it was, so a released drag stays marked as dragging until the pager goes
                // idle.
                switch (state) {
                    case 0:
                        dragging = false;
                        break;
                    case 1:
                        dragging = true;
                        break;
                }
            }
        });
    }

    public AdPager(Context context) {
        super(context);
        init();
    }

    public AdPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}

/*
 * Looping image carousel of help pictures that depend on the device ROM, with a row of indicator
 * dots. setupPager picks the images and pads them with a copy of the last image in front and a
 * copy of the first at the end. It then installs AdAdapter, builds one dot per real image,
 * registers the page listener and makes sure the timer is stopped. startAutoScroll moves to the
 * first real page and advances one page every five seconds while the user is not dragging. When a
 * page settles on a padding copy, the listener jumps to the matching real page without animation,
 * so the loop looks seamless. setupPager must run before startAutoScroll, and stopAutoScroll ends
 * the timer.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisatix.rennevel.R;
import com.brisatix.util.system.OSUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import collections.CollectionUtils2;

import app.resource.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger;

public class SoundHelpPager extends ViewPager {

    /**
     * This is the padded list the adapter pages through. For images [A,B,C] it holds [C,A,B,C,A],
     * so pages 0 and size-1 are copies. With one image it holds only that image.
     */
    public List<Integer> helpImageIds = new ArrayList<>();
    //  当前展示的是第几张图片
    public int currentPosition;
    //  View pager 是否在拖动
    public boolean dragging;
    //  自动轮播定时器
    public Disposable disposable;

    /**
     * Assigned at the start of setupPager; buildIndicators uses it to convert dp values and to
     * create the dots.
     */
    public Context context;

    /**
     * Disposes any running auto-scroll timer when the object is finalized.
     */
    @Override
    public void finalize() throws Throwable {
        stopAutoScroll();
        super.finalize();
    }

    public SoundHelpPager(Context context) {
        super(context);
    }

    public SoundHelpPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers the listener that updates the dots and wraps the loop. Each call adds another
     * listener, so this runs once, from setupPager.
     */
    public final void setupPageListener(ViewGroup group) {
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                /**
                 * 右滑： 0，1，2，3，4，...，最后一位
                 * 左滑：最后一位，...，3，2，1，0
                 */
                //  由于预留的最左侧和最右侧的图片会不显示，所以不需要设置导航点，排除
                if (position == 0 || position == (helpImageIds.size() - 1)) {
                    return;
                }

                // Page p lights dot p - 1: with three images, pages 1 to 3 light dots 0 to 2.
                // Padding pages return above, and their dot is set when the wrap jump selects the
                // real page.
                int i = position - 1;
                Logger.debug("position = " + i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    // Every child of group must be an ImageView, which holds when buildIndicators
                    // created them.
                    ImageView imageView = (ImageView) group.getChildAt(j);
                    imageView.setImageResource(i == j ? R.drawable.sound_help_point_selected : R.drawable.sound_help_point_default);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // While this flag is set, timer ticks are skipped, so auto scroll does not
                        // move the page during a user swipe.
                        dragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        //        从第一张向最后一张方向滑动
                        if (getCurrentItem() == 0) {
                            // Page 0 shows the last image, so it jumps without animation to the
                            // real last image at size - 2. For example, with [C,A,B,C,A], page 0
                            // goes to page 3.
                            setCurrentItem(helpImageIds.size() - 2, false);
                        } else if (getCurrentItem() == (helpImageIds.size() - 1)) {
                            // The trailing copy of the first image jumps to page 1, where the real
                            // first image is.
                            setCurrentItem(1, false);
                        }
                        // Resyncs the timer's counter with the page actually shown, after a manual
                        // swipe or a wrap jump alike.
                        currentPosition = getCurrentItem();
                        dragging = false;
                        break;
                }
            }
        });
    }

    /**
     * A second call would append to helpImageIds again and add another listener, so this is called
     * once per pager.
     */
    public void setupPager(ViewGroup group) {
        context = getContext();

        List<Integer> helps;

        switch (OSUtils.getRom()){
            case FUNTOUCH_ROM:
                helps = Arrays.asList(R.mipmap.ic_funtouch_help_1,R.mipmap.ic_funtouch_help_2,R.mipmap.ic_funtouch_help_3,R.mipmap.ic_funtouch_help_4);
                break;
            case COLOROS_ROM:
                helps = Arrays.asList(R.mipmap.ic_coloros_help_1,R.mipmap.ic_coloros_help_2,R.mipmap.ic_coloros_help_3);
                break;
            case EMUI_ROM:
                helps = Arrays.asList(R.mipmap.ic_emui_help_1,R.mipmap.ic_emui_help_2,R.mipmap.ic_emui_help_3);
                break;
            case MIUI_ROM:
                helps = Arrays.asList(R.mipmap.ic_miui_help_1,R.mipmap.ic_miui_help_2,R.mipmap.ic_miui_help_3,R.mipmap.ic_miui_help_4);
                break;
            default:
                helps = Arrays.asList(R.mipmap.ic_other_help_1,R.mipmap.ic_other_help_2,R.mipmap.ic_other_help_3,R.mipmap.ic_other_help_4);
                break;
        }


        // Padding needs at least two images. A single image gets no copies and no dots, and the
        // listener then treats its only page as padding.
        if (helps.size() > 1) {
            //  复制最后一张图片，放在第一
            helpImageIds.add(helps.get(helps.size() - 1));
            //  将所有图片放在中间
            helpImageIds.addAll(helps);
            //  复制第一张图片，放在最后
            helpImageIds.add(helps.get(0));
            //  初始化view pager 时，显示的是第二张图片
            currentPosition = 1;
        } else {
            helpImageIds.addAll(helps);
        }

        this.setAdapter(new AdAdapter());
        //  初始化导航点
        buildIndicators(group, helps);
        //  设置轮播监听器
        setupPageListener(group);
        //  a 首次进入引导页时，轮播图处于停止状态
        stopAutoScroll();
    }

    /**
     * Replaces group's children with one 18 by 8 dp dot per real image, not per padded page. The
     * first dot starts selected, matching page 1. An empty or single-image list leaves group
     * unchanged.
     */
    public final void buildIndicators(ViewGroup group, List<Integer> helps) {
        if (CollectionUtils2.isNotEmpty(helps)) {
            int imageSelectedWidth = ScreenUtils.dipIntToPx(context, 18);
            int imageSelectedHeight = ScreenUtils.dipIntToPx(context, 8);
            if (helps.size() > 1) {
                group.removeAllViews();
                for (int i = 0; i < helps.size(); i++) {
                    ImageView pointView = new ImageView(context);
                    LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(imageSelectedWidth, imageSelectedHeight);
                    // 第一个导航点为选中状态
                    pointView.setImageResource(0 == i ? R.drawable.sound_help_point_selected : R.drawable.sound_help_point_default);
                    pointView.setLayoutParams(pointParams);
                    group.addView(pointView);
                }
            }
        }
    }

    //    a 首次进入引导页时，轮播图处于停止状态
//    b 当 setCurrentItem(1) ，View pager 会停留在第二张图片
    public void startAutoScroll() {
        // Every start begins at page 1, the first real image.
        currentPosition = 1;
        setCurrentItem(1);
        // Only a padded list gets a timer, so a single image never scrolls.
        if (helpImageIds.size() > 1) {

            // The first tick comes after five seconds and then one every five seconds, all on the
            // main thread; the Disposable is kept so stopAutoScroll can end it.
            disposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (!dragging) {
                                // Going past the last real page lands on the trailing copy, and
                                // the idle handler then jumps to page 1. With three images the
                                // sequence is page 3, then 4, then 1.
                                currentPosition++;
                                setCurrentItem(currentPosition);
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing if no timer was started or if it is already disposed.
     */
    public void stopAutoScroll() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Creates a full-size, center-cropped ImageView for each page from helpImageIds and removes it
     * when the pager drops that page. The view itself is the page key, and isViewFromObject
     * compares by identity.
     */
    public class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return helpImageIds != null ? helpImageIds.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(helpImageIds.get(position));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * A banner carousel: it inflates a layout holding a SwipeViewPager and a LinearLayout for
 * indicator dots, and the constructor binds a dot factory to the pager. The factory builds 6dp
 * image dots spaced 8dp apart, with the first one drawn as selected. On each page change it
 * repaints every dot so that only the current one is shown as selected. The setPages methods hand
 * the list to the pager, which restarts auto-advance and rebuilds the dots.
 */
package com.weltanix.ui.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.weltanix.ui.R;

import java.util.List;

import model.SwipeItem;

import app.resource.ScreenUtils;

public class SUISwipe extends RelativeLayout {

    public SUISwipe(Context context) {
        this(context, null);
    }

    public SUISwipe(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUISwipe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sui_swipe, this);

        // Both fields must be assigned before initIndicator runs, because it passes them straight
        // to bindIndicator.
        pager = findViewById(R.id.pager_swipe);
        pointGroup = findViewById(R.id.ll_swipe_point_group);

        initIndicator();
    }

    /**
     * Each call registers another page-change listener on the pager through bindIndicator.
     */
    public final void initIndicator() {
        SwipeViewPager.IndicatorFactory indicatorFactory = new SwipeViewPager.IndicatorFactory() {

            // Dot sizes are converted from dp to pixels once, when the factory is created.
            public int indicatorWidth = ScreenUtils.dipIntToPx(getContext(), 6);
            public int indicatorHeight = ScreenUtils.dipIntToPx(getContext(), 6);

            @Override
            public void updateIndicator(ViewGroup container, int position) {
                // Every child of the container is cast to ImageView, so it must hold only the
                // views that createIndicator makes.
                for (int i = 0; i < container.getChildCount(); i++) {
                    ImageView imageView = (ImageView) container.getChildAt(i);
                    imageView.setImageResource(position == i ? R.drawable.sui_swipe_point_selected : R.drawable.sui_swipe_point_default);
                }
            }

            // The API 21 requirement matches setElevation below. Every dot after the first gets an
            // 8dp left margin, so three pages give three dots separated by two 8dp gaps, with dot
            // 0 drawn as selected.
            @Override
            @RequiresApi(api = 21)
            public View createIndicator(final Context context, ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                if (position > 0) {
                    layoutParams.leftMargin = ScreenUtils.dipIntToPx(context, 8);
                    imageView.setImageResource(R.drawable.sui_swipe_point_default);
                } else imageView.setImageResource(R.drawable.sui_swipe_point_selected);
                imageView.setLayoutParams(layoutParams);
                imageView.setElevation(ScreenUtils.dipIntToPx(context, 8));
                return imageView;
            }
        };
        pager.bindIndicator(indicatorFactory, pointGroup);
    }

    /**
     * interval is in seconds, as used by the pager's timer.
     */
    public void setPagesWithInterval(List<SwipeItem> pages, int interval) {
        pager.setPagesAndAutoPlay(pages, interval);
    }

    public void setPageClickListener(SwipeViewPager.OnPageClickListener pageClickListener) {
        pager.setOnPageClickListener(pageClickListener);
    }

    public void setPages(List<SwipeItem> pages) {
        // Uses a fixed interval of 5 seconds.
        pager.setPagesAndAutoPlay(pages, 5);
    }


    /**
     * Both fields are assigned in the constructor from the inflated layout.
     */
    public SwipeViewPager pager;
    public LinearLayout pointGroup;
}

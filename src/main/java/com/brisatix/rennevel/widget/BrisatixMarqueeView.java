package com.brisatix.rennevel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sunfusheng.marqueeview.MarqueeView;

/**
 * The scrolling notice line of the collect screen (payment-way notices): the marquee that flips
 * through a list of texts, one at a time.
 */
public class BrisatixMarqueeView<T> extends MarqueeView<T> {

    public BrisatixMarqueeView(Context context) {
        super(context);
    }

    public BrisatixMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

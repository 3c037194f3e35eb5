package com.brisatix.camerapro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The camera screen's mode strip (photo, video), scrolled sideways under its indicator. */
public class IndicatorScroller extends HorizontalScrollView {

    public IndicatorScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.brisatix.rennevel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The full-screen picture of the launch ad: fills the view, cropping what overflows.
 */
public class WAdImageView extends AppCompatImageView {

    public WAdImageView(Context context) {
        this(context, null);
    }

    public WAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}

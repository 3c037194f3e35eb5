// Stand-in for zhouyou SignSeekBar (not served by any registry): a plain SeekBar that takes its range and progress
// from the project's SeekBarConfigBuilder (the library's config builder kept in app.seekbar).
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.seekbar.SeekBarConfigBuilder;

public class SignSeekBar extends SeekBar {
    public SignSeekBar(Context context) {
        super(context);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Applies the builder: the value range becomes the bar's 0..max, in whole steps of the value. */
    public void config(SeekBarConfigBuilder builder) {
        float minValue = builder.getMinValue();
        float maxValue = Math.max(builder.getMaxValue(), minValue);
        setMax(Math.round(maxValue - minValue));
        setProgress(Math.round(Math.min(Math.max(builder.getProgress(), minValue), maxValue) - minValue));
    }
}

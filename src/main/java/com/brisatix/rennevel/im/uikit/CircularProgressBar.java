package com.brisatix.rennevel.im.uikit;

import android.content.Context;
import android.util.AttributeSet;

import com.brisatix.rennevel.widget.progress.CircularProgressView;

/**
 * The IM kit's name for the progress ring: a ring that fills clockwise from the top with the
 * progress, 0 to 100.
 */
public class CircularProgressBar extends CircularProgressView {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

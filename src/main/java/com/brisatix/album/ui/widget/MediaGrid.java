/*
 * A grid cell that inflates its content binding into itself and forces its height to match its
 * width.
 */
package com.brisatix.album.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brisatix.album.databinding.MediaGridContentBinding;

/** One square cell of the album grid: the picture's thumbnail with its check mark. */
public class MediaGrid extends FrameLayout {
    public final MediaGridContentBinding content;

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated content directly to the frame.
        content = MediaGridContentBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec stands in for the height spec, so the measured height equals the width
        // and the cell is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

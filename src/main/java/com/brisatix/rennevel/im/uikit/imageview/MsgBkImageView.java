package com.brisatix.rennevel.im.uikit.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

/**
 * The picture of an image message, clipped to the rounded corners of a chat bubble.
 */
public class MsgBkImageView extends RoundedImageView {

    public MsgBkImageView(Context context) {
        super(context);
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }
}

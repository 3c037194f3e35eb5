/*
 * Empty-state view made of an image and a description. It inflates its layout, looks up both views
 * and applies whichever attributes are set. Taps on the image are forwarded to a listener that can
 * be set or replaced at any time. The setters change the image, the text color, the text size and
 * the text after construction.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;

public class SUIEmptyLayout extends RelativeLayout {
    public ImageView imageView;
    public TextView descView;
    public OnEmptyImageClickListener listener;

    public SUIEmptyLayout(Context context) {
        this(context, null);
    }

    public SUIEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIEmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.sui_empty_layout, this);
        initViews();

        // getIndexCount counts only attributes present in XML, so absent ones leave the layout's
        // values in place. The fallbacks passed to the getters matter only when a present value
        // cannot be resolved.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SUIEmptyLayout, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.SUIEmptyLayout_emptyDrawable) {
                imageView.setImageResource(a.getResourceId(attr, 0));
            } else if (attr == R.styleable.SUIEmptyLayout_emptyTextColor) {
                descView.setTextColor(a.getColor(attr, ContextCompat.getColor(getContext(), R.color.sui_color_n7)));
            } else if (attr == R.styleable.SUIEmptyLayout_emptyTextSize) {
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(attr, getContext().getResources().getDimensionPixelSize(R.dimen.sui_text_font_size_t5)));
            } else if (attr == R.styleable.SUIEmptyLayout_emptyDesc) {
                descView.setText(a.getString(attr));
            }
        }
        a.recycle();
        // The listener field is read at tap time, so setOnEmptyImageClick works before or after
        // construction. Taps with no listener do nothing.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onClick2();
                }
            }
        });
    }

    public final void initViews() {
        imageView = findViewById(R.id.iv_empty_image);
        descView = findViewById(R.id.tv_empty_desc);
    }

    /**
     * Null or empty text is ignored, so the previous description stays.
     */
    public void setEmptyDesc(String text){
        if(!TextUtils.isEmpty(text)){
            descView.setText(text);
        }
    }

    public void setEmptyDescColor(int color){
        if(descView != null ){
            descView.setTextColor(color);
        }
    }

    /**
     * The size is taken in pixels, not in sp.
     */
    public void setEmptyDescSize(int size){
        if(descView != null ){
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
    public void setEmptyDrawable(int resourceId){
        if(imageView != null ){
            imageView.setImageResource(resourceId);
        }
    }
    public void setOnEmptyImageClick(OnEmptyImageClickListener listener){
        this.listener = listener;
    }
    public interface OnEmptyImageClickListener{
        void onClick2();
    }
}

/*
 * Icon-and-text row. Each constructor inflates the icon-text layout into the row itself and binds
 * the text, icon and container views. The attribute constructor then applies an optional icon,
 * text and container background from the shared styleable set, and setText replaces the text
 * later.
 */
package com.brisatix.rennevel.widget.finance;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.refactoring.R;

import form.FormItemView;

/**
 * 图标文字View
 */
public class WITView extends RelativeLayout implements FormItemView {

    @BindView(R.id.widget_icon_text_view_text)
    public TextView tvText;
    @BindView(R.id.widget_icon_text_view_icon)
    public ImageView imgIcon;
    @BindView(R.id.widget_icon_text_view_layout)
    public LinearLayout layoutWIT;

    /**
     * This constructor inflates the layout and binds the fields, without applying any attributes.
     */
    public WITView(Context context) {
        super(context);
        // Inflating with this as root and attach set to true returns this view, so the binding
        // uses the row as both target and source.
        ButterKnife.bind(this, ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_icon_text, this, true));
    }

    public WITView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_icon_text, this, true));

        // Each attribute is applied only when present, so a layout can leave any of them out and
        // keep the layout's own defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.brisatix);
        if (typedArray.hasValue(R.styleable.brisatix_icon)) {
            imgIcon.setImageResource(typedArray.getResourceId(R.styleable.brisatix_icon, -1));
        }
        if (typedArray.hasValue(R.styleable.brisatix_android_text)) {
            tvText.setText(typedArray.getString(R.styleable.brisatix_android_text));
        }
        if (typedArray.hasValue(R.styleable.brisatix_bg)) {
            layoutWIT.setBackgroundResource(typedArray.getResourceId(R.styleable.brisatix_bg, -1));
        }
        // Recycled after the last read, so nothing may be read from it past this point.
        typedArray.recycle();
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}

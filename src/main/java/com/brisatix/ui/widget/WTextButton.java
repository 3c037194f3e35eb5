/*
 * Shows a row with a text label and a button-style text. Both constructors route through initView,
 * which inflates the layout into this view, binds the two TextViews, and copies the leftText and
 * rightText attributes into them when present.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.ui.R;

import form.FormItemView;

public class WTextButton extends RelativeLayout  implements FormItemView {

    /**
     * Filled by ButterKnife.bind in initView, so it is null until initView has run.
     */
    @BindView(2779)
    public TextView tvText;

    @BindView(2778)
    public TextView tvBtnText;

    public WTextButton(Context context) {
        super(context);
        initView(context, null);
    }

    public WTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Marked final, so a subclass cannot override what the constructors call while the object is
     * still being built.
     */
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.w_text_button, this, true);
        ButterKnife.bind(contentView);

        // The one-argument constructor passes null attrs, so styling is skipped and the layout's
        // text is kept.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.brisatix);

            // The hasValue checks keep the layout's own text when an attribute is absent, instead
            // of overwriting it with null.
            if (ta.hasValue(R.styleable.brisatix_leftText)) {
                tvText.setText(ta.getString(R.styleable.brisatix_leftText));
            }
            if (ta.hasValue(R.styleable.brisatix_rightText)) {
                tvBtnText.setText(ta.getString(R.styleable.brisatix_rightText));
            }
            ta.recycle();
        }
    }

    public void setLeftText(String text) {
        tvText.setText(text);
    }
}

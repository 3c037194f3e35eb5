/*
 * Compound form row of an icon and a text label, inflated from a generated binding into this
 * RelativeLayout. Icon, text and background can be set from XML attributes read once in the
 * constructor. After that, only the label text can change, through setText.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.WidgetIconTextViewBinding;

import form.FormItemView;

public class WITView extends RelativeLayout implements FormItemView {
    public WidgetIconTextViewBinding binding;

    /**
     * Delegates to the attribute constructor, so the layout is inflated and `binding` is set.
     */
    public WITView(Context context) {
        this(context, null);
    }
    
    public void setText(String text) {
        binding.widgetIconTextViewText.setText(text);
    }

    public WITView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's children children of this RelativeLayout, and
        // binding gives direct access to them.
        binding = WidgetIconTextViewBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true
        );
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.brisatix);
        // Raw indices into the "brisatix" styleable: icon, text and background
        if (ta.hasValue(11)) {
            int src = ta.getResourceId(11, -1);
            binding.widgetIconTextViewIcon.setImageResource(src);
        }
        if (ta.hasValue(4)) {
            binding.widgetIconTextViewText.setText(ta.getString(4));
        }
        if (ta.hasValue(8)) {
            binding.widgetIconTextViewLayout.setBackgroundResource(ta.getResourceId(8, -1));
        }
        // Recycled after all three reads; the array must not be used after this.
        ta.recycle();
    }
}

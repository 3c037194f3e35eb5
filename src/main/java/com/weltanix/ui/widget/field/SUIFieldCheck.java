/*
 * Form row with a title, a description line and a tappable check icon that toggles a boolean
 * state. The public checked field holds that state. setChecked writes it and redraws the icon's
 * glyph and color. Each tap on the icon flips the state, redraws it and passes the new value to
 * the registered listener. Setting the state from code redraws the icon but never calls the
 * listener.
 */
package com.weltanix.ui.widget.field;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

import app.resource.ScreenUtils;

public class SUIFieldCheck extends LinearLayout {

    public TextView titleView, describeView;
    public SUIIcon checkIcon;
    /**
     * Writing this field directly leaves the icon stale until refreshIcon() or setChecked() runs.
     */
    public boolean checked;

    public SUIFieldCheck(Context context) {
        this(context, null);
    }

    public SUIFieldCheck(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIFieldCheck(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sui_field_check, this);
        titleView = findViewById(R.id.field_title);
        describeView = findViewById(R.id.field_desc);
        checkIcon = findViewById(R.id.field_right_check);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SUIField);
        String title = ta.getString(R.styleable.SUIField_sui_title);
        String describe = ta.getString(R.styleable.SUIField_sui_content);
        // Defaults to unchecked when the XML leaves sui_checked out.
        this.checked = ta.getBoolean(R.styleable.SUIField_sui_checked, false);

        setChecked(checked);
        setTitle(title);
        setDescribe(describe);
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener runs, so the listener gets the new value;
                // starting from false, a tap passes true.
                checked = !checked;
                setChecked(checked);
                if(checkListener != null) {
                    checkListener.onCheckChanged(checked);
                }
            }
        });

        ta.recycle();
    }

    public void setTitle(@StringRes int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitle(String title) {
        // Unlike SUIFieldBase, an empty title keeps its view visible.
        titleView.setText(title);
    }

    public void setDescribe(String text) {
        describeView.setText(text);
    }

    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleColorInt(@ColorInt int colorInt) {
        titleView.setTextColor(colorInt);
    }

    public void setDescribeColor(@ColorRes int color) {
        describeView.setTextColor(ContextCompat.getColor(getContext(), color));
    }
    public void setDescribeColorInt(@ColorInt int color) {
        describeView.setTextColor(color);
    }

    public void setHint(int stringRes) {
        // The id goes straight to the TextView, with no TextTranslator lookup.
        describeView.setHint(stringRes);
    }

    public void setTitleMinWidth(float dp) {
        titleView.setMinWidth(ScreenUtils.dpToPxTruncated(getContext(), dp));
    }

    public void setEditable(boolean editable) {
        // Only the description view is disabled; the check icon still toggles on tap.
        describeView.setEnabled(editable);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // A checked row shows the filled glyph in sui_color_mr, and an unchecked one shows the
        // circle glyph in sui_color_n6.
        checkIcon.setIconFont(checked? "bi-b-chosen-fill":"bi-b-circle");
        checkIcon.setTextColor(ContextCompat.getColor(getContext(),checked? R.color.sui_color_mr: R.color.sui_color_n6));
    }

    /**
     * Redraws from the current field value without changing it, for use after a direct write to
     * checked.
     */
    public void refreshIcon() {
        checkIcon.setIconFont(checked? "bi-b-chosen-fill":"bi-b-circle");
        checkIcon.setTextColor(ContextCompat.getColor(getContext(),checked? R.color.sui_color_mr: R.color.sui_color_n6));
    }


    public interface OnCheckListener{
        void onCheckChanged(boolean checked);
    }

    public OnCheckListener checkListener;
    public void setOnCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }
}

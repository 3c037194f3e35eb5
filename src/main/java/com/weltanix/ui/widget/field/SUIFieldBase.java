/*
 * Compound form row that pairs a title label with an editable text box, an optional arrow and an
 * optional clickable right icon. The constructor inflates the layout, binds the four child views
 * to public fields and then applies the SUIField XML attributes. After that the public setters
 * work straight on those views. Hint and content text pass through TextTranslator before display.
 * Clicks on the right icon go to whichever listener is registered when the click happens.
 */
package com.weltanix.ui.widget.field;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

import app.resource.ScreenUtils;
import text.TextTranslator;

/**
 * The four public view fields are set once in the constructor from the inflated layout; every
 * setter below uses them directly.
 */
public class SUIFieldBase extends LinearLayout {

    public TextView titleView;
    public EditText contentEdit;
    public SUIIcon rightArrowIcon;
    public ImageView rightIcon;



    public SUIFieldBase(Context context) {
        this(context, null);
    }

    public SUIFieldBase(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIFieldBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sui_field_base, this);
        titleView = findViewById(R.id.field_title);
        contentEdit = findViewById(R.id.field_content);
        rightArrowIcon = findViewById(R.id.field_right_arrow_icon);
        rightIcon = findViewById(R.id.field_right_icon);

        // The SUIField attribute set is shared with SUIFieldCheck, and this array must stay open
        // until recycle() at the end of the constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SUIField);
        String title = ta.getString(R.styleable.SUIField_sui_title);
        String content = ta.getString(R.styleable.SUIField_sui_content);

        int index = R.styleable.SUIField_sui_hint;
        if (ta.hasValue(index)) {
            contentEdit.setHint(TextTranslator.getInstance().format(ta.getString(index)));
        }

        // Arrow visibility depends only on whether the attribute is present, not on its value;
        // when it is absent the arrow is hidden.
        index = R.styleable.SUIField_sui_showArrow;
        if(ta.hasValue(index)) {
            rightArrowIcon.setVisibility(VISIBLE);
        }else {
            rightArrowIcon.setVisibility(GONE);
        }

        index = R.styleable.SUIField_sui_right_icon;
        // Without the attribute the right icon keeps whatever visibility the layout file gives it.
        if(ta.hasValue(index)) {
            rightIcon.setImageResource(ta.getResourceId(index, -1));
            rightIcon.setVisibility(VISIBLE);
        }

        index = R.styleable.SUIField_android_inputType;
        if(ta.hasValue(index)) {
            contentEdit.setInputType(ta.getInteger(index, InputType.TYPE_NULL));
        }
        // Runs after the hint and input type are set, so setContent's text and cursor placement
        // use the final input type.
        setTitle(title);
        setContent(content);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnRightIconListener may be called any
                // time after construction, and a null listener makes taps do nothing.
                if(rightIconListener != null) {
                    rightIconListener.onClick(v);
                }
            }
        });
        ta.recycle();
    }

    /**
     * Unlike the String overload, this leaves the title's visibility as it is.
     */
    public void setTitle(@StringRes int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title removes the label from layout with GONE instead of leaving an
        // empty gap.
        titleView.setVisibility(TextUtils.isEmpty(title)?GONE:VISIBLE);
    }

    /**
     * Text passes through TextTranslator first; the cursor moves to the end only when the formatted
     * text is non-empty.
     */
    public void setContent(String text) {
        text = TextTranslator.getInstance().format(text);
        contentEdit.setText(text);
        if(!TextUtils.isEmpty(text)) {
            contentEdit.setSelection(contentEdit.getText().length());
        }
    }

    public String getContent(){
        return contentEdit.getText().toString();
    }

    public EditText getEditText() {
        return contentEdit;
    }

    public void setContentColor(@ColorRes int color) {
        contentEdit.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setContentColorInt(@ColorInt int color) {
        contentEdit.setTextColor(color);
    }

    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleColorInt(@ColorInt int colorInt) {
        titleView.setTextColor(colorInt);
    }

    public void setHint(int stringRes) {
        // The resource is resolved through TextTranslator using the edit box's context, rather
        // than passed to setHint as a raw id.
        contentEdit.setHint(TextTranslator.getInstance().getString(contentEdit.getContext(), stringRes));
    }

    public void setTitleMinWidth(float dp) {
        // The dp value is converted to pixels through ScreenUtils before it is used as the title's
        // minimum width.
        titleView.setMinWidth(ScreenUtils.dpToPxTruncated(getContext(), dp));
    }

    public void showArrow() {
        rightArrowIcon.setVisibility(VISIBLE);
    }

    public void hideArrow() {
        rightArrowIcon.setVisibility(GONE);
    }

    public void hideRightIcon(){
        rightIcon.setVisibility(GONE);
    }

    public void setEditable(boolean editable) {
        // Disabling the edit box blocks typing but does not hide or clear its current text.
        contentEdit.setEnabled(editable);
    }

    public void addContentTextWatcher(TextWatcher textWatcher) {
        // Watchers are added, not replaced, so each call registers one more watcher on the edit
        // box.
        contentEdit.addTextChangedListener(textWatcher);
    }

    public OnRightIconClickListener rightIconListener;
    public interface OnRightIconClickListener {
        void onClick(View v);
    }
    public void setOnRightIconListener(OnRightIconClickListener listener) {
        this.rightIconListener = listener;
    }

    public void setRightIcon(@DrawableRes int resource) {
        // Setting an icon also makes it visible, undoing an earlier hideRightIcon().
        rightIcon.setImageResource(resource);
        rightIcon.setVisibility(VISIBLE);
    }
}

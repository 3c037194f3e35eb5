/*
 * A form row with a title, a content text, an optional arrow and an optional clickable right icon,
 * configured from the same SUIForms styleable as the plain form widget. Title, content and hint
 * text go through TextTranslator's styleText or styleRes before display, except when
 * setContentText is told not to style. Taps on the row and on the content text both go to one item
 * listener, which receives the root view of the hierarchy rather than this row. Taps on the right
 * icon go to a separate listener and pass the icon view. Listeners are read when a tap happens, so
 * they may be set or replaced at any time after construction.
 */
package com.weltanix.ui.widget.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import text.TextTranslator;

import app.resource.ScreenUtils;

/**
 * 表单列表展示
 */
public class SUIFormsItem extends LinearLayout {
    public TextView titleView;
    public TextView contentView;
    public SUIIcon rightArrowIcon;
    /**
     * Keeps the layout's own visibility until the right_icon attribute or setRightIcon shows it or
     * hideRightIcon hides it.
     */
    public ImageView rightIconView;

    /**
     * Null until set, and while null, taps on the row and on the content do nothing.
     */
    public OnItemClickListener itemClickListener;
    public OnRightIconListener rightIconListener;

    public SUIFormsItem(Context context) {
        this(context, null);
    }

    public SUIFormsItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SUIFormsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.sui_forms_item, this);

        this.titleView = findViewById(R.id.forms_title);
        this.contentView = findViewById(R.id.forms_content);
        this.rightArrowIcon = findViewById(R.id.forms_right_arrow_icon);
        this.rightIconView = findViewById(R.id.forms_right_icon);

        // Reads the SUIForms styleable, so attribute names are shared with SUIForms; only title,
        // content, hint, content gravity, showArrow and right icon are used here.
        TypedArray tyArray = context.obtainStyledAttributes(attrs, R.styleable.SUIForms);

        String title = tyArray.getString(R.styleable.SUIForms_sui_forms_title);
        String content = tyArray.getString(R.styleable.SUIForms_sui_forms_content);

        // The hint goes through TextTranslator, like the title and content text.
        if (tyArray.hasValue(R.styleable.SUIForms_sui_forms_hint)) {
            this.contentView.setHint(TextTranslator.getInstance().styleText(tyArray.getString(R.styleable.SUIForms_sui_forms_hint)));
        }

        // Gravity changes only when the attribute is present; otherwise the content view keeps the
        // gravity from the layout.
        if (tyArray.hasValue(R.styleable.SUIForms_sui_forms_content_gravity)) {
            int gravity = tyArray.getInt(R.styleable.SUIForms_sui_forms_content_gravity, Gravity.LEFT);
            this.contentView.setGravity(gravity);
        }

        // Lets a long content text scroll inside its own bounds instead of being cut off.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // setMovementMethod makes the text view clickable, so it would take taps that the row
        // listener set further down never sees; this forwards them to the same item listener.
        this.contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(getRootView());
                }
            }
        });

        if (tyArray.getBoolean(R.styleable.SUIForms_sui_forms_showArrow, false)) {
            this.rightArrowIcon.setVisibility(VISIBLE);
        } else {
            this.rightArrowIcon.setVisibility(GONE);
        }

        // The resource id is applied, and the icon made visible, only when the attribute is
        // present.
        if (tyArray.hasValue(R.styleable.SUIForms_sui_forms_right_icon)) {
            int iconId = tyArray.getResourceId(R.styleable.SUIForms_sui_forms_right_icon, -1);
            this.rightIconView.setImageResource(iconId);
            this.rightIconView.setVisibility(VISIBLE);
        }

        // Runs after the hint, gravity and icon setup; setTitle hides the title when the attribute
        // is missing, while setContent styles the text but never hides the content view.
        setTitle(title);
        setContent(content);

        // Passes the icon view itself, not the root view, so the listener receives the view that
        // was tapped.
        rightIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightIconListener != null) {
                    rightIconListener.onClick(v);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(getRootView());
                }
            }
        });

        tyArray.recycle();
    }


    /**
     * Styles the resource text through TextTranslator and, unlike the String overload, does not
     * change visibility.
     */
    public void setTitle(@StringRes int titleId) {
        titleView.setText(TextTranslator.getInstance().styleRes(titleView.getContext(), titleId));
    }

    public void setTitle(String title) {
        titleView.setText(TextTranslator.getInstance().styleText(title));
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleColorInt(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setTitleMinWidth(float dpValue) {
        int minWidth = ScreenUtils.dpToPxTruncated(getContext(), dpValue);
        titleView.setMinWidth(minWidth);
    }


    /**
     * Returns the plain characters currently shown, with any styling spans dropped; an empty view
     * gives an empty string.
     */
    public String getContent() {
        return contentView.getText().toString();
    }

    /**
     * Exposes the live content view, so text set through it bypasses the TextTranslator styling
     * the setters apply.
     */
    public TextView getContentTextView() {
        return contentView;
    }

    public void setContent(@StringRes int contentId) {
        contentView.setText(TextTranslator.getInstance().styleRes(contentView.getContext(), contentId));
    }

    /**
     * Always styles the text; call setContentText with false to show the string unchanged.
     */
    public void setContent(String content) {
        setContentText(content, true);
    }

    public void setHint(@StringRes int hintId) {
        contentView.setHint(TextTranslator.getInstance().styleRes(contentView.getContext(), hintId));
    }

    public void setHint(String hint) {
        contentView.setHint(TextTranslator.getInstance().styleText(hint));
    }

    /**
     * Passes the enabled state to the content view, because a ViewGroup does not pass it to its
     * children by itself; the title and icons keep their own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        contentView.setEnabled(enabled);
    }


    /**
     * @param content     显示内容
     * @param stylePlainT 是否转换内容中的样式
     */
    public void setContentText(String content, boolean stylePlainT) {
        // When true, the string goes through TextTranslator.styleText before display; when false
        // it is shown exactly as given.
        if (stylePlainT) {
            contentView.setText(TextTranslator.getInstance().styleText(content));
        } else {
            contentView.setText(content);
        }
    }

    public void setContentColor(@ColorRes int color) {
        contentView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setContentColorInt(@ColorInt int color) {
        contentView.setTextColor(color);
    }


    public void setHintColor(@ColorRes int color) {
        contentView.setHintTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setHintColorInt(@ColorInt int color) {
        contentView.setHintTextColor(color);
    }


    /**
     * The two arrow methods override, at any time, whatever the showArrow attribute set in the
     * constructor.
     */
    public void hideRightArrow() {
        this.rightArrowIcon.setVisibility(GONE);
    }

    public void showRightArrow() {
        this.rightArrowIcon.setVisibility(VISIBLE);
    }

    public void hideRightIcon() {
        this.rightIconView.setVisibility(GONE);
    }

    /**
     * Replaces the image and always makes the icon visible, even after hideRightIcon.
     */
    public void setRightIcon(@DrawableRes int iconId) {
        this.rightIconView.setImageResource(iconId);
        this.rightIconView.setVisibility(VISIBLE);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnRightIconListener(OnRightIconListener listener) {
        this.rightIconListener = listener;
    }


    public interface OnItemClickListener {
        void onClick(View view);
    }

    public interface OnRightIconListener {
        void onClick(View view);
    }
}

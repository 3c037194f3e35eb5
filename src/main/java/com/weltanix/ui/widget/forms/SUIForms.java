/*
 * A form row that inflates a fixed layout, looks up seven child views and fills them from the
 * SUIForms styleable attributes. The constructor reads every string attribute first and sets the
 * arrow icon's visibility. It then passes each string through the same public setters that callers
 * use later, so XML and code follow one rule. Every text setter except setContent and the
 * resource-id setTitle hides its view when given null or empty text. The child views are public
 * fields, so callers can also change them directly, and each color setter has a resource-id form
 * and a packed-ARGB form.
 */
package com.weltanix.ui.widget.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

/**
 * 表单列表展示
 */
public class SUIForms extends LinearLayout {
    public TextView totalDescView;
    public TextView groupNameView;
    public TextView groupDescView;
    public TextView titleView;
    /**
     * setContent never hides this view, so an empty string leaves it visible but blank.
     */
    public TextView contentView;
    /**
     * Only the showArrow attribute in the constructor shows or hides this icon; no setter here
     * changes it.
     */
    public SUIIcon rightIconView;
    public TextView describeView;

    public SUIForms(Context context) {
        this(context, null);
    }

    public SUIForms(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIForms(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById calls below rely on; an id missing from the layout leaves its field null,
        // and the setters would then throw.
        LayoutInflater.from(context).inflate(R.layout.sui_forms, this);

        this.totalDescView = findViewById(R.id.forms_all_desc);
        this.groupNameView = findViewById(R.id.forms_group_name);
        this.groupDescView = findViewById(R.id.forms_group_desc);
        this.titleView = findViewById(R.id.forms_title);
        this.contentView = findViewById(R.id.forms_content);
        this.rightIconView = findViewById(R.id.forms_right_icon);
        this.describeView = findViewById(R.id.forms_desc);

        // Unset attributes read back as null here, and the setters below then hide those views.
        TypedArray tyArray = context.obtainStyledAttributes(attrs, R.styleable.SUIForms);

        String totalDesc = tyArray.getString(R.styleable.SUIForms_sui_forms_total_desc);
        String groupName = tyArray.getString(R.styleable.SUIForms_sui_group_name);
        String groupDesc = tyArray.getString(R.styleable.SUIForms_sui_group_desc);
        String title = tyArray.getString(R.styleable.SUIForms_sui_forms_title);
        String content = tyArray.getString(R.styleable.SUIForms_sui_forms_content);
        String desc = tyArray.getString(R.styleable.SUIForms_sui_forms_desc);

        // The arrow is shown only when the attribute is set to true.
        if (tyArray.getBoolean(R.styleable.SUIForms_sui_forms_showArrow, false)) {
            this.rightIconView.setVisibility(VISIBLE);
        } else {
            this.rightIconView.setVisibility(GONE);
        }

        setTotalDescribe(totalDesc);
        setGroupName(groupName);
        setGroupDesc(groupDesc);
        setTitle(title);
        setContent(content);
        setDescribe(desc);

        // Recycling hands the array back to the framework, so it must come after the last read
        // above.
        tyArray.recycle();
    }


    public void setTotalDescribe(String describe) {
        totalDescView.setText(describe);
        totalDescView.setVisibility(TextUtils.isEmpty(describe) ? GONE : VISIBLE);
    }

    public void setGroupName(String groupName) {
        groupNameView.setText(groupName);
        groupNameView.setVisibility(TextUtils.isEmpty(groupName) ? GONE : VISIBLE);
    }

    public void setGroupDesc(String groupDesc) {
        groupDescView.setText(groupDesc);
        groupDescView.setVisibility(TextUtils.isEmpty(groupDesc) ? GONE : VISIBLE);
    }

    /**
     * Sets text from a string resource but, unlike the String overload, leaves visibility as it
     * is, so a title hidden by an earlier empty string stays hidden.
     */
    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * Resolves the color resource through the view's context at call time, so the context's
     * current theme applies.
     */
    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleColorInt(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    /**
     * Converts the dp value to whole pixels through ScreenUtils before using it as the title's
     * minimum width.
     */
    public void setTitleMinWidth(float dpValue) {
        int minWidth = ScreenUtils.dpToPxTruncated(getContext(), dpValue);
        titleView.setMinWidth(minWidth);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentColor(@ColorRes int color) {
        contentView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setContentColorInt(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setDescribe(String describe) {
        describeView.setText(describe);
        describeView.setVisibility(TextUtils.isEmpty(describe) ? GONE : VISIBLE);
    }
}

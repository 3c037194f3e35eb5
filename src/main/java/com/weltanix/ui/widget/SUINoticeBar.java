/*
 * Builds a notice banner by inflating a fixed layout into this LinearLayout, then reading XML
 * attributes to pick one of four display styles. The constructor chain ends in init, which finds
 * the child views, lets applyAttributes read text, size and colour into fields and hand them to
 * setNoticeType, then sets the background, left icon and right icon by style. The text fields must
 * be filled before setNoticeType renders them. Later calls to the public setters change the same
 * child views, and setNoticeContent picks its text view from the noticeType chosen at
 * construction.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;

/**
 * 通知栏组件
 */
public class SUINoticeBar extends LinearLayout {

    /**
     * 通知栏的展示样式
     */
    public enum NoticeType {
        /**
         * 标准型通知栏
         */
        NORMAL(0),
        /**
         * 带图标通知栏
         */
        ICON(1),
        /**
         * 多展示行型通知栏
         */
        MULTIPLE(2),
        /**
         * 自定义型通知栏
         */
        CUSTOM(3);

        /**
         * Integer code matched against the sui_noticeType XML attribute; valueOf(int) looks it up.
         */
        private int value;

        NoticeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the four constants. A code with no match, such as 7 or -1, falls back
         * to NORMAL instead of throwing as the built-in valueOf(String) would.
         */
        public static NoticeType valueOf(int value) {
            for (NoticeType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            // 默认型的通知栏
            return NORMAL;
        }
    }

    /**
     * Child views are found in init from the inflated layout; the setters below rely on init
     * having run.
     */
    public LinearLayout container;
    public ImageView icon;
    public TextView content;
    public TextView multipleContent;
    public ImageView rightIcon;

    /**
     * Fixed at construction; setNoticeContent reads it to choose between content and
     * multipleContent, and no public method changes it.
     */
    public NoticeType noticeType;
    public String noticeText;
    public int noticeTextColor;
    public float noticeTextSize;
    /**
     * Pixel padding from a dimension resource. Every style uses it as left padding, and MULTIPLE
     * and CUSTOM also use it as right padding.
     */
    public int horizontalPadding;

    /**
     * Called after the close icon hides the bar. It is read at click time, so it may be set after
     * construction.
     */
    public OnClickListener deleteClickListener;

    public SUINoticeBar(Context context) {
        this(context, null);
    }

    public SUINoticeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUINoticeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The layout must be attached to this view first, because every findViewById below
        // searches its children.
        LayoutInflater.from(context).inflate(R.layout.sui_notice_bar, this);

        container = findViewById(R.id.notice_container);
        icon = findViewById(R.id.notice_icon);
        content = findViewById(R.id.notice_content);
        multipleContent = findViewById(R.id.notice_multiple_content);
        rightIcon = findViewById(R.id.notice_right_icon);
        horizontalPadding = getResources().getDimensionPixelSize(R.dimen.sui_dp_16);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SUINoticeBar);
        // An unset attribute gives 0, so the default style is NORMAL.
        noticeType = NoticeType.valueOf(typedArray.getInt(R.styleable.SUINoticeBar_sui_noticeType, 0));

        // Text, size and colour are read and the content view is laid out for the style before any
        // icon logic runs.
        applyAttributes(typedArray, noticeType);

        int backgroundColor = typedArray.getColor(R.styleable.SUINoticeBar_sui_noticeBackgroundColor,
                ContextCompat.getColor(getContext(), R.color.sui_color_nbc));
        container.setBackgroundColor(backgroundColor);

        if (noticeType == NoticeType.ICON) {
            // ICON always shows a left icon: the built-in notice image unless sui_noticeIcon names
            // another.
            int id = typedArray.getResourceId(R.styleable.SUINoticeBar_sui_noticeIcon,
                    R.mipmap.ic_notice);
            setNoticeIcon(id);
        }

        if (noticeType == NoticeType.CUSTOM) {
            // 自定义样式 如果有 sui_noticeIcon 属性并且设置了值，则显示该图标
            if (typedArray.hasValue(R.styleable.SUINoticeBar_sui_noticeIcon)) {
                // CUSTOM shows a left icon only when the attribute is present; NORMAL and MULTIPLE
                // get none from XML.
                int id = typedArray.getResourceId(R.styleable.SUINoticeBar_sui_noticeIcon, -1);
                setNoticeIcon(id);
            }
        }

        if (noticeType == NoticeType.NORMAL || noticeType == NoticeType.ICON) {
            // A sui_noticeSecondType of 0, which is also the default, picks the close image and
            // the hide-on-click behaviour below. Any other value picks the arrow image and
            // attaches no click handling.
            int rightIconIndex = typedArray.getInt(R.styleable.SUINoticeBar_sui_noticeSecondType, 0);
            int id = rightIconIndex == 0 ? R.mipmap.ic_notice_close : R.mipmap.ic_notice_arrow_right;
            setNoticeRightIcon(id);

            // 如果有 sui_noticeRightIcon 属性并且设置了值，则显示该图标
            if (typedArray.hasValue(R.styleable.SUINoticeBar_sui_noticeRightIcon)) {
                // An explicit sui_noticeRightIcon replaces only the image. The click behaviour
                // still follows rightIconIndex.
                id = typedArray.getResourceId(R.styleable.SUINoticeBar_sui_noticeRightIcon, R.mipmap.ic_notice_close);
                setNoticeRightIcon(id);
            }

            if (rightIconIndex == 0) {
                rightIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole bar is hidden before notifying, so the listener already sees
                        // it GONE.
                        setVisibility(GONE);
                        if (deleteClickListener != null) {
                            deleteClickListener.onClick(v);
                        }
                    }
                });
            }
        }

        // Every attribute is read above this point; the array must not be read after it is
        // recycled.
        typedArray.recycle();
    }

    /**
     * A missing text leaves noticeText null. Size and colour default to library resources, and the
     * size is kept in pixels.
     */
    public final void applyAttributes(TypedArray typedArray, NoticeType noticeType) {
        noticeText = typedArray.getString(R.styleable.SUINoticeBar_sui_noticeText);
        noticeTextSize = typedArray.getDimension(R.styleable.SUINoticeBar_sui_noticeTextSize,
                getResources().getDimension(R.dimen.sui_text_font_size_t4));
        noticeTextColor = typedArray.getColor(R.styleable.SUINoticeBar_sui_noticeTextColor,
                ContextCompat.getColor(getContext(), R.color.sui_color_b));

        setNoticeType(noticeType);
    }

    /**
     * NORMAL and ICON share one branch: single-line content with marquee scrolling and left
     * padding only. MULTIPLE switches to the second text view with padding on both sides. CUSTOM
     * uses the single view but ends overflow with an ellipsis.
     */
    private void setNoticeType(NoticeType type) {
        switch (type) {
            case NORMAL:
            case ICON:
                container.setPadding(horizontalPadding, 0, 0, 0);
                content.setVisibility(VISIBLE);
                multipleContent.setVisibility(GONE);
                content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                content.setText(noticeText);
                // The unit is raw pixels because getDimension has already converted the attribute.
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, noticeTextSize);
                content.setTextColor(noticeTextColor);
                break;
            case MULTIPLE:
                container.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                content.setVisibility(GONE);
                multipleContent.setVisibility(VISIBLE);
                multipleContent.setText(noticeText);
                multipleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, noticeTextSize);
                multipleContent.setTextColor(noticeTextColor);
                break;
            case CUSTOM:
                container.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                content.setVisibility(VISIBLE);
                multipleContent.setVisibility(GONE);
                content.setEllipsize(TextUtils.TruncateAt.END);
                content.setText(noticeText);
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, noticeTextSize);
                content.setTextColor(noticeTextColor);
                break;
        }
    }

    /**
     * 设置通知栏背景颜色
     *
     * @param color 背景颜色
     */
    public void setNoticeBackgroundColor(@ColorRes int color) {
        // Takes a colour resource id and resolves it. A packed ARGB value goes to
        // setNoticeBackgroundColorInt instead.
        container.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * 设置通知栏背景颜色
     *
     * @param color 背景颜色
     */
    public void setNoticeBackgroundColorInt(@ColorInt int color) {
        container.setBackgroundColor(color);
    }

    /**
     * 设置通知栏文本内容
     *
     * @param text 文本内容
     */
    public void setNoticeContent(String text) {
        // Changes only the text; the size and colour set at construction stay.
        if (noticeType == NoticeType.MULTIPLE) {
            multipleContent.setText(text);
        } else {
            content.setText(text);
        }
    }

    /**
     * 设置通知栏左图标
     *
     * @param path 图标路径id
     */
    public void setNoticeIcon(@DrawableRes int path) {
        // Both left-icon setters force the view visible, so calling one on a NORMAL or MULTIPLE
        // bar adds an icon.
        icon.setVisibility(VISIBLE);
        icon.setImageResource(path);
    }

    /**
     * 支持bitmap格式图片设置通知栏左图标
     *
     * @param bitmap bitmap格式的图片
     */
    public void setNoticeIcon(Bitmap bitmap) {
        icon.setVisibility(VISIBLE);
        icon.setImageBitmap(bitmap);
    }

    /**
     * 设置通知栏右图标
     *
     * @param path 图标路径id
     */
    public void setNoticeRightIcon(@DrawableRes int path) {
        // Shows the right icon but does not add or remove the close handler, which exists only if
        // the bar was built with second type 0.
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(path);
    }

    /**
     * 支持bitmap格式图片设置通知栏右图标
     *
     * @param bitmap bitmap格式的图片
     */
    public void setNoticeRightIcon(Bitmap bitmap) {
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageBitmap(bitmap);
    }

    /**
     * 设置删除按钮监听器
     *
     * @param listener 监听器
     */
    public void setOnDeleteClickListener(OnClickListener listener) {
        this.deleteClickListener = listener;
    }


}

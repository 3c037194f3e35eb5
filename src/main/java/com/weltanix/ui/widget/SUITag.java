/*
 * Draws a rounded tag around a text label, with a close icon for the deletable style and check
 * behaviour for the two selectable styles. initAttributes inflates sui_tag and maps the integer
 * XML attributes to TagStyle, TagStatus and TagEllipse. It derives the text, background and border
 * colours from style and status unless XML supplies them, and keeps the XML colours so later
 * status changes do not overwrite them. dispatchDraw paints the background and border itself
 * before the children are drawn. For selectable styles, touches are intercepted, a press toggles
 * the status, updateStatusColors recolours the tag and the check listener is notified.
 */
package com.weltanix.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltanix.ui.R;

import app.resource.ScreenUtils;

public class SUITag extends ConstraintLayout {

    /**
     * Called from toggleStatus after the new status and colours have been applied. It carries no
     * arguments, so a listener has to query the tag for its new state.
     */
    public interface OnCheckListener {
        public abstract void onCheckChanged();
    }

    /**
     * The integer values are what the tag_status attribute is matched against in initAttributes.
     */
    public enum TagStatus {
        NORMAL(0),
        CHECKED(1),
        DISABLED(2);

        private int value;

        TagStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Overloads the String-based valueOf that every enum has. An integer with no matching
         * constant gives NORMAL; for example, valueOf(7) returns NORMAL.
         */
        public static TagStatus valueOf(int value) {
            // 遍历枚举的所有常量
            for (TagStatus tagStatus : TagStatus.values()) {
                // 如果参数值与枚举常量的值相等，则返回该常量
                if (tagStatus.getValue() == value) {
                    return tagStatus;
                }
            }
            // 如果没有找到匹配的常量，则返回默认值
            return NORMAL;
        }
    }

    public enum TagStyle {
        BASIC(0),
        HOLLOW(1),
        MARK(2),
        MARKETING(3),
        SELECTABLE(4),
        SELECTABLE_BORDERED(5),
        DELETABLE(6),
        GENERAL(7);

        private int value;

        TagStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * An unknown integer gives BASIC, so an out-of-range tag_style falls back to the style
         * that gets the sui_color_mr background.
         */
        public static TagStyle valueOf(int value) {
            // 遍历枚举的所有常量
            for (TagStyle tagStyle : TagStyle.values()) {
                // 如果参数值与枚举常量的值相等，则返回该常量
                if (tagStyle.getValue() == value) {
                    return tagStyle;
                }
            }
            // 如果没有找到匹配的常量，则返回默认值
            return BASIC;
        }
    }

    public enum TagEllipse {
        START(0),
        MIDDLE(1),
        END(2);

        private int value;

        TagEllipse(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * An unknown integer gives END, which is also the default value initAttributes passes.
         */
        public static TagEllipse valueOf(int value) {
            // 遍历枚举的所有常量
            for (TagEllipse tagEllipse : TagEllipse.values()) {
                // 如果参数值与枚举常量的值相等，则返回该常量
                if (tagEllipse.getValue() == value) {
                    return tagEllipse;
                }
            }
            // 如果没有找到匹配的常量，则返回默认值
            return END;
        }
    }

    public SUITag(Context context) {
        this(context, null);
    }

    public TextView contentText;
    public SUIIcon closeIcon;

    /**
     * Set in initAttributes; status later changes through toggleStatus and setCheckStatus.
     */
    public TagStyle style;
    public TagStatus status;
    public TagEllipse ellipse;
    /**
     * Stroke width in pixels, fixed at 1 dp by initAttributes and not read from XML.
     */
    public int borderWidth;

    /**
     * 背景色
     */
    public int backgroundColor;
    /**
     * 边框颜色
     */
    public int borderColor;
    /**
     * Corner radius in pixels, used for every shape in dispatchDraw; for MARK it rounds only the
     * right-hand corners.
     */
    public float radius;

    /**
     * XML 中设置的颜色，0 表示未设置
     */
    private int xmlBackgroundColor;
    /**
     * These hold the XML colours as read, before any defaults are filled in. updateStatusColors
     * changes a colour only when its XML value is 0, so a colour explicitly set to fully
     * transparent 0x00000000 in XML also counts as unset.
     */
    private int xmlBorderColor;
    private int xmlTextColor;

    /**
     * 画笔、边界线
     */
    public Paint paint = new Paint();
    /**
     * Reused by every dispatchDraw call and rewritten in each branch before use.
     */
    public RectF bounds = new RectF();

    public OnCheckListener checkListener;

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.sui_tag, this);


        closeIcon = findViewById(R.id.sui_tag_close);
        contentText = findViewById(R.id.sui_tag_text);

        TypedArray UISTagAttrs = context.obtainStyledAttributes(attrs, R.styleable.SUITag);

        // Each integer is mapped through the enum's valueOf(int) overload, so unknown values fall
        // back per enum. The ellipse default of 2 maps to END.
        style = TagStyle.valueOf(UISTagAttrs.getInt(R.styleable.SUITag_tag_style, 0));
        status = TagStatus.valueOf(UISTagAttrs.getInt(R.styleable.SUITag_tag_status, 0));
        ellipse = TagEllipse.valueOf(UISTagAttrs.getInt(R.styleable.SUITag_tag_ellipse, 2));

        contentText.setText(UISTagAttrs.getString(R.styleable.SUITag_android_text));

        // The default is 12 sp converted by spToPx. applyDimension with COMPLEX_UNIT_PX returns
        // its input unchanged, and setTextSize is told the size is already in pixels, so no
        // further scaling is applied.
        float textSize = UISTagAttrs.getDimension(R.styleable.SUITag_android_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                ScreenUtils.spToPx(context, 12.0F), getResources().getDisplayMetrics()));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        int textColor = UISTagAttrs.getColor(R.styleable.SUITag_android_textColor, 0);
        xmlTextColor = textColor;
        // With no XML text colour, HOLLOW and checked selectable tags use sui_color_mr, and
        // unchecked or disabled selectable tags and DELETABLE use sui_color_b. GENERAL uses
        // sui_color_n5, and BASIC, MARK and MARKETING fall through to sui_color_w.
        if (textColor == 0) {
            switch (style) {
                case HOLLOW:
                    contentText.setTextColor(getResources().getColor(R.color.sui_color_mr));
                    break;
                case SELECTABLE:
                case SELECTABLE_BORDERED:
                    switch (status) {
                        case CHECKED:
                            contentText.setTextColor(getResources().getColor(R.color.sui_color_mr));
                            break;
                        default:
                            contentText.setTextColor(getResources().getColor(R.color.sui_color_b));
                            break;
                    }
                    break;
                case DELETABLE:
                    contentText.setTextColor(getResources().getColor(R.color.sui_color_b));
                    break;
                case GENERAL:
                    contentText.setTextColor(getResources().getColor(R.color.sui_color_n5));
                    break;
                default:
                    contentText.setTextColor(getResources().getColor(R.color.sui_color_w));
                    break;
            }
        } else {
            contentText.setTextColor(textColor);
        }

        // END needs no call here, so the TextView keeps whatever ellipsize setting the layout
        // defines.
        switch (ellipse) {
            case START:
                contentText.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case MIDDLE:
                contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            default:
                break;
        }

        borderWidth = ScreenUtils.dpToPxTruncated(context, 1.0F);
        backgroundColor = UISTagAttrs.getColor(R.styleable.SUITag_tag_background_color, 0);
        borderColor = UISTagAttrs.getColor(R.styleable.SUITag_tag_border_color, 0);
        xmlBackgroundColor = backgroundColor;
        xmlBorderColor = borderColor;

        // Selectable styles pick their background by status, and BASIC and MARK use sui_color_mr.
        // HOLLOW, MARKETING, DELETABLE and GENERAL stay at 0, and outside MARK a 0 background
        // means dispatchDraw paints no fill.
        if (backgroundColor == 0) {
            switch (style) {
                case SELECTABLE:
                case SELECTABLE_BORDERED:
                    switch (status) {
                        case CHECKED:
                            backgroundColor = getResources().getColor(R.color.sui_color_tag_selected_bg);
                            break;
                        default:
                            backgroundColor = getResources().getColor(R.color.sui_color_n1);
                            break;
                    }
                    break;
                case BASIC:
                case MARK:
                    backgroundColor = getResources().getColor(R.color.sui_color_mr);
                    break;
            }
        }

        // HOLLOW and checked SELECTABLE_BORDERED tags use sui_color_mr, and GENERAL uses
        // sui_color_n4. All other cases keep 0, and dispatchDraw then paints no border.
        if (borderColor == 0) {
            // 用户没有设置边框颜色
            switch (style) {
                case HOLLOW:
                    borderColor = getResources().getColor(R.color.sui_color_mr);
                    break;
                case SELECTABLE_BORDERED:
                    switch (status) {
                        case CHECKED:
                            borderColor = getResources().getColor(R.color.sui_color_mr);
                            break;
                        default:
                            break;
                    }
                    break;
                case GENERAL:
                    borderColor = getResources().getColor(R.color.sui_color_n4);
                    break;
                default:
                    break;
            }
        }

        // The default radius is 12 dp in pixels; as with the text size, applyDimension with PX
        // leaves the value unchanged.
        radius = UISTagAttrs.getDimension(R.styleable.SUITag_android_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        ScreenUtils.dpToPxTruncated(context, 12.0F), getResources().getDisplayMetrics()));

        // The close icon is shown only for DELETABLE.
        switch (style) {
            case DELETABLE:
                closeIcon.setVisibility(VISIBLE);
                break;
            default:
                closeIcon.setVisibility(GONE);
                break;
        }

        UISTagAttrs.recycle();
    }

    public SUITag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUITag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * 按选中状态更新背景色、边框颜色和文字颜色
     */
    public final void updateStatusColors() {
        // Only NORMAL uses the unchecked colours; CHECKED and DISABLED both get the checked
        // background and text colour. Each colour changes only if its XML value was 0, so explicit
        // XML colours survive toggling. In NORMAL the border is cleared to 0, which leaves the
        // fill-only branch in dispatchDraw.
        if (status == TagStatus.NORMAL) {
            if (xmlBackgroundColor == 0)
                backgroundColor = getResources().getColor(R.color.sui_color_n1);
            if (xmlBorderColor == 0)
                borderColor = 0;
            if (xmlTextColor == 0)
                contentText.setTextColor(getResources().getColor(R.color.sui_color_b));
        } else {
            if (xmlBackgroundColor == 0)
                backgroundColor = getResources().getColor(R.color.sui_color_tag_selected_bg);
            if (style == TagStyle.SELECTABLE_BORDERED && xmlBorderColor == 0)
                borderColor = getResources().getColor(R.color.sui_color_mr);
            if (xmlTextColor == 0)
                contentText.setTextColor(getResources().getColor(R.color.sui_color_mr));
        }

        // Requests a redraw so dispatchDraw paints with the new background and border colours.
        invalidate();
    }

    /**
     * DISABLED also counts as checked, because only NORMAL returns false.
     */
    public boolean isChecked() {
        return status != TagStatus.NORMAL;
    }

    /**
     * Acts only on the two selectable styles and never on a DISABLED tag; NORMAL becomes CHECKED
     * and CHECKED becomes NORMAL. Colours are updated before the listener runs, so the listener
     * sees the final state.
     */
    public final void toggleStatus() {
        if (style == TagStyle.SELECTABLE || style == TagStyle.SELECTABLE_BORDERED) {
            if (status != TagStatus.DISABLED) {
                status = (status == TagStatus.NORMAL) ? TagStatus.CHECKED : TagStatus.NORMAL;
                updateStatusColors();

                if (checkListener != null)
                    checkListener.onCheckChanged();
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // MARK ignores borderColor and fills the whole measured area with a path. The radii pairs
        // run top-left, top-right, bottom-right, bottom-left, so the left edge stays square and
        // the right corners use radius.
        if (style == TagStyle.MARK) {
            bounds.top = 0;
            bounds.left = 0;
            bounds.right = getMeasuredWidth();
            bounds.bottom = getMeasuredHeight();

            float[] mRadii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};// 内圆弧半径
            Path path = new Path();
            // 计算内圆的边框
            path.addRoundRect(bounds, mRadii, Path.Direction.CW);

            // 绘制背景色
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawPath(path, paint);
        } else if (backgroundColor != 0 && borderColor != 0) {
            // 绘制边框
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            paint.setAntiAlias(true);
            paint.setDither(true);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the view. Example: a 2 px border on a 100 by 40 view gives bounds from
            // 1 to 99 and 1 to 39.
            bounds.left = bounds.top = borderWidth * 0.5f;
            bounds.right = getMeasuredWidth() - borderWidth * 0.5f;
            bounds.bottom = getMeasuredHeight() - borderWidth * 0.5f;
            canvas.drawRoundRect(bounds, radius, radius, paint);

            // Shrinking by another half width starts the fill where the stroke's inner edge ends,
            // from 2 to 98 and 2 to 38 in that example, so the fill does not paint over the
            // border.
            bounds.inset(borderWidth * 0.5f, borderWidth * 0.5f);

            // 绘制背景色
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            paint.setStrokeWidth(borderWidth);
            paint.setAntiAlias(true);
            paint.setDither(true);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        } else if (borderColor != 0) {
            // Border only, which by default is the case for HOLLOW and GENERAL; it uses the same
            // half-width inset as the branch above.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            paint.setAntiAlias(true);

            bounds.left = bounds.top = borderWidth * 0.5f;
            bounds.right = getMeasuredWidth() - borderWidth * 0.5f;
            bounds.bottom = getMeasuredHeight() - borderWidth * 0.5f;
            canvas.drawRoundRect(bounds, radius, radius, paint);
        } else if (backgroundColor != 0) {
            // Fill only, over the full measured size with no inset.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            bounds.top = 0;
            bounds.left = 0;
            bounds.right = getMeasuredWidth();
            bounds.bottom = getMeasuredHeight();
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }

        // Called last so the text and close icon are drawn over the painted background.
        super.dispatchDraw(canvas);
    }

    public TextView getTextView() {
        return contentText;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Selectable tags intercept every touch from their children, so presses on the text arrive
        // in onTouchEvent below.
        switch (style) {
            case SELECTABLE:
            case SELECTABLE_BORDERED:
                return true;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (style) {
            case SELECTABLE:
            case SELECTABLE_BORDERED:
                // A DISABLED selectable tag skips this block and falls through to the default
                // case, which has no break before it, and gets the standard ConstraintLayout
                // handling.
                if (status != TagStatus.DISABLED) {
                    // Toggles on ACTION_DOWN rather than on release. Returning true keeps the rest
                    // of the gesture with this view, and those later events do not toggle again.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        toggleStatus();

                    return true;
                }
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setCheckListener(@Nullable OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Does nothing for non-selectable styles. Unlike toggleStatus, it never calls the check
     * listener. Setting DISABLED skips updateStatusColors and invalidate, so the current colours
     * stay as they are.
     */
    public void setCheckStatus(TagStatus status) {
        switch (style) {
            case SELECTABLE:
            case SELECTABLE_BORDERED:
                this.status = status;
                if (status != TagStatus.DISABLED)
                    updateStatusColors();

                break;
            default:
                break;
        }
    }

    public void setText(String text) {
        contentText.setText(text);
    }
}

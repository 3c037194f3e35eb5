/*
 * Builds a settings-style form row by inflating its own layout into itself, binding the child
 * views, and then styling them from the XML attributes. The row has left text, a tip, optional
 * icons, right text and a trailing icon-font glyph. A hidden badge is anchored to the rlTt
 * container during construction. After that, callers change the row only through the setters and
 * getters, which act directly on the bound children. Construction order matters: inflate, bind,
 * read attributes, build the badge, and only then recycle the TypedArray.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.ui.R;

import app.resource.ScreenUtils;

import form.FormItemView;

import q.rorbin.badgeview.QBadgeView;

public class WTTView extends RelativeLayout implements FormItemView {

    /**
     * All of these fields are filled by ButterKnife.bind in the constructor, so they are null
     * until that call has run.
     */
    @BindView(2802)
    public ImageView widgetTtBankIcon;
    @BindView(2803)
    public ImageView widgetTtIcon;
    @BindView(2805)
    public TextView widgetTtLeft;
    @BindView(2812)
    public TextView widgetTtLeftTwo;
    @BindView(2806)
    public LinearLayout widgetTtLinearLayout;
    @BindView(2807)
    public SUIIcon widgetTtNext;
    @BindView(2808)
    public TextView widgetTtRight;
    @BindView(2809)
    public RelativeLayout widgetTtRightWrap;
    @BindView(2811)
    public TextView widgetTtTip;
    @BindView(2804)
    public RelativeLayout rlTt;

    /**
     * Created hidden in the constructor and shown by setBadgeNum. No method in this class hides it
     * again.
     */
    public QBadgeView badgeView;

    public WTTView(Context context) {
        // With null attrs, every hasValue check is false and both texts are read as null, so the
        // row keeps its layout defaults with empty left and right text.
        this(context, null);
    }

    public WTTView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root, which is this view. Binding
        // contentView therefore binds the whole widget.
        View contentView = inflater.inflate(R.layout.widget_tt_view, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.brisatix);

        // Binding must come before any attribute is applied, because every step below touches the
        // bound fields.
        ButterKnife.bind(contentView);

        // These are plain Strings, so setLeftText and setRightText below resolve to the String
        // overloads, not the resource-id ones. An absent attribute gives null, which shows as
        // empty text.
        String leftText = ta.getString(R.styleable.brisatix_leftText);
        String rightText = ta.getString(R.styleable.brisatix_rightText);

        //0代表显示，8代表隐藏，4是其他
        int nextVisibity1 = ta.getInteger(R.styleable.brisatix_next_visibility, 0);
        // The value is mapped onto the View visibility constants. If the attribute is absent, the
        // default is 0 and the glyph is VISIBLE. A value of 8 gives GONE, and any other value, for
        // example 4 or 1, gives INVISIBLE.
        if (nextVisibity1 == 0) {
            widgetTtNext.setVisibility(View.VISIBLE);
        } else if (nextVisibity1 == 8) {
            widgetTtNext.setVisibility(View.GONE);
        } else {
            widgetTtNext.setVisibility(View.INVISIBLE);
        }

        // The icon is made visible only when the attribute is set. Otherwise its visibility comes
        // from the layout.
        if (ta.hasValue(R.styleable.brisatix_icon)) {
            widgetTtIcon.setVisibility(View.VISIBLE);
            widgetTtIcon.setImageResource(ta.getResourceId(R.styleable.brisatix_icon, 0));
        }

        setLeftText(leftText);
        setRightText(rightText);

        if (ta.hasValue(R.styleable.brisatix_leftTextColor)) {
            // The color is read as a resource id and resolved through ContextCompat, so the
            // attribute must reference a color resource. The -1 default is never used because
            // hasValue guards the read.
            widgetTtLeft.setTextColor(ContextCompat.getColor(getContext(), ta.getResourceId(R.styleable.brisatix_leftTextColor, -1)));
        }
        if (ta.hasValue(R.styleable.brisatix_leftTextSize)) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being
            // scaled a second time.
            widgetTtLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.brisatix_leftTextSize, -1));
        }
        if (ta.hasValue(R.styleable.brisatix_rightTextColor)) {
            widgetTtRight.setTextColor(ContextCompat.getColor(getContext(), ta.getResourceId(R.styleable.brisatix_rightTextColor, -1)));
        }
        if (ta.hasValue(R.styleable.brisatix_rightTextSize)) {
            widgetTtRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.brisatix_rightTextSize, -1));
        }

        if (ta.hasValue(R.styleable.brisatix_rightIconText)) {
            // The trailing glyph is text in an icon font, set through SUIIcon.setIconFont.
            widgetTtNext.setIconFont(ta.getString(R.styleable.brisatix_rightIconText));
        }
        if (ta.hasValue(R.styleable.brisatix_rightIconTextColor)) {
            widgetTtNext.setTextColor(ContextCompat.getColor(getContext(), ta.getResourceId(R.styleable.brisatix_rightIconTextColor, -1)));
        }
        if (ta.hasValue(R.styleable.brisatix_rightIconTextSize)) {
            widgetTtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.brisatix_rightIconTextSize, -1));
        }

        if (ta.hasValue(R.styleable.brisatix_leftTip)) {
            // The tip is only set when present, so an absent attribute leaves the layout's tip
            // text in place.
            setTip(ta.getString(R.styleable.brisatix_leftTip));
        }
        if (ta.hasValue(R.styleable.brisatix_leftTipTextSize)) {
            widgetTtTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.brisatix_leftTipTextSize, -1));
        }
        if (ta.hasValue(R.styleable.brisatix_leftTipTextColor)) {
            widgetTtTip.setTextColor(ContextCompat.getColor(getContext(), ta.getResourceId(R.styleable.brisatix_leftTipTextColor, -1)));
        }
        // Children never take focus, so the row itself is the only focus target.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // The badge attaches to rlTt at its top-end corner, with no shadow. The boolean arguments
        // are the QBadgeView dp-value flags for the offset, text size and padding, and the text
        // starts empty.
        badgeView = (QBadgeView) new QBadgeView(getContext())
                .bindTarget(rlTt)
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.cff))
                .setShowShadow(false)
                .setBadgeTextColor(ContextCompat.getColor(getContext(), R.color.cff2))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0, 2, true)
                .setBadgeTextSize(1, true)
                .setBadgePadding(2, true)
                .setBadgeText("");
        badgeView.setVisibility(GONE);
        // Recycled last, after every attribute read, because the TypedArray must not be used once
        // it has been returned.
        ta.recycle();

    }


    /**
     * This overload takes a string resource id. The String overload below takes literal text.
     */
    public void setLeftText(@StringRes int resId) {
        this.widgetTtLeft.setText(resId);
    }

    public void setRightText(@StringRes int resId) {
        this.widgetTtRight.setText(resId);
    }

    /**
     * The color is a resource id resolved through ContextCompat, not an ARGB value.
     */
    public void setRightTextAndColorRes(@StringRes int text, @ColorRes int resId) {
        this.widgetTtRight.setText(text);
        this.widgetTtRight.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setRightTextAndColor(String text, @ColorRes int resId) {
        this.widgetTtRight.setText(text);
        this.widgetTtRight.setTextColor(ContextCompat.getColor(getContext(), resId));
    }


    /**
     * Getting this view also makes it VISIBLE, so calling the getter is enough to reveal the bank
     * icon.
     */
    public ImageView getBankIconView() {
        widgetTtBankIcon.setVisibility(View.VISIBLE);
        return widgetTtBankIcon;
    }

    /**
     * Like getBankIconView, this forces the icon VISIBLE as a side effect of returning it.
     */
    public ImageView getIconView() {
        widgetTtIcon.setVisibility(View.VISIBLE);
        return widgetTtIcon;
    }

    public TextView getLeftTextTwo() {
        return widgetTtLeftTwo;
    }


    /**
     * This returns a copy of the current text as a String, never null.
     */
    public String getRightText() {
        return widgetTtRight.getText().toString();
    }

    public TextView getWidgetTtLeft() {
        return widgetTtLeft;
    }

    public SUIIcon getWidgetTtNext() {
        return widgetTtNext;
    }

    public TextView getWidgetTtRight() {
        return widgetTtRight;
    }

    public RelativeLayout getWidgetTtRightWrap() {
        return widgetTtRightWrap;
    }

    public TextView getWidgetTtTip() {
        return widgetTtTip;
    }

    /**
     * The argument is in dp and is converted by ScreenUtils.dpToPxTruncated. It is applied as the
     * glyph's left margin. The cast requires the glyph's parent to be a RelativeLayout.
     */
    public void setArrowRightLayoutParams(int rightMar) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) widgetTtNext.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.dpToPxTruncated(getContext(), rightMar);

        widgetTtNext.setLayoutParams(layoutParams);
    }

    /**
     * Any value except "-1", including null, makes the badge visible. "-1" leaves it unchanged.
     * The badge text is not updated here.
     */
    public void setBadgeNum(String num) {
        if (!"-1".equals(num))
            badgeView.setVisibility(VISIBLE);
    }

    /**
     * The style flag is passed to Typeface.defaultFromStyle, for example Typeface.BOLD, and
     * applies to the left text.
     */
    public void setBankTypeface(int typeface) {
        widgetTtLeft.setTypeface(Typeface.defaultFromStyle(typeface));
    }

    public void setIconVisibility(int visibility) {
        widgetTtIcon.setVisibility(visibility);
    }

    public void setLeftText(String leftText) {
        widgetTtLeft.setText(leftText);
    }

    public void setLeftTextColor(@ColorRes int resId) {
        widgetTtLeft.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setLeftTextColorInt(@ColorInt int colorInt) {
        widgetTtLeft.setTextColor(colorInt);
    }

    public void setNextVisibility(int visibility) {
        widgetTtNext.setVisibility(visibility);
    }

    public void setRightIconText(String rightText) {
        widgetTtNext.setIconFont(rightText);
    }

    public void setRightIconTextColor(@ColorRes int resId) {
        widgetTtNext.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setRightIconTextColorInt(@ColorInt int colorInt) {
        widgetTtNext.setTextColor(colorInt);
    }

    public void setRightIconTextSize(float size) {
        widgetTtNext.setTextSize(size);
    }

    /**
     * This overload takes a CharSequence and sets the right text.
     */
    public void setRightText(CharSequence leftText) {
        widgetTtRight.setText(leftText);
    }


    public void setRightTextBackground(android.graphics.drawable.Drawable drawable) {
        // The text is cleared before the background is set, so only the drawable shows.
        widgetTtRight.setText("");
        widgetTtRight.setBackground(drawable);
    }

    public void setRightTextColor(@ColorRes int resId) {
        widgetTtRight.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setRightTextColorInt(@ColorInt int colorInt) {
        widgetTtRight.setTextColor(colorInt);
    }

    /**
     * The height is in pixels and is written into the existing params object in place. It takes
     * effect on the next layout pass. If there are no params yet, the call does nothing.
     */
    public void setRightTextHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) widgetTtLinearLayout.getLayoutParams();
        if(layoutParams!=null){
            layoutParams.height = height;
        }
    }

    /**
     * This writes to the tip view, the same one the leftTip attribute fills in the constructor.
     */
    public void setTip(CharSequence leftText) {
        widgetTtTip.setText(leftText);
    }
}

/*
 * A checkable row that shows an icon-font glyph and an optional text label, inflated from a layout
 * resource. Its state (checked, enabled, two glyph names, four icon colors, label text) is read
 * from XML attributes in the constructor. Every setter stores a field and then calls updateView,
 * which redraws the icon and label from the current fields. A tap on the inner content layout
 * toggles the check state only when enabled, redraws, then notifies the optional listener. Setting
 * the state through setCheck redraws but never calls the listener.
 */
package com.weltanix.ui.widget.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public class SUICheckBoxLayout extends RelativeLayout {

    /**
     * Child views are looked up once in initView; updateView relies on all three being present in
     * the inflated layout.
     */
    private LinearLayout ll_content_layout;
    private SUIIcon sui_icon;
    private TextView tv_content;

    private String contentStr;
    private String iconStr, iconSelectStr;
    private boolean isCheck, isEnable;
    /**
     * Initial values act as the defaults, because each getColor call in the constructor passes the
     * current field as its fallback.
     */
    private int iconNormalColor = 0xff999999, iconSelectColor = 0xffEE9E00, iconInvalidNormalColor = 0xffDCDEE0, iconInvalidSelectColor = 0xffCCCCCC;

    private CheckoutListener checkoutListener;

    public SUICheckBoxLayout(Context context) {
        this(context, null);
    }

    public SUICheckBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUICheckBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before initView, since findViewById can only find children that
        // inflation has added to this layout.
        LayoutInflater.from(context).inflate(R.layout.sui_checkbox_layout, this);
        initView();

        // With the one-argument constructor attrs is null, so no attribute is set and every
        // fallback below applies.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SUICheckBoxLayout, defStyleAttr, 0);

        contentStr = typedArray.getString(R.styleable.SUICheckBoxLayout_checkbox_layout_content);
        iconStr = typedArray.getString(R.styleable.SUICheckBoxLayout_checkbox_layout_icon);
        iconSelectStr = typedArray.getString(R.styleable.SUICheckBoxLayout_checkbox_layout_select_icon);
        isCheck = typedArray.getBoolean(R.styleable.SUICheckBoxLayout_checkbox_layout_is_check, false);
        isEnable = typedArray.getBoolean(R.styleable.SUICheckBoxLayout_checkbox_layout_is_enable, true);
        iconNormalColor = typedArray.getColor(R.styleable.SUICheckBoxLayout_checkbox_layout_icon_normal_color, iconNormalColor);
        iconSelectColor = typedArray.getColor(R.styleable.SUICheckBoxLayout_checkbox_layout_icon_select_color, iconSelectColor);
        iconInvalidNormalColor = typedArray.getColor(R.styleable.SUICheckBoxLayout_checkbox_layout_invalid_icon_normal_color, iconInvalidNormalColor);
        iconInvalidSelectColor = typedArray.getColor(R.styleable.SUICheckBoxLayout_checkbox_layout_invalid_icon_select_color, iconInvalidSelectColor);

        // Runs once, after every attribute has been read, so the first draw sees the complete XML
        // state.
        updateView();

        // Recycling returns the array to the framework, so it must not be read after this point.
        typedArray.recycle();
    }

    private void initView() {

        ll_content_layout = findViewById(R.id.ll_content_layout);
        sui_icon = findViewById(R.id.sui_icon);
        tv_content = findViewById(R.id.tv_content);

        // Only taps inside the content layout toggle the state, not taps elsewhere in this
        // RelativeLayout.
        ll_content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When disabled, a tap does nothing: no toggle, no redraw and no callback.
                if (!isEnable) return;
                isCheck = !isCheck;
                updateView();
                // The listener runs after the redraw, so calling isCheck() inside the callback
                // already returns the new value.
                if (checkoutListener != null)
                    checkoutListener.onCheckout(isCheck, contentStr);
            }
        });

    }

    /**
     * Chooses the glyph by check state, falling back to a built-in glyph name when the configured
     * one is null or empty. The icon color comes from a two-by-two choice on enabled and checked:
     * enabled and checked gives iconSelectColor, disabled and unchecked gives
     * iconInvalidNormalColor.
     */
    private void updateView() {

        //icon
        sui_icon.setIconFont(isCheck ?
                TextUtils.isEmpty(iconSelectStr) ? "bi-b-chosen-fill" : iconSelectStr
                :
                TextUtils.isEmpty(iconStr) ? "bi-b-circle" : iconStr
        );

        sui_icon.setTextColor(isEnable ?
                isCheck ? iconSelectColor : iconNormalColor
                :
                isCheck ? iconInvalidSelectColor : iconInvalidNormalColor
        );

        //content
        tv_content.setVisibility(TextUtils.isEmpty(contentStr) ? GONE : VISIBLE);
        // A null or empty label hides the text view, so no empty gap is left beside the icon.
        tv_content.setText(contentStr);

        // The label color depends only on the enabled flag, never on the check state.
        tv_content.setTextColor(getResources().getColor(isEnable ? R.color.sui_color_b : R.color.sui_color_n5));

    }


    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
        updateView();
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
        updateView();
    }

    public String getIconSelectStr() {
        return iconSelectStr;
    }

    public void setIconSelectStr(String iconSelectStr) {
        this.iconSelectStr = iconSelectStr;
        updateView();
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Redraws without notifying the listener, so code that sets the state directly sees no
     * onCheckout call.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        updateView();
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Changes only this class's own flag, which drives the colors and the click guard; it does not
     * call View.setEnabled.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
        updateView();
    }

    public int getIconNormalColor() {
        return iconNormalColor;
    }

    public void setIconNormalColor(int iconNormalColor) {
        this.iconNormalColor = iconNormalColor;
        updateView();
    }

    public int getIconSelectColor() {
        return iconSelectColor;
    }

    public void setIconSelectColor(int iconSelectColor) {
        this.iconSelectColor = iconSelectColor;
        updateView();
    }

    public int getIconInvalidNormalColor() {
        return iconInvalidNormalColor;
    }

    public void setIconInvalidNormalColor(int iconInvalidNormalColor) {
        this.iconInvalidNormalColor = iconInvalidNormalColor;
        updateView();
    }

    public int getIconInvalidSelectColor() {
        return iconInvalidSelectColor;
    }

    public void setIconInvalidSelectColor(int iconInvalidSelectColor) {
        this.iconInvalidSelectColor = iconInvalidSelectColor;
        updateView();
    }

    /**
     * Holds a single listener; a later call replaces it and null removes it.
     */
    public void setOnCheckoutListener(CheckoutListener checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    /**
     * text is the current label, which is null when no content was configured.
     */
    public interface CheckoutListener {
        void onCheckout(boolean isCheck, String text);
    }

}

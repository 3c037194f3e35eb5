/*
 * Banner that shows the state of a bank card setting: verifying, submit failed, set failed or
 * default card. Each state has its own background, icon and text, and hide removes the banner. The
 * inner layout's padding is read once after inflation and put back after every background change.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.rennevel.R;

import form.FormItemView;

/**
 * 银行卡状态view
 */

public class WBankStatusView extends RelativeLayout implements FormItemView {

    @BindView(R.id.widget_layout)
    public LinearLayout widgetLayout;

    @BindView(R.id.widget_icon)
    public ImageView widgetIcon;

    @BindView(R.id.widget_text)
    public TextView widgetText;

    /**
     * Padding of widgetLayout as inflated from XML, captured once in the constructor.
     */
    public int paddingTop, paddingBottom, paddingLeft, paddingRight;

    public WBankStatusView(Context context) {
        // Delegates to the attribute constructor so the layout is always inflated and bound.
        this(context, null);
    }

    public WBankStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.widget_bank_status_view, this, true);
        // Binds the annotated fields of this view against the inflated content.
        ButterKnife.bind(this, contentView);

        paddingTop = widgetLayout.getPaddingTop();
        paddingLeft = widgetLayout.getPaddingLeft();
        paddingRight = widgetLayout.getPaddingRight();
        paddingBottom = widgetLayout.getPaddingBottom();
    }

    public void hide() {
        // Only the inner layout is hidden; this view's own visibility is not changed.
        widgetLayout.setVisibility(GONE);
    }

    public void showVerifying() {
        widgetLayout.setVisibility(VISIBLE);
        widgetLayout.setBackgroundResource(R.drawable.bg_radius_10_c9b);
        // Setting a background can replace the view's padding with the drawable's own, so the
        // saved padding is applied again right after it.
        widgetLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        widgetIcon.setImageResource(R.mipmap.ic_bankcard_verifing);
        widgetText.setText("设置中...");
    }

    /**
     * Shares its background and icon with showSetFailed; only the text differs.
     */
    public void showSubmitFailed() {
        widgetLayout.setVisibility(VISIBLE);
        widgetLayout.setBackgroundResource(R.drawable.bg_radius_10_cd2);
        widgetLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        widgetIcon.setImageResource(R.mipmap.ic_bankcard_verify_fail);
        widgetText.setText("提交失败");
    }

    public void showSetFailed() {
        widgetLayout.setVisibility(VISIBLE);
        widgetLayout.setBackgroundResource(R.drawable.bg_radius_10_cd2);
        widgetLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        widgetIcon.setImageResource(R.mipmap.ic_bankcard_verify_fail);
        widgetText.setText("设置失败");
    }

    public void showDefaultCard(boolean isPublic) {
        widgetLayout.setVisibility(VISIBLE);
        widgetLayout.setBackgroundResource(R.drawable.bg_radius_10_c35);
        widgetLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        widgetIcon.setImageResource(R.mipmap.ic_bankcard_verify_success);
        // isPublic only changes the wording: 默认提现账户 when true, 默认银行卡 otherwise.
        widgetText.setText(isPublic ? "默认提现账户" : "默认银行卡");
    }

}

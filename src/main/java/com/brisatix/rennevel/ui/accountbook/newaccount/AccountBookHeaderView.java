/*
 * Inflates the account-book header layout into this frame and exposes its text, button and image
 * views as public fields for callers to fill. The views are looked up during construction, so they
 * are ready as soon as the constructor returns. setExpand then switches the arrow icon and the
 * rounded white background between the expanded and collapsed looks.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

import app.resource.ScreenUtils;

public class AccountBookHeaderView extends FrameLayout {
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * passed context here. The value is 72 dp converted to pixels for this device.
     */
    public int defaultHeight = ScreenUtils.dipIntToPx(AccountBookHeaderView.this.getContext(), 72);
    public RelativeLayout rechargeHeadLayout, contentLayout;
    public TextView yearText, dateText, dateDescText, tradeNumText, tradeMoneyText, rechargeNumText, rechargeAmountText;
    public ImageView withdrawFreeImage;
    public SUIButton speedWithdrawTradeButton, speedWithdrawRechargeButton;
    public FrameLayout bgWhiteLayout;
    public SUIIcon arrowRightIcon;
    public LinearLayout linearContainer;


    public AccountBookHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public AccountBookHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void inflateViews() {
        // Inflating with no parent drops the layout root's own layout params, and addView below
        // attaches it with FrameLayout's default params.
        View headerView = FrameLayout.inflate(getContext(), R.layout.account_book_header, null);
        bgWhiteLayout = headerView.findViewById(R.id.fl_bg_white);
        yearText = headerView.findViewById(R.id.tv_year);
        dateText = headerView.findViewById(R.id.tv_date);
        dateDescText = headerView.findViewById(R.id.tv_date_desc);
        tradeNumText = headerView.findViewById(R.id.tv_trade_num);
        tradeMoneyText = headerView.findViewById(R.id.tv_trade_money);
        contentLayout = headerView.findViewById(R.id.rl_content);
        arrowRightIcon = headerView.findViewById(R.id.iv_arrow_right);
        rechargeHeadLayout = headerView.findViewById(R.id.rl_recharge_head);
        rechargeNumText = headerView.findViewById(R.id.tv_recharge_num);
        rechargeAmountText = headerView.findViewById(R.id.tv_recharge_amount);
        speedWithdrawTradeButton = headerView.findViewById(R.id.btn_speed_withdraw_trade);
        speedWithdrawRechargeButton = headerView.findViewById(R.id.btn_speed_withdraw_recharge);
        withdrawFreeImage = headerView.findViewById(R.id.iv_withdraw_free);

        addView(headerView);
    }

    /**
     * Expanded shows the down arrow with no background. Collapsed shows the up arrow on the
     * rounded drawable.
     */
    public void setExpand(boolean expand) {
        arrowRightIcon.setIconFont(expand ? "bi-b-arrow-down" : "bi-b-arrow-up");
        bgWhiteLayout.setBackground(expand ? null : getResources().getDrawable(R.drawable.bg_radius_8_0_cff));
    }


}

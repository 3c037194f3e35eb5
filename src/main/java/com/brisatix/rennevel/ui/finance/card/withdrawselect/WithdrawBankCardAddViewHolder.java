/*
 * View holder for the add-card row of the withdraw card list. bindPromotion shows or hides the
 * promotion tip, realigns the icon to match, and reports a tracking event when a tip is shown. It
 * then adds or removes a badge on the row's next widget, depending on whether the promotion
 * carries an account badge code. The badge view case is kept across binds of a recycled holder.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankCardPromotion;
import com.brisatix.rennevel.ui.viewcase.DefaultBadgeViewCase;
import com.brisatix.ui.widget.WTTView;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import app.resource.ScreenUtils;

import app.util4.EventTracker;

public class WithdrawBankCardAddViewHolder extends ViewHolder {
    public WTTView bankcardView;
    /**
     * Null while no badge is shown; it is created at most once per holder, until a bind without a
     * badge code releases it.
     */
    public DefaultBadgeViewCase badgeViewCase;

    public WithdrawBankCardAddViewHolder(View itemView) {
        super(itemView);
        bankcardView = (WTTView) itemView.findViewById(R.id.wttv_withdraw_bankcard);
    }

    public void bindPromotion(BankCardPromotion promotion) {
        TextView textView = bankcardView.getWidgetTtTip();
        String promotionTitle = promotion.getPromotionTitle();
        if (!TextUtils.isEmpty(promotionTitle)) {
            textView.setText(promotion.getPromotionTitle());
            ImageView imageView = bankcardView.getIconView();
            // A fresh LayoutParams is set in both branches, so a recycled holder never keeps the
            // previous row's alignment. Beside a visible tip the icon sits at the top with a
            // 2-pixel top margin; when the tip is gone it is centered vertically.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP;
            layoutParams.topMargin = 2;
            imageView.setLayoutParams(layoutParams);
            textView.setVisibility(View.VISIBLE);
            EventTracker.trackPublicOpFieldEvent("bankcard_choose_addcard", promotionTitle, promotion.getJumpLink(), promotion.getPcid(), true);
        } else {
            ImageView imageView = bankcardView.getIconView();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(layoutParams);
            textView.setVisibility(View.GONE);
        }

        AccountBadge accountBadge = promotion.getAccountBadge();
        // A missing badge and a badge with a null or empty code are treated alike.
        String badgeCode = accountBadge != null ? accountBadge.getCode() : null;
        if (TextUtils.isEmpty(badgeCode)) {
            if (badgeViewCase != null) {
                badgeViewCase.release();
                badgeViewCase = null;
            }
        } else {
            // An existing badge is left as is even if the code differs, so the display event is
            // tracked only when a badge is created.
            if (badgeViewCase == null) {
                badgeViewCase = new DefaultBadgeViewCase(badgeCode, 1, BadgeConstants.DEFAULT);
                badgeViewCase.attachTo(bankcardView.getWidgetTtNext(), 5,
                        new Point(ScreenUtils.dipIntToPx(itemView.getContext(), 8), 0));
                badgeViewCase.show();

                EventTracker.trackRedSpotDisplay(accountBadge);
            }
        }
    }
}

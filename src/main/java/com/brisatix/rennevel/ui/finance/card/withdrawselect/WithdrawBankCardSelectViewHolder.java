/*
 * Binds one bank-card record into a list row: the logo, a label of bank name, card type and card
 * tail in parentheses, the default and verification status, and an optional promotion tip.
 * onSingleResponse is the entry point and calls updateStatus and bindBankName. The card-type word
 * depends on whether the session's bank account is public, read once per holder. Each bind that
 * shows a tip also sends a tracking event flagged true, separate from the click event the fragment
 * sends with false.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankCardPromotion;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import app.glide.ImageLoader;

import text.StringUtils;

import app.util4.EventTracker;

public class WithdrawBankCardSelectViewHolder extends ViewHolder {
    @BindView(R.id.iv_bank_card_logo)
    public ImageView ivBankCardLogo;

    @BindView(R.id.tv_bank_card_info)
    public TextView tvBankCardLogoInfo;

    @BindView(R.id.iv_status)
    public SUIIcon ivStatus;

    @BindView(R.id.tv_status)
    public TextView tvStatus;

    @BindView(R.id.tv_bankcard_tip)
    public TextView tvBankCardTip;

    public BankAccount bankAccount = UserSessionCache.getInstance().getUser().getMerchant().getBank_account();

    public WithdrawBankCardSelectViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindBankName(BankcardManageModel.RecordsBean record) {
        StringBuilder sb = new StringBuilder();
        sb.append(record.getBank_name());
        sb.append(" ");
        String applyBankCardType;
        if (bankAccount != null && bankAccount.isPublic()) {
            applyBankCardType = itemView.getContext().getString(R.string.public_bankcard_type_name);
        } else {
            applyBankCardType = itemView.getContext().getString(R.string.private_bankcard_type_name);
        }
        sb.append(applyBankCardType);
        // getCardTail supplies the short card-number form shown in parentheses after the type.
        String bankCardNumber = StringUtils.getCardTail(record.getNumber());
        sb.append(" ")
                .append("(")
                .append(bankCardNumber)
                .append(")");
        tvBankCardLogoInfo.setText(sb.toString());
    }

    /**
     * The default icon depends only on defaultStatus. For the status text, verify 1 always shows
     * the in-progress text, verify 0 shows it only on the default card, verify 3 shows the failure
     * text, and other values hide the view. For example, verify 0 on a non-default card leaves the
     * text empty without changing visibility.
     */
    public final void updateStatus(int verifyStatus, int defaultStatus) {
        if (defaultStatus == 1) {
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }
        String statusText = "";
        // Every case except 3 uses c66; case 3 switches to ce64.
        int statusColor = R.color.c66;
        switch (verifyStatus) {
            case 0:
                if (defaultStatus == 1) {
                    statusText = "设置中";
                    tvStatus.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                statusText = "设置中";
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                statusColor = R.color.ce64;
                statusText = "设置失败";
                tvStatus.setVisibility(View.VISIBLE);
                break;
            default:
                tvStatus.setVisibility(View.GONE);
                break;
        }
        tvStatus.setText(statusText);
        tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), statusColor));
    }

    public void onSingleResponse(BankcardManageModel.RecordsBean record) {
        int verifyStatus = record.getVerify_status();
        int defaultStatus = record.getDefault_status();

        // Logo corners are rounded with radius 19.
        ImageLoader.loadImageWithRadius(ivBankCardLogo, 19, record.getBank_icon());

        updateStatus(verifyStatus, defaultStatus);

        bindBankName(record);

        BankCardPromotion bankcardPromotion = record.getBankcardPromotion();
        if (bankcardPromotion != null && !TextUtils.isEmpty(bankcardPromotion.getPromotionTitle())) {
            tvBankCardTip.setText(bankcardPromotion.getPromotionTitle());
            tvBankCardTip.setVisibility(View.VISIBLE);
            // Fires on every bind, so a row scrolled back into view is tracked again.
            EventTracker.trackPublicOpFieldEvent("bankcard_choose_card",
                    bankcardPromotion.getPromotionTitle(),
                    bankcardPromotion.getJumpLink(),
                    bankcardPromotion.getPcid(),
                    true);
        } else {
            tvBankCardTip.setVisibility(View.GONE);
        }


    }
}

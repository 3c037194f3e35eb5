/*
 * Shows one bank card record as a list row and decides where a tap on it leads. onSingleResponse
 * loads the bank icon and background images and picks one status badge from the default and
 * verification flags. It shows a promo banner only when no badge applies, and fills in the last
 * digits, bank name and public or private type. It then installs a click listener that reuses the
 * same flags plus the record's extra data to route to amount validation, the change-process page
 * or the card settings page. Each bind replaces the previous listener, so a recycled row always
 * routes by its current record.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.widget.WBankStatusView;

import app.glide.ImageLoader;

import router.Router;

import java.util.HashMap;
import java.util.Map;

public class BankcardManageViewHolder extends BaseRenneVelViewHolder<BankcardManageModel.RecordsBean> {

    @BindView(R.id.iv_background)
    public ImageView ivBackground;

    @BindView(R.id.bankcard_manage_img)
    public ImageView ivBankcardManageImg;

    @BindView(R.id.bankcard_manage_name)
    public TextView tvBankcardManageName;

    @BindView(R.id.bankcard_manage_type)
    public TextView tvBankcardManageType;

    @BindView(R.id.bankcard_manage_num)
    public TextView tvBankcardManageNum;

    @BindView(value = R.id.bankcard_manage_verify_sign)
    public WBankStatusView tvBankcardManageVerifySign;

    @BindView(R.id.tv_promo_banner)
    public TextView tvPromoBanner;

    public BankcardManageViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onSingleResponse(final BankcardManageModel.RecordsBean response) {
        ImageLoader.loadObjectNoPlaceholder(ivBankcardManageImg,response.getBank_icon());
        ImageLoader.loadObjectNoPlaceholder(ivBackground,response.getBank_back());
        // Rows are recycled, so the badge is made visible first, and only the last branch below
        // hides it again.
        tvBankcardManageVerifySign.setVisibility(View.VISIBLE);
        int defaultSign = response.getDefault_status();
        int verifyStatus = response.getVerify_status();
        boolean isPublic = false;
        // the promo banner is only shown on cards without a status badge
        boolean showPromoBanner = false;
        final BankcardManageModel.RecordsBean.Extra extra = response.getExtra();
        // Branches are checked in order, so a card that is both default and verified (default 1,
        // verify 2) gets the default badge even if extra reports a running process. Verify 1, or
        // verify 0 with a non-zero process status in extra, shows verifying, and verify 3 shows
        // failed. Anything else, such as verify 0 with no extra, hides the badge and allows the
        // promo banner.
        if (1 == defaultSign && 2 == verifyStatus) {
            // Type 2 marks a public account. Any other type counts as private, both here and on
            // the type label below.
            isPublic = response.getType() == Integer.parseInt("2") ? true : false;
            tvBankcardManageVerifySign.showDefaultCard(isPublic);
        } else if (1 == verifyStatus || (0 == verifyStatus && null != extra && 0 != extra.getProcess_status())) {
            tvBankcardManageVerifySign.showVerifying();
        } else if (3 == verifyStatus) {
            tvBankcardManageVerifySign.showSetFailed();
        } else {
            tvBankcardManageVerifySign.hide();
            showPromoBanner = true;
        }

        // Keeps only the last four characters, so the number must be at least four long; for
        // example, 6222021234567890 shows as 7890.
        String number = response.getNumber().substring(response.getNumber().length() - 4) ;
        tvBankcardManageNum.setText(number);

        tvBankcardManageName.setText(response.getBank_name());
        tvBankcardManageType.setText(response.getType() == Integer.parseInt("2") ? getContext().getString(R.string.public_bankcard_type_name) : getContext().getString(R.string.private_bankcard_type_name));
        // The banner also needs non-empty text. Otherwise it is set to GONE, so a recycled row
        // does not keep an old banner.
        if (showPromoBanner && !TextUtils.isEmpty(response.getPromoBanner())) {
            tvPromoBanner.setText(response.getPromoBanner());
            tvPromoBanner.setVisibility(View.VISIBLE);
        } else {
            tvPromoBanner.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(v -> {
            final Map<String, Object> data = new HashMap<>();
            // Item count minus one is sent to the settings page as BANKCARD_LIST_SIZE; with five
            // rows it sends 4.
            int size = getAdapter().getItemCount() - 1;
            // A non-empty account verification id wins over every status, sending the card to
            // amount validation even when it is default and verified.
            if (null != extra && !TextUtils.isEmpty(extra.getAccount_verify_id())) {
                final Map<String, Object> params = new HashMap<>();
                params.put("isAdd", 1);
                params.put("account", response);
                data.put("data", params);
                Router.getInstance()
                        .build("wsweex://local/bankcard/amount/validation")
                        .withParams(data)
                        .navigate(getContext());
            } else if (1 == verifyStatus || 3 == verifyStatus || (0 == verifyStatus && null != extra && 0 != extra.getProcess_status())) {
                // Verify status 3 is routed here as well, so a card whose badge shows failed opens
                // the change-process page rather than settings.
                final Map<String, Object> params = new HashMap<>();
                params.put("isAdd", 1);
                params.put("account", response);
                data.put("data", params);
                Router.getInstance()
                        .build("wsweex://local/bankcard/change/process")
                        .withParams(data)
                        .navigate(getContext());
            } else {
                // Remaining cards, for example verify status 2 without a verification id, open
                // settings with the record under bankcard_default_sign and the origin marker
                // from_manage.
                data.put("bankcard_default_sign", response);
                data.put("from", "from_manage");
                data.put("BANKCARD_LIST_SIZE", size);
                Router.getInstance()
                        .build("/app/page/bankcard/setting")
                        .withParams(data)
                        .navigate(getContext());
            }
        });

    }

}

/*
 * Fills one bank card row from a record: icons, the last digits of the number, the bank name, a
 * public or private label, a status badge and an optional promo banner. It then sets a click
 * handler that, depending on the record's verify state, routes to amount validation, the review
 * process page or the card settings page.
 */
package com.brisatix.rennevel.ui.finance.card.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.ImageLoader;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.widget.WBankStatusView;

import router.Router;

import java.util.HashMap;
import java.util.Map;

public class BankcardListViewHolder extends BaseRenneVelViewHolder<BankcardManageModel.RecordsBean> {
    @BindView(R.id.bankcard_manage_img)
    public ImageView ivBankcardManageImg;
    @BindView(R.id.bankcard_manage_name)
    public TextView tvBankcardManageName;
    @BindView(R.id.bankcard_manage_type)
    public TextView tvBankcardManageType;
    @BindView(R.id.bankcard_manage_num)
    public TextView tvBankcardManageNum;
    @BindView(R.id.bankcard_manage_verify_sign)
    public WBankStatusView tvBankcardManageVerifySign;
    @BindView(R.id.tv_promo_banner)
    public TextView tvPromoBanner;
    @BindView(R.id.iv_background)
    public ImageView ivBackground;

    public BankcardListViewHolder(View itemView, BrisatixRecyclerViewAdapter brisatixRecyclerViewAdapter) {
        super(itemView, brisatixRecyclerViewAdapter);
    }

    @Override
    public void onSingleResponse(BankcardManageModel.RecordsBean data) {
        ImageLoader.loadObjectNoPlaceholder(ivBankcardManageImg, data.getBank_icon());
        ImageLoader.loadObjectNoPlaceholder(ivBackground, data.getBank_back());
        // Made visible on every bind; the branches below hide it again when no status applies, so
        // a recycled row never keeps an old hidden state.
        tvBankcardManageVerifySign.setVisibility(View.VISIBLE);
        int defaultStatus = data.getDefault_status();

        int verifyStatus = data.getVerify_status();
        BankcardManageModel.RecordsBean.Extra extra = data.getExtra();
        // Status order: a default card that passed verification (default 1, verify 2) shows the
        // default mark, labelled public when type is 2. Verify 1, or verify 0 with a non-zero
        // process status in extra, shows verifying, and verify 3 shows failed. For example,
        // default 0 with verify 2 falls through to hide.
        if (defaultStatus == 1 && verifyStatus == 2) {
            tvBankcardManageVerifySign.showDefaultCard(data.getType() == Integer.parseInt("2"));
        } else if (verifyStatus == 1 || (verifyStatus == 0 && extra != null && extra.getProcess_status() != 0)) {
            tvBankcardManageVerifySign.showVerifying();
        } else if (verifyStatus == 3) {
            tvBankcardManageVerifySign.showSetFailed();
        } else {
            tvBankcardManageVerifySign.hide();
        }
        //银行卡号码取最后四位
        String bankCardNum = data.getNumber().substring(data.getNumber().length() - 4);
        // The number needs at least four characters; for example, 6222021234567890 gives 7890.
        tvBankcardManageNum.setText(bankCardNum);
        //银行的名字
        tvBankcardManageName.setText(data.getBank_name());
        //银行卡类型：对公或者对私
        tvBankcardManageType.setText((data.getType() == Integer.parseInt("2"))
                ? getContext().getString(R.string.public_bankcard_type_name) : getContext().getString(R.string.private_bankcard_type_name));
        // The promo banner is hidden for null or empty text, so a recycled row does not show
        // another card's promo.
        if (!TextUtils.isEmpty(data.getPromoBanner())) {
            tvPromoBanner.setText(data.getPromoBanner());
            tvPromoBanner.setVisibility(View.VISIBLE);
        } else {
            tvPromoBanner.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures this record, its verify status and
        // its extra, so a click always acts on the card now shown.
        itemView.setOnClickListener(view -> {
            Map<String, Object> params = new HashMap<>();
            // The settings page receives the item count minus one; for example, an adapter holding
            // 4 items sends 3.
            int bankcardListSize = getAdapter().getItemCount() - 1;
            // A non-empty account_verify_id takes priority over every status, so even a verified
            // default card that has one goes to amount validation.
            if (extra != null && !TextUtils.isEmpty(extra.getAccount_verify_id())) {
                //跳转到金额校验页面
                Map<String, Object> data1 = new HashMap<>();
                data1.put("isAdd", 1);
                data1.put("account", data);
                params.put("data", data1);
                Router.getInstance()
                        .build("wsweex://local/bankcard/amount/validation")
                        .withParams(params)
                        .navigate(getContext());

            } else if (verifyStatus == 1 || verifyStatus == 3 || (verifyStatus == 0 && extra != null && extra.getProcess_status() != 0)) {
                //审核中或者审核失败
                Map<String, Object> data1 = new HashMap<>();
                // Although the badge shows failure for verify 3, a click on such a card opens the
                // same process page as a card under review.
                data1.put("isAdd", 1);
                data1.put("account", data);
                params.put("data", data1);
                Router.getInstance()
                        .build("wsweex://local/bankcard/change/process")
                        .withParams(params)
                        .navigate(getContext());
            } else {
                //调转到银行卡设置界面
                params.put("bankcard_default_sign", data);
                // Cards with no pending check go to settings with the record, a from_manage marker
                // and the list size.
                params.put("from", "from_manage");
                params.put("BANKCARD_LIST_SIZE", bankcardListSize);
                Router.getInstance()
                        .build("/app/page/bankcard/setting")
                        .withParams(params)
                        .navigate(getContext());
            }
        });
    }
}

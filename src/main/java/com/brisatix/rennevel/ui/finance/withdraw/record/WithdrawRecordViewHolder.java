/*
 * Binds one WithdrawRecord row. It shows the icon, title, time, amount and status text, shows or
 * hides two tag views, and opens the record's URL on tap. Colours come from the int overload of
 * setStatus, and only the listed status groups change them.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.common.base.Strings;
import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.withdraw.WithdrawRecord;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.widget.finance.WITView;

import app.glide.ImageLoader;

import router.Router;

import app.util4.AmountFormatUtil;

public class WithdrawRecordViewHolder extends BaseRenneVelViewHolder<WithdrawRecord> {
    @BindView(R.id.item_holder_withdraw_record_bank_icon)
    public ImageView tvBankIcon;
    @BindView(R.id.item_holder_withdraw_record_bank_name)
    public TextView tvBankName;
    @BindView(R.id.item_holder_withdraw_record_ctime)
    public TextView tvCTime;
    @BindView(R.id.item_holder_withdraw_record_amount)
    public TextView tvAmount;
    @BindView(R.id.item_holder_withdraw_record_status)
    public TextView tvStatus;
    @BindView(R.id.item_holder_withdraw_record_icon)
    public WITView witReal;
    @BindView(R.id.item_holder_withdraw_record_loss)
    public WITView witLoss;

    /**
     * The context is kept from the item view so that colour lookups in setStatus(int) do not need
     * to ask the view again.
     */
    private Context mContext;

    public WithdrawRecordViewHolder(View itemView, BrisatixRecyclerViewAdapter dataQuery) {
        super(itemView, dataQuery);
        mContext = itemView.getContext();
    }

    public void setAmount(String amount) {
        // The amount string goes through formatAmountString, and 元 is appended to the result, so
        // "100" shows as the formatted value followed by 元.
        tvAmount.setText(AmountFormatUtil.formatAmountString(amount).concat("元"));
    }

    /**
     * A null or empty icon URL clears the ImageView (and any load still pending for it) and returns
     * without loading.
     */
    public void setBankIcon(String bankIcon) {
        if (TextUtils.isEmpty(bankIcon)) {
            ImageLoader.loadObjectNoPlaceholder(tvBankIcon, null);
            return;
        }
        ImageLoader.loadObjectNoPlaceholder(tvBankIcon, bankIcon);
    }

    public void setBankName(String bankName) {
        tvBankName.setText(bankName);
    }

    public void setCTime(String cTime) {
        tvCTime.setText(cTime);
    }

    public void setStatus(String status) {
        tvStatus.setText(status);
    }

    @Override
    public void onSingleResponse(final WithdrawRecord singleResponse) {
        setBankIcon(singleResponse.getItem_icon());
        setBankName(singleResponse.getItem_title());
        setCTime(singleResponse.getCtime());
        setAmount(singleResponse.getAmount());
        setStatus(singleResponse.getStatus_text());
        // Only a value of exactly 1 shows the loss tag with its compensation text, and any other
        // value hides it.
        if (singleResponse.getNeed_to_compensate() == 1) {
            witLoss.setVisibility(View.VISIBLE);
            witLoss.setText(singleResponse.getCompensation_status_text());
        } else {
            witLoss.setVisibility(View.GONE);
        }
        // A null or empty type text hides the tag instead of showing it blank.
        if (TextUtils.isEmpty(singleResponse.getType_text())) {
            witReal.setVisibility(View.GONE);
        } else {
            witReal.setVisibility(View.VISIBLE);
            witReal.setText(singleResponse.getType_text());
        }
        // Which overload runs depends on this getter's return type. An int selects setStatus(int)
        // below, which changes colours, and a String would replace the status text set above.
        setStatus(singleResponse.getOp_check_status());

        // The listener is replaced on every bind, so a recycled row opens the record it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing.
                if (!Strings.isNullOrEmpty(singleResponse.getUrl())) {
                    Router.getInstance().open(singleResponse.getUrl());
                }
            }
        });
    }

    /**
     * 根据状态设置文字颜色
     * 状态 1、4、5、9 --- c4a, 状态文字 c66
     * 状态 6、8 --- c4a, 状态文字 c4d
     * 状态 2、3、7 --- cc2, 状态文字 cff83
     * 其他状态不改变颜色
     *
     * @param status 状态值
     */
    public void setStatus(int status) {
        // 修改每个状态中的描述字样 颜色变动
        if (status == 1 || status == 4 || status == 5 || status == 9) {
            tvBankName.setTextColor(ContextCompat.getColor(mContext, R.color.c4a));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c66));
            // In the first two groups the time text uses c9b, which the javadoc above does not
            // list.
            tvCTime.setTextColor(ContextCompat.getColor(mContext, R.color.c9b));
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.c4a));
        } else if (status == 6 || status == 8) {
            tvBankName.setTextColor(ContextCompat.getColor(mContext, R.color.c4a));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c4d));
            tvCTime.setTextColor(ContextCompat.getColor(mContext, R.color.c9b));
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.c4a));
        } else if (status == 2 || status == 3 || status == 7) {
            // For example, status 7 sets the name, time and amount to cc2 and the status text to
            // cff83.
            tvBankName.setTextColor(ContextCompat.getColor(mContext, R.color.cc2));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.cff83));
            tvCTime.setTextColor(ContextCompat.getColor(mContext, R.color.cc2));
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.cc2));
        }

    }

}

/*
 * Fills one finance record row with its time, the balance after the change, the signed change
 * amount and the change type. It also shows an optional status tag with its colour and an arrow
 * marking rows that have a detail link. Tapping the row hands the record's detail URL to Router.
 */
package com.brisatix.rennevel.ui.finance.record;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceRecords;
import com.brisatix.rennevel.widget.WBorderTextView;

import amount.AmountFormatter;
import dateutil.DateUtils;
import router.Router;

public class FinanceRecordViewHolder extends BaseRenneVelViewHolder<FinanceRecords.RecordsBean> {
    @BindView(R.id.finance_change_type)
    public TextView tvChangeType;
    @BindView(R.id.finance_change_tip)
    public WBorderTextView tvChangeTip;
    @BindView(R.id.finance_change_amount)
    public TextView tvChangeAmount;
    @BindView(R.id.finance_change_after_amount)
    public TextView tvAfterAmount;
    @BindView(R.id.finance_change_ctime)
    public TextView tvChangeTime;
    @BindView(R.id.finance_record_to_detail)
    public ImageView ivToDetail;

    public FinanceRecordViewHolder(View itemView, BrisatixRecyclerViewAdapter adpt) {
        super(itemView, adpt);
    }

    @Override
    public void onSingleResponse(final FinanceRecords.RecordsBean record) {
        tvChangeTime.setText(DateUtils.formatDateTime(record.getCtime().longValue()));

        tvAfterAmount.setText(AmountFormatter.format(record.getBalance_after()));
        // Any sign above 0 gives "+", and anything else, including 0, gives "-"; for sign -1 and a
        // formatted change X the text reads "-X".
        tvChangeAmount.setText(String.format("%s%s", record.getSign() > 0 ? "+" : "-", AmountFormatter.format(record.getBalance_change())));
        tvChangeType.setText(record.getChange_type_desc());

        //  交易状态
        FinanceRecords.RecordsBean.BusinessObject business_object = record.getBusiness_object();
        // The tag is hidden when the record has no business object or that object has no status
        // text.
        String statusText = null;

        if (business_object != null) {
            statusText = business_object.getApp_status_text();
        }

        if (statusText == null) {
            tvChangeTip.setVisibility(View.GONE);
        } else {
            tvChangeTip.setVisibility(View.VISIBLE);
            tvChangeTip.setText(statusText);
        }
        String statusTextColor = null;

        if (business_object != null) {
            statusTextColor = business_object.getApp_status_color();
        }

        // Colour is applied to both border and text only when one is provided; otherwise the view
        // keeps its current colours.
        if (statusTextColor != null) {
            tvChangeTip.setBorderColor(Color.parseColor(statusTextColor));
            tvChangeTip.setTextColor(Color.parseColor(statusTextColor));
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without a detail
        // link stay aligned.
        if (TextUtils.isEmpty(record.getBusiness_object_detail_url())) {
            ivToDetail.setVisibility(View.INVISIBLE);
        } else {
            ivToDetail.setVisibility(View.VISIBLE);
        }

        // The listener is reset on every bind and captures this record, so a recycled row opens
        // the URL of the record it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Router.getInstance().open(getContext(), record.getBusiness_object_detail_url(), null);

            }
        });
    }
}

/*
 * Shows the outcome of one collection from a PaymentResult parcelled under "pay_result".
 * onViewCreated reads that argument, derives one paid flag, and lets it pick the visible panel,
 * status text and icon, and the value returned to the calling activity. The view fields are not
 * assigned here, so they must hold views by the time onViewCreated uses them after super.
 */
package com.brisatix.rennevel.ui.collect.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.collect.domain.model.PaymentResult;

import amount.AmountFormatter;
import dateutil.DateUtils;
import payresult.PayResultPresenter;

/**
 * The result of a collection (/page/scan/response): the PaymentResult handed in as "pay_result".
 * Status "10000" is a paid order (amount, order sn, time and pay way); any other status is a failure with its reason. The button closes the page and clears the
 * keypad for the next collection.
 */
public class PayResultFragment extends BaseRenneVelFragment<PayResultPresenter> {

    /**
     * Compared against the result's status string; any other value, including null, counts as a
     * failure.
     */
    public static final String PAID = "10000";

    public TextView tvFailReason;
    public LinearLayout layoutFail;
    public LinearLayout layoutSuccess;
    public TextView tvAmount;
    public TextView tvSn;
    public TextView tvTime;
    public Button btnSave;
    public ImageView imgIcon;
    public TextView tvStatus;
    public TextView tvType;

    public PaymentResult result;

    public static PayResultFragment newInstance() {
        return new PayResultFragment();
    }

    @Override
    public PayResultPresenter bindPresenter() {
        return new PayResultPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or a "pay_result" entry this yields null; the next lines swap in an
        // empty PaymentResult so the getters below have an object to call.
        result = getArguments() == null ? null : getArguments().getParcelable("pay_result");
        if (result == null) {
            result = new PaymentResult();
        }
        // Calling equals on the constant keeps a null status from throwing.
        boolean paid = PAID.equals(result.getStatus());
        layoutSuccess.setVisibility(paid ? View.VISIBLE : View.GONE);
        layoutFail.setVisibility(paid ? View.GONE : View.VISIBLE);
        tvStatus.setText(paid ? "收款成功" : "收款失败");
        imgIcon.setImageResource(paid ? R.drawable.trade_pay_result_paid : R.drawable.trade_pay_result_failed);
        if (paid) {
            tvAmount.setText(AmountFormatter.format(result.getMoney()));
            tvSn.setText(result.getSn());
            // A time of zero or less leaves the field blank instead of formatting it.
            tvTime.setText(result.getTime() > 0 ? DateUtils.formatDate(result.getTime(), "yyyy-MM-dd HH:mm:ss") : "");
            tvType.setText(result.getPayType());
        } else {
            // A null or empty detail falls back to a generic "try again" message.
            tvFailReason.setText(TextUtils.isEmpty(result.getDetail()) ? "收款失败，请重试" : result.getDetail());
        }
        btnSave.setText("完成");
        btnSave.setOnClickListener(v -> {
            // The clearText extra is the paid flag, so a failed result returns false alongside
            // RESULT_OK.
            getActivityCompact().setResult(Activity.RESULT_OK, new Intent().putExtra("clearText", paid));
            getActivityCompact().finish();
        });
    }
}

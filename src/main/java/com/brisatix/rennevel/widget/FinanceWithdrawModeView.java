/*
 * Shows one selectable withdrawal option as a row: a label, an optional tip icon that opens a
 * dialog, a minimum-fee line, a free-withdrawal count, a limit description and a radio button.
 * setMode copies fields from a FinanceWithdrawMode into those views and keeps the model for
 * getMode. The checked state is held in a field and mirrored to the radio button. Tapping the row
 * does not change that state; it only passes the tap to the OnModeCheckListener, so the caller
 * decides which row to check.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.refactoring.R;

import app.dialog.DialogBuilder;
import form.FormItemView;

/**
 * 提现模式
 */

public class FinanceWithdrawModeView extends RelativeLayout implements FormItemView {

    @BindView(R.id.frag_withdraw_action_rt_refund)
    public TextView tvLabel;

    @BindView(R.id.frag_withdraw_action_rt_question)
    public ImageView imgTips;

    @BindView(R.id.widget_withdraw_mode_min_fee)
    public TextView tvMinFee;

    @BindView(R.id.frag_withdraw_action_rt_free_chances)
    public TextView tvRemainder;

    @BindView(R.id.frag_withdraw_action_rt_ratio)
    public RadioButton rbChecked;

    @BindView(R.id.frag_withdraw_action_limit_desc)
    public TextView tvLimitDesc;

    /**
     * Kept in step with rbChecked only through setChecked; nothing else in this view updates it.
     */
    public boolean checked;

    public DialogBuilder tipPopup;

    public FinanceWithdrawMode mode;

    public interface OnModeCheckListener {
        void onModeChecked(FinanceWithdrawModeView view);
    }

    public OnModeCheckListener modeCheckListener;
    
    public FinanceWithdrawModeView(Context context) {
        super(context);
        initView(context, null);
    }

    public FinanceWithdrawModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.widget_finance_withdraw_mode, this, true);
        // Because inflate was given this view as root with attachToRoot true, it returns this
        // view, so binding it fills the annotated fields here.
        ButterKnife.bind(contentView);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.brisatix);
            a.recycle();
        }

        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so a listener must be set through setOnModeCheckListener
                // before the row can be tapped.
                modeCheckListener.onModeChecked(FinanceWithdrawModeView.this);
            }
        });
    }

    public FinanceWithdrawModeView setChecked(boolean checked) {
        this.checked = checked;
        rbChecked.setChecked(checked);
        return this;
    }

    public FinanceWithdrawModeView setLabel(String label) {
        tvLabel.setText(label);
        return this;
    }

    /**
     * A null or empty fee hides the line instead of showing blank text.
     */
    public FinanceWithdrawModeView setMinFee(String minFee) {
        if (!TextUtils.isEmpty(minFee)) {
            tvMinFee.setText(minFee);
            tvMinFee.setVisibility(VISIBLE);
        } else {
            tvMinFee.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Always makes the line visible, and nothing in this class hides it again.
     */
    public FinanceWithdrawModeView setRemainder(String remainder) {
        tvRemainder.setText(remainder);
        tvRemainder.setVisibility(VISIBLE);
        return this;
    }

    public FinanceWithdrawModeView setTips(final String title, final String tips) {
        if (!TextUtils.isEmpty(tips)) {
            imgTips.setVisibility(VISIBLE);
        } else {
            imgTips.setVisibility(GONE);
        }
        // Dropping the cached dialog makes the next tap build a new one with the new title and
        // text instead of showing the old one.
        tipPopup = null;
        imgTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap after setTips and reused on later taps of this row.
                if (tipPopup == null) {
                    tipPopup = new DialogBuilder(getContext())
                            .setTitle(title)
                            .setContent(tips)
                            .setContentGravity(3);
                }
                tipPopup.show();
            }
        });
        return this;
    }

    public FinanceWithdrawMode getMode() {
        return mode;
    }

    public TextView getTvMinFee() {
        return tvMinFee;
    }

    public void setLimitDesc(String desc) {
        tvLimitDesc.setText(desc);
    }

    public void setMode(FinanceWithdrawMode mode) {
        this.mode = mode;

        // An empty description leaves whatever label was set before.
        if (!TextUtils.isEmpty(mode.getWithdraw_desc()))
            setLabel(mode.getWithdraw_desc());

        // For example, a remainder of 3 shows 本次免手续费（还剩3次） and hides the minimum fee. A later
        // setMinFee with text would show the fee line again.
        if (mode.getRemainder_number() > 0) {
            setRemainder("本次免手续费（还剩" + mode.getRemainder_number() + "次）");
            tvMinFee.setVisibility(GONE);
        }

        // Tips are only replaced when remark2 has text, so an empty remark leaves the earlier tips
        // and icon state as they were.
        if (!TextUtils.isEmpty(mode.getRemark2())) {
            setTips(mode.getWithdraw_desc(), mode.getRemark2());
        }

        // Set unconditionally, so a null limit description clears the line.
        setLimitDesc(mode.getLimit_desc());
    }

    public void setOnModeCheckListener(OnModeCheckListener listener) {
        modeCheckListener = listener;
    }

}

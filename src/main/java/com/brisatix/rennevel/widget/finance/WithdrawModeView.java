/*
 * Shows one selectable withdrawal mode as a row. setMode reads the mode and the day's used counts
 * to fill the label, the tip mark, the remainder text and the open-capability link. It also sets
 * the limit and maintenance flags, which disable the radio and make setChecked ignore calls. A tap
 * anywhere on the row notifies the mode-check listener when the mode is enabled, and otherwise
 * routes to the mode's link target. setWithdrawUsedCount must be called before setMode and
 * setD1ServiceTime, because with no counts both skip their count and time-window work.
 */
package com.brisatix.rennevel.widget.finance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.http.model.WithdrawMode;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawUsedCount;

import app.dialog.SingleButtonDialog;

import router.Router;

import form.FormItemView;

import dateutil.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WithdrawModeView extends RelativeLayout implements FormItemView {

    /**
     * Receives the row itself when an enabled mode is tapped, so the listener can read the row's
     * mode and fee.
     */
    public interface OnModeCheckListener {
        void onModeChecked(WithdrawModeView modeView);
    }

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
    @BindView(R.id.frag_withdraw_action_rt_to_open)
    public TextView tvToOpen;
    /**
     * Null until setMode. The click handler, isOutsideValidTime and setD1ServiceTime all read it.
     */
    public WithdrawMode mode;
    public OnModeCheckListener modeCheckListener;
    public SingleButtonDialog tipsDialog;

    public WithdrawUsedCount usedCount;

    public Double fee;

    /**
     * These flags are only ever set to true here. A later setMode therefore cannot re-enable a row
     * once either flag has been raised.
     */
    public boolean limitReached = false;
    public boolean maintenance = false;
    public boolean checked;

    public WithdrawModeView(Context context) {
        super(context);
        initView(context, null);
    }

    public WithdrawModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_withdraw_mode, this, true);
        // inflate with this as root and attach set to true returns this view, so this binds the
        // row itself and the click listener below covers the whole row.
        ButterKnife.bind(view);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.brisatix);
            // Obtained and recycled at once; no attribute is read.
            typedArray.recycle();
        }
        // init event
        // 只有在用户去操作 radio 的时候，才通知
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mode whose capability is not opened sends the user to its link target instead
                // of being selected.
                if (modeOf(WithdrawModeView.this).isEnabled()) {
                    if (listenerOf(WithdrawModeView.this) != null) {
                        listenerOf(WithdrawModeView.this).onModeChecked(WithdrawModeView.this);
                    }
                } else {
                    Router.getInstance().navigate(getContext(), modeOf(WithdrawModeView.this).getLink_target(), null);
                }
            }
        });
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public boolean isLimitReached() {
        return limitReached;
    }

    public static WithdrawMode modeOf(WithdrawModeView view) {
        return view.mode;
    }

    public static OnModeCheckListener listenerOf(WithdrawModeView view) {
        return view.modeCheckListener;
    }

    /**
     * Compares the current time, as formatted by DateUtils.formatTime, with the mode's begin and
     * end strings by string order. All three must share one fixed-width, zero-padded form for
     * string order to match time order. For example, "07:59" falls before "08:00", so it is
     * outside an "08:00" to "22:00" window. Returns false when either bound is empty.
     */
    public final boolean isOutsideValidTime() {
        String validTimeBegin = mode.getValidTimeBegin();
        String validTimeEnd = mode.getValidTimeEnd();
        boolean outSide = false;
        if (!TextUtils.isEmpty(validTimeBegin) && !TextUtils.isEmpty(validTimeEnd)) {
            String format = DateUtils.formatTime(System.currentTimeMillis());
            if (format.compareTo(validTimeBegin) < 0 || format.compareTo(validTimeEnd) > 0) {
                outSide = true;
            }
        }
        return outSide;
    }

    public WithdrawModeView setChecked(boolean checked) {

        // While the limit or maintenance flag is set, the call is ignored and both the field and
        // the radio keep their state.
        if (!limitReached && !maintenance) {
            this.checked = checked;
            rbChecked.setChecked(checked);
        }

        return this;
    }

    public Double getFee() {
        return fee;
    }

    public boolean getIsCheck() {
        return checked;
    }

    public WithdrawMode getMode() {

        return mode;
    }

    public WithdrawModeView setLabel(String label) {
        tvLabel.setText(label);
        return this;
    }

    public WithdrawModeView setMinFee(String minFee) {
        if (!TextUtils.isEmpty(minFee)) {
            tvMinFee.setText(minFee);
            tvMinFee.setVisibility(VISIBLE);
        } else {
            tvMinFee.setVisibility(GONE);
        }
        return this;
    }

    public WithdrawModeView setRemainder(String remainder) {
        tvRemainder.setText(remainder);
        tvRemainder.setVisibility(VISIBLE);
        return this;
    }

    /**
     * The tip mark shows only for a non-empty message. The dialog is built on the first tap and
     * then reused, so it keeps that first title and message even if setTips is called again.
     */
    public WithdrawModeView setTips(final String title, final String message) {
        if (!TextUtils.isEmpty(message)) {
            imgTips.setVisibility(VISIBLE);
        } else {
            imgTips.setVisibility(GONE);
        }
        imgTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsDialog == null) {
                    tipsDialog = new SingleButtonDialog(getContext())
                            .setTitle(title)
                            .setMessage((CharSequence) message).setGravity(Gravity.LEFT);
                }
                tipsDialog.show();
            }
        });
        return this;
    }

    /**
     * Runs only for type 0 with counts set. It builds the arrival line for the given time from the
     * day text, a relative-day tag and the clock time, then appends today's used and limit counts.
     * The tag comes from DateUtils.daysBetween: 1 and 2 get their own words, and any other n reads
     * as n days later.
     */
    public void setD1ServiceTime(long time) {
        if (usedCount != null && mode.getType() == 0) {
            //-- d1
            String scount = String.valueOf(usedCount.getD1WithdrawUsedCount());
            String sTotal = String.valueOf(usedCount.getDayLimitD1WithDrawCount());
            long arrivalTime = DateUtils.daysBetween(time, System.currentTimeMillis());
            String dayText = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(time));
            String timeText = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
            String date = arrivalTime == 1 ? "(明天)" : arrivalTime == 2 ? "(后天)" : "(" + arrivalTime + "天后)";
            String data = "预计" + dayText + date + timeText + "前到账 今日已用" + scount + "/" + sTotal + "次";
            SpannableStringBuilder builder = new SpannableStringBuilder(data);
            // The first span starts at 2, just after the two-character prefix, and covers the day
            // text. The second span starts scount.length()+sTotal.length()+2 from the end and
            // stops before the last character. For example, with scount "1" and sTotal "3" the
            // tail is "1/3次", and "1/3" is colored.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE9E00")), 2, 2 + dayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE9E00")), data.length() - 2 - scount.length() - sTotal.length(), data.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRemainder.setText(builder);
            tvRemainder.setVisibility(VISIBLE);
        }
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public void setMode(WithdrawMode mode) {
        try {
            this.mode = mode;

            // The label and the tips keep their previous text when the mode's fields are empty.
            if (!TextUtils.isEmpty(mode.getWithdraw_desc())) {
                setLabel(mode.getWithdraw_desc());
            }
            // the mode's tips (remark2) open from the tip mark, as the turn-out page's rows do
            if (!TextUtils.isEmpty(mode.getRemark2())) {
                setTips(mode.getTitle(), mode.getRemark2());
            }

            // 未开通到帐能力时，要去开通能力
            if (!mode.isEnabled()) {
                rbChecked.setVisibility(GONE);
                tvToOpen.setVisibility(VISIBLE);
                tvToOpen.setText(mode.getLink_name());

            } else {
                // 开通钱之后的事，提现剩余次数，能否使用等；提现临界值，是否在维护，还是能提现
                if (usedCount != null) {
                    if (mode.getType() == 0) {
                        // Type 0 compares D1 uses with the D1 limit, and equality already counts
                        // as reached, for example 3 of 3.
                        if (usedCount.getD1WithdrawUsedCount() >= usedCount.getDayLimitD1WithDrawCount()) {
                            limitReached = true;
                        }
                    } else if (mode.getType() == 1) {
                        // Outside its window a type 1 mode is marked as under maintenance and
                        // shows the window; inside the window it shows the D0 used count. The D0
                        // limit check below runs in both cases.
                        if (isOutsideValidTime()) {
                            maintenance = true;

                            Pair pair = DateUtils.toTimeRange(
                                    new SimpleDateFormat("HH:mm", Locale.CHINA).parse(mode.getValidTimeBegin()),
                                    new SimpleDateFormat("HH:mm", Locale.CHINA).parse(mode.getValidTimeEnd()),
                                    true, true, 12);
                            String startTime = new SimpleDateFormat("HH", Locale.CHINA).format(pair.first);
                            String endTime = new SimpleDateFormat("HH", Locale.CHINA).format(pair.second);
                            String info;
                            // A start hour later than the end hour means the window runs past
                            // midnight, so the end time is labelled as the next day.
                            if (Integer.parseInt(startTime) > Integer.parseInt(endTime)) {
                                info = "系统维护中，每日" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(pair.first) + "-次日"
                                        + new SimpleDateFormat("HH:mm", Locale.CHINA).format(pair.second) + "期间无法使用";
                            } else {
                                info = "系统维护中，每日" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(pair.first)
                                        + "-" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(pair.second) + "期间无法使用";
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder(info);
                            // The whole maintenance message is colored.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE9E00")), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvRemainder.setText(builder);
                        } else {
                            String scount = String.valueOf(usedCount.getD0WithdrawUsedCount());
                            String sTotal = String.valueOf(usedCount.getDayLimitD0WithDrawCount());
                            String data = "预计2小时内到账 今日已用" + scount + "/" + sTotal + "次";
                            SpannableStringBuilder builder = new SpannableStringBuilder(data);
                            // In this fixed prefix, indices 2 to 5 cover the two-hour phrase, and
                            // the count starts at index 13, right after the 13-character prefix.
                            // The second span covers "used/limit", so "0/5" spans 13 to 16.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE9E00")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE9E00")), 13, 14 + scount.length() + sTotal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvRemainder.setText(builder);
                        }
                        tvRemainder.setVisibility(VISIBLE);

                        if (usedCount.getD0WithdrawUsedCount() >= usedCount.getDayLimitD0WithDrawCount()) {
                            limitReached = true;
                        }
                    }
                }

                // A reached limit or a maintenance window disables the radio, and setChecked also
                // ignores calls in that state.
                if (limitReached || maintenance) {
                    rbChecked.setEnabled(false);
                }
            }

        } catch (ParseException e) {
            // Reached when a window bound does not parse as HH:mm. The remainder text, the D0
            // limit check and the radio disabling after that point are then skipped.
            e.printStackTrace();
        }

    }

    public void setOnModeCheckListener(OnModeCheckListener modeCheckListener) {
        this.modeCheckListener = modeCheckListener;
    }

    public void setWithdrawUsedCount(WithdrawUsedCount usedCount) {
        this.usedCount = usedCount;
    }
}

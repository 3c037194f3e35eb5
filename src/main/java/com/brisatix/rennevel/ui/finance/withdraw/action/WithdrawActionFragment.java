/*
 * Drives the withdrawal screen: the user enters an amount, picks a payout mode or a transfer into
 * the finance account, and submits through the presenter. init starts loads on
 * WithdrawActionViewModel, and each LiveData result is handled by a callback that updates views or
 * starts the next load. One such chain runs used counts, then the D0 fee rate, then the withdraw
 * modes, so renderModes already has usedCount and feeRate when it builds the mode views. Fields
 * such as currentModeView, selectedCouponSn, isWithdrawAllowed and skipModeSelection are shared
 * state. Text changes in the amount box feed back into fee, arrival-time and button-state
 * refreshes, and a Handler re-polls bank cards while a card change is pending.
 */
package com.brisatix.rennevel.ui.finance.withdraw.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.constant.WithdrawConstant;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.data.model.Merchant;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.http.model.WithdrawMode;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.domain.model.AllowPurchase;
import com.brisatix.rennevel.ui.finance.domain.model.ProfitTimeResult;
import com.brisatix.rennevel.ui.finance.domain.model.PurchaseResult;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.Balance;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0Coupons;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0FeeRate;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.IsOpenFinanceInWithdraw;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAble;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawUsedCount;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.viewcase.DefaultBadgeViewCase;
import com.brisatix.rennevel.widget.finance.WithdrawModeView;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.coupon.CouponListener;
import com.brisatix.coupon.CouponManager;
import com.brisatix.ui.widget.WLinearLayout;
import com.brisatix.ui.widget.WTTView;

import app.dialog.SingleButtonDialog;
import app.dialog.TwoButtonDialog;
import app.glide.ImageLoader;
import app.resource.ScreenUtils;
import app.util4.AmountFormatUtil;
import app.util4.EventTracker;

import router.Router;
import text.TextTranslator;
import toast.ToastUtils;
import account.AccountConfig;
import dateutil.DateUtils;
import app.analytics.Analytics;
import app.util5.ActivityStack;
import ui.button.ButtonEnabler;
import placeholder.ImagePlaceholderBinder;
import placeholder.TextPlaceholderBinder;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import amount.AmountFormatter;
import text.StringUtils;

/**
 * The presenter comes from bindPresenter. The layout is inflated in onCreateView, and all wiring
 * starts from onViewCreated through init.
 */
public class WithdrawActionFragment extends BaseRenneVelFragment<WithdrawActionPresenter> {

    /**
     * Bundle key read in init. Its int value is the mode type that renderModes preselects, and 0
     * is used when the key is absent.
     */
    public static final String DEFAULT_WITHDRAW_MODE_KEY = "defaultWithdrawMode";

    @BindView(R.id.widget_withdraw_mode_tip_layout)
    public ViewGroup d0TipLayout;
    @BindView(R.id.widget_withdraw_mode_origin_fee)
    public TextView tvWithdrawOriginFee;
    @BindView(R.id.widget_withdraw_mode_final_fee)
    public TextView tvWithdrawFinalFee;
    @BindView(R.id.inc_notice_trumpet)
    public ImageView ivNotice;
    @BindView(R.id.inc_notice_text)
    public TextView tvNotice;
    @BindView(R.id.inc_withdraw_action_notice)
    public View withdrawActionNotice;
    @BindView(R.id.widget_withdraw_mode_coupon)
    public ImageView ivWithdrawCoupon;
    @BindView(R.id.widget_withdraw_mode_tip)
    public TextView tvWithdrawTip;
    @BindView(R.id.frag_withdraw_action_bank_card_entry)
    public WTTView wttBankcard;
    @BindView(R.id.marquee)
    public MarqueeView marqueeView;
    @BindView(R.id.widget_withdraw_action_mode)
    public LinearLayout llMode;
    @BindView(R.id.frag_withdraw_action_frozen)
    public TextView tvFrozen;
    @BindView(R.id.frag_withdraw_action_withdraw_app_place_holder_layout)
    public LinearLayout layoutAppPlaceHolder;
    @BindView(R.id.frag_withdraw_action_withdraw_app_place_holder_icon)
    public ImageView imgIcon;
    @BindView(R.id.frag_withdraw_action_withdraw_app_place_holder_text)
    public TextView tvAppPlaceHolder;
    @BindView(R.id.ll_withdraw_unable)
    public View llWithdrawUnable; // 不可提现提醒
    @BindView(R.id.frag_withdraw_action_submit)
    public Button btnSubmit; // 提交按钮
    @BindView(R.id.frag_withdraw_action_input)
    public EditText etBalance; // 金额输入框
    @BindView(R.id.frag_withdraw_action_all)
    public TextView tvAllWithdraw; // 全部提现按钮
    @BindView(R.id.frag_withdraw_action_modes)
    public WLinearLayout layoutModes; // 可选提现方式布局
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.inc_input_store_info_tips_layout)
    public ViewGroup layoutStoreInfoTips;
    @BindView(R.id.frag_withdraw_action_d1_desc)
    public TextView tvD1Desc;
    @BindView(R.id.tv_merchant_acquirer)
    public TextView tvMerchantAcquirer;


    /**
     * Last coupon payload from getD0CouponsLive. It is null until onCouponsLoaded runs, and the
     * coupon selector callback reads its total.
     */
    public D0Coupons.CouponData couponData;
    /**
     * Serial of the applied coupon. Null or empty means no coupon, and refreshFeeDisplay then
     * shows the real fee instead of 0.00.
     */
    public String selectedCouponSn;

    @BindView(R.id.frag_withdraw_action_verify_status)
    public TextView verifyStatus;

    // 收款理财说明
    @BindView(R.id.frag_withdraw_action_finance_tip)
    public ImageView ivFinanceTip;

    // 收款理财
    @BindView(R.id.withdraw_finance_layout)
    public View financeView;
    @BindView(R.id.frag_withdraw_action_finance)
    public RadioButton rbFinance;
    @BindView(R.id.keyboard_view)
    public SUIKeyboardView suiKeyboardView;

    /**
     * Stays null until the first coupon-amount result reaches onMaxWithdrawChanged. Until then the
     * "all" button click does nothing.
     */
    public Double maxWithdrawable;
    /**
     * Stays -1 until a user with a numbered bank account is loaded.
     */
    public int bankVerifyStatus = -1;

    /**
     * Set by renderModes when no mode list is shown. Submission then always uses mode type 0 with
     * fee 0.0.
     */
    public boolean skipModeSelection = false;

    // 默认的提现方式
    public int defaultMode = 0;

    /**
     * Obtained in init before observeViewModel runs. Every load and observer in this class goes
     * through it.
     */
    public WithdrawActionViewModel viewModel;
    public MainAccountBadgeViewModel accountBadgeViewModel;
    /**
     * Mode view chosen by selectMode. It stays set even after it is unchecked, for example when
     * the finance option is checked.
     */
    public WithdrawModeView currentModeView;
    /**
     * Recomputed on each bank-card load. While true, showNoticePlaceHolder leaves the notice row
     * alone so the card-change message stays visible.
     */
    public boolean cardChanging;
    public String badgeCode;
    public DefaultBadgeViewCase badgeViewCase;

    /**
     * Stored before the fee-rate and mode loads so renderModes and showD1Desc can read it.
     * showD1Desc does nothing while it is null.
     */
    public WithdrawUsedCount usedCount;
    public D0FeeRate feeRate;

    /**
     * Reacts to a value from getServiceFeeLive by writing it into the amount box. That write runs
     * the text watcher again, which refreshes the fee, arrival time and button.
     */
    private void onFeeBalanceChanged(Double fee) {
        setBalanceValue(fee);
    }

    /**
     * Rebuilds the bank-card display from a fresh load and decides whether to poll again. With
     * several cards, each card marked default is shown, and any card with verify status 1 marks a
     * change in progress and shows the blocking notice. With one card, its status is passed to
     * showBankcardStatus, which may also set cardChanging.
     */
    private void onBankcardsLoaded(List<BankcardManageModel.RecordsBean> records) {
        cardChanging = false;
        if (records != null) {
            if (records.size() > 1) {
                int verifyStatus;
                for (int j = 0; j < records.size(); j++) {
                    verifyStatus = records.get(j).getVerify_status();
                    if (records.get(j).getDefault_status() == 1) {
                        showDefaultBankcard(records.get(j));
                    }
                    if (verifyStatus == 1) {
                        cardChanging = true;
                    }
                }
                if (cardChanging) {
                    withdrawActionNotice.setVisibility(View.VISIBLE);
                    ivNotice.setImageResource(R.mipmap.ic_notice_trumpet);
                    tvNotice.setText("您的提现默认银行卡变更正在处理中，暂时不可提现。");
                    withdrawActionNotice.setOnClickListener(null);
                } else {
                    withdrawActionNotice.setVisibility(View.GONE);
                }
            } else if (records.size() == 1) {
                showDefaultBankcard(records.get(0));
                showBankcardStatus(records.get(0).getVerify_status());
            }
        }
        // Both calls clear any pending delayed reload, so at most one 30-second poll is queued
        // after this method returns.
        messageHandler.removeMessages(1);
        messageHandler.removeCallbacksAndMessages(null);
        // Keeps polling while a change is pending. The handler's reload arrives back here, and the
        // loop stops once no card reports status 1.
        if (cardChanging) {
            messageHandler.sendEmptyMessageDelayed(1, 30 * 1000);
        }
    }

    /**
     * Builds the arrival line shown when the mode list is skipped. The line holds the expected
     * date and a day label: "(明天)" when daysBetween gives 1, "(后天)" for 2, otherwise "(n天后)". It
     * ends with the cutoff hour and today's used/total D1 count.
     */
    public void showD1Desc(long time) {
        if (usedCount == null) {
            return;
        }
        String usedCountStr = String.valueOf(usedCount.getD1WithdrawUsedCount());
        String totalCountStr = String.valueOf(usedCount.getDayLimitD1WithDrawCount());
        long days = DateUtils.daysBetween(time, System.currentTimeMillis());
        String date = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(time));
        String hour = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        String text = "预计" + date +
                (days == 1L ? "(明天)" : days == 2L ? "(后天)" : "(" + days + "天后)") +
                hour + "前到账 今日已用" + usedCountStr + "/" + totalCountStr + "次";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Colors the date only. It starts at index 2, right after the two-character "预计", and
        // spans date.length() characters.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EE9E00")), 2, 2 + date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the "used/total" part but not the final "次". For used "3" and total "5", the
        // suffix "3/5次" is 4 characters long: the span starts at length-4 and ends at length-1.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EE9E00")), text.length() - 2 - usedCountStr.length() - totalCountStr.length(), text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvD1Desc.setText(ssb);
        tvD1Desc.setVisibility(View.VISIBLE);
    }

    /**
     * With no mode list and withdrawal allowed, the time is shown in tvD1Desc. Otherwise it goes
     * to every type-0 mode view. When the list was skipped because withdrawal is blocked, nothing
     * is shown.
     */
    private void updateD1ServiceTime(Long arriveTime) {
        if (skipModeSelection && isWithdrawAllowed) {
            showD1Desc(arriveTime);
        } else if (layoutModes != null) {
            for (int i = 0; i < layoutModes.getChildCount(); i++) {
                View view = layoutModes.getChildAt(i);
                if (view instanceof WithdrawModeView) {
                    WithdrawModeView modeView = (WithdrawModeView) view;
                    if (modeView.getMode().getType() == 0) {
                        modeView.setD1ServiceTime(arriveTime);
                    }
                }
            }
        }
    }

    /**
     * Set from the withdraw-able result before loadPage runs. renderModes, updateD1ServiceTime and
     * updateFinanceView read it.
     */
    public boolean isWithdrawAllowed = true;

    // 是否允许提现 转入理财状态 查询
    private void onWithdrawAbleChanged(WithdrawAble withdrawAble) {
        // A null result is treated as allowed. When withdrawal is blocked, the purchase-status
        // query runs with false, so observeUnableNotice makes the notice row clickable instead of
        // opening the link at once.
        if (withdrawAble != null) {
            if (!withdrawAble.isAllow()) {
                isWithdrawAllowed = false;
                tvD1Desc.setVisibility(View.GONE);
                llWithdrawUnable.setVisibility(View.VISIBLE);
                // 查询是否可以提现
                viewModel.loadPurchaseStatus(null, false);
            } else {
                llWithdrawUnable.setVisibility(View.GONE);
                isWithdrawAllowed = true;
            }
        } else {
            llWithdrawUnable.setVisibility(View.GONE);
            isWithdrawAllowed = true;
        }
        // Runs in every branch, so the page load always follows the allow check and sees the
        // updated isWithdrawAllowed.
        getPresenter().loadPage(getLoadingView());
    }

    private void openResultUrl(StringResponse resp, View v) {
        Router.getInstance().withUrl(resp.getResult()).open(getContext());
    }

    /**
     * Handles the purchase-status pair, where first is the link response and second says whether
     * to open it now. A null or empty link changes nothing.
     */
    private void observeUnableNotice(Pair<StringResponse, Boolean> pair) {
        StringResponse result = pair.first;
        if (result == null || TextUtils.isEmpty(result.getResult())) {
            return;
        }
        boolean showDialog = pair.second;
        if (showDialog) {
            Router.getInstance().withUrl(result.getResult()).open(getContext());
        } else {
            llWithdrawUnable.setOnClickListener(v -> openResultUrl(result, v));
        }
    }

    /**
     * With an empty or null name, the sentence is shown without the parenthesised acquirer.
     */
    private void showMerchantAcquirer(String name) {
        if (!TextUtils.isEmpty(name)) {
            TextTranslator.getInstance().setFormattedText(tvMerchantAcquirer, "本页面内所有功能及服务由收单机构（%s）提供", name);
        } else {
            TextTranslator.getInstance().setText(tvMerchantAcquirer, "本页面内所有功能及服务由收单机构提供");
        }
    }

    /**
     * Handles the amount LiveData, which refreshFeeDisplay reads as the fee in cents. Only mode
     * type 1 with a non-empty amount refreshes the fee text.
     */
    private void onFeeTimeChanged(Long time) {
        if (currentModeView == null || currentModeView.getMode().getType() != 1) {
            return;
        }
        if (TextUtils.isEmpty(etBalance.getText().toString())) {
            return;
        }
        refreshFeeDisplay();
    }

    /**
     * The static helpers below are thin forwarders that the watcher, dialogs and coupon callbacks
     * call with this fragment.
     */
    public static void refreshAvailableBalance(WithdrawActionFragment action) {
        action.queryFee();
    }

    /**
     * The value also becomes the hint, e.g. "本次最多可提现123.45元" with whatever formatDecimal produces,
     * and it enables the "all" button.
     */
    private void onMaxWithdrawChanged(Double max) {
        maxWithdrawable = max;
        etBalance.setHint(String.format("本次最多可提现%s元", AmountFormatUtil.formatDecimal(max)));
        tvAllWithdraw.setEnabled(true);
    }

    /**
     * Confirm action of the frozen-balance tip dialog: opens the frozen-balance page, then closes
     * the dialog.
     */
    public static void openDetailDialog(TwoButtonDialog dialog, View v) {
        Router.getInstance().withUrl(H5URL.frozenBalanceUrl).go();
        dialog.dismiss();
    }

    public static WithdrawActionViewModel getViewModel(WithdrawActionFragment action) {
        return action.viewModel;
    }

    private void openPlaceHolderDest(AppPlaceHolder holder, View v) {
        Router.getInstance().withUrl(holder.getDest()).open(getContext());
    }

    public static boolean getSkipModeSelection(WithdrawActionFragment action) {
        return action.skipModeSelection;
    }

    /**
     * The extra map's "jump_url" entry is cast to String. The ad image comes from "image_url" in
     * the same map.
     */
    private void openAdJump(Content.Record record, View v) {
        String url = (String) record.getExtra().get("jump_url");
        Router.getInstance().withUrl(url).open(getContext());
    }

    public static WithdrawModeView getCurrentModeView(WithdrawActionFragment action) {
        return action.currentModeView;
    }

    private void openNoticeDest(AppPlaceHolder holder, View v) {
        Router.getInstance().withUrl(holder.getDest()).open(getContext());
    }

    // 打开抵扣券页面
    private void openCouponSelector(Map argsMap, View v) {
        // Written into the shared args map on each open, so the selector always receives the
        // current selection.
        argsMap.put("coupon_sn_active", selectedCouponSn);
        CouponManager.getInstance().show(getActivity(), argsMap, new CouponListener<Map<String, String>>() {
            // 选中优惠券的回调
            @Override
            public void onCouponSelect(Map<String, String> coupon) {
                // A null or empty selection clears the coupon. Otherwise the "couponSn" entry
                // becomes the new serial.
                if (coupon == null || coupon.isEmpty()) {
                    selectedCouponSn = "";
                } else {
                    selectedCouponSn = coupon.get("couponSn");
                }
                // With no coupon, the tip shows the available count, e.g. "3张抵扣券可用" for a total of
                // 3.
                tvWithdrawTip.setText(TextUtils.isEmpty(selectedCouponSn)
                        ? (String.valueOf(couponData.getTotal()).concat("张抵扣券可用"))
                        : "已选择一张抵扣券"
                );
                // The fee is redrawn first, so it is struck through or restored at once. After
                // that the coupon amount is reloaded with type 0, which updates the maximum.
                refreshFeeText(WithdrawActionFragment.this);
                getViewModel(WithdrawActionFragment.this).loadCouponAmount(
                        getLoadingView(),
                        0,
                        selectedCouponSn);
            }

            // 关闭优惠券的回调
            @Override
            public void onCouponClose(Object obj) {

            }

            // 展示优惠券的回调
            @Override
            public void onCouponShow() {
            }

            @Override
            public void onCouponError(String error) {
                ToastUtils.show(error);
            }
        });
    }

    public static void updateFinalFee(WithdrawActionFragment action) {
        action.updateFeeEstimate();
    }


    public static WithdrawActionFragment newInstance() {
        return new WithdrawActionFragment();
    }

    public static void refreshSubmitButton(WithdrawActionFragment action) {
        action.refreshSubmitState();
    }

    public static String getSelectedCouponSn(WithdrawActionFragment action) {
        return action.selectedCouponSn;
    }

    /**
     * Assigns the serial and returns the value it assigned.
     */
    public static String setSelectedCouponSn(WithdrawActionFragment action, String sn) {
        return action.selectedCouponSn = sn;
    }

    public static D0Coupons.CouponData getCouponData(WithdrawActionFragment action) {
        return action.couponData;
    }

    public static void refreshFeeText(WithdrawActionFragment action) {
        action.refreshFeeDisplay();
    }

    // 选择提现方式
    private void onModeChecked(WithdrawModeView modeView) {

        // Starts true and is ANDed with each mode's limit flag, so it stays true only when every
        // mode view has hit its daily limit. It is also true when there are no mode views. Every
        // mode view is unchecked along the way.
        boolean existInvalidCount = true;
        for (int i = 0; i < layoutModes.getChildCount(); i++) {
            if (layoutModes.getChildAt(i) instanceof WithdrawModeView) {
                WithdrawModeView invalid = (WithdrawModeView) layoutModes.getChildAt(i);
                existInvalidCount = invalid.isLimitReached() && existInvalidCount;
                ((WithdrawModeView) layoutModes.getChildAt(i)).setChecked(false);
            }
        }
        // When every mode is used up, a dialog says withdrawals resume tomorrow instead of
        // selecting anything.
        if (existInvalidCount) {
            SpannableString sp = new SpannableString("您今日的提现次数已用完，" +
                    DateUtils.formatTomorrow(new SimpleDateFormat("MM月dd日", Locale.CHINA)) + " 00:00(明天)" + "即可继续使用普通到账进行提现。");
            // The first 12 characters are the fixed prefix "您今日的提现次数已用完，". A six-character MM月dd日
            // date plus " 00:00(明天)" ends at index 28, so the bold covers the resume date and
            // time.
            sp.setSpan(new StyleSpan(Typeface.BOLD), 12, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SingleButtonDialog dialog = new SingleButtonDialog(getContext());
            dialog.setTitle("非常抱歉")
                    .setMessage(sp)
                    .setGravity(Gravity.START)
                    .show();
        } else if (modeView.isLimitReached()) {
            // Only the tapped mode is used up. A toast names it, and all modes stay unchecked.
            ToastUtils.show("今日" + modeView.getMode().getWithdraw_desc() + "次数已用完");
        } else if (!modeView.isMaintenance()) {
            // A mode under maintenance falls through all branches, so every mode stays unchecked
            // after the loop above.
            selectMode(modeView, modeView.getMode());
            queryFee();
            refreshSubmitState();
        }
    }

    /**
     * Does nothing until a maximum has arrived. Otherwise it fills the box with it, which triggers
     * the text watcher.
     */
    private void onAllWithdrawClick(View v) {
        if (maxWithdrawable == null) {
            return;
        }
        setBalanceValue(maxWithdrawable);
    }


    /**
     * The finance radio takes priority over any mode. Its path records an analytics event and then
     * either opens an H5 page or hands the amount to the presenter.
     */
    private void onSubmitClick(View v) {
        if (rbFinance.isChecked()) {
            JSONObject params = new JSONObject();
            // If building the parameters throws, the event is still tracked with whatever params
            // holds.
            try {
                params.put("result", AmountFormatter.normalizeAmount(etBalance.getText().toString()));
            } catch (Exception e) {
            }
            Analytics.getInstance().track("finance.trans.manual.money", params);
            // The open-finance value is read straight from the LiveData. Null makes type "", so
            // the presenter path is taken.
            IsOpenFinanceInWithdraw isOpenFinanceInWithdraw = viewModel.getOpenFinanceLive().getValue();
            String type = isOpenFinanceInWithdraw == null ? "" : isOpenFinanceInWithdraw.getShow_purchase_type();
            if ("h5".equals(type)) {
                Router.getInstance().withUrl(isOpenFinanceInWithdraw.getH5_url()).open(getContext());
            } else {
                getPresenter().onAmountInput(etBalance.getText().toString());
            }
        } else {
            if (skipModeSelection) {
                // 如果是跳过提现方式选择，统一都是普通到账
                getPresenter().prepareWithdraw(etBalance.getText().toString(), 0, selectedCouponSn, 0.0);
            } else {
                // Uses currentModeView set by selectMode. The fee passed is the one
                // refreshFeeDisplay last stored on the view, 0 when a coupon applies.
                getPresenter().prepareWithdraw(etBalance.getText().toString(), currentModeView.getMode().getType(), selectedCouponSn, currentModeView.getFee());
            }
        }
    }

    /**
     * Opens card selection and clears the account badge. Posting null to the shared badge LiveData
     * makes onBadgeChanged release the badge view.
     */
    private void onBankcardClick(View v) {
        Router.getInstance().withUrl("/page/bankcard/select").open(getContext());
        // accountBadgeViewModel is null when no MainActivity was on the stack in
        // observeAccountBadge, and then the badge is left alone.
        if (accountBadgeViewModel != null) {
            if (!TextUtils.isEmpty(badgeCode)) {
                accountBadgeViewModel.getBadgeLiveData("801055e6-97ac-4083-bce5-c7d51242cb6d").postValue(null);
                accountBadgeViewModel.clearBadgeByCode(badgeCode);
                badgeCode = null;
            }
            if (badgeViewCase != null) {
                badgeViewCase.release();
            }
        }
    }

    /**
     * Every observer is bound to the view lifecycle owner, so callbacks stop after onDestroyView.
     * Several handlers start the next load: used count leads to fee rate, fee rate to modes, and
     * allow-purchase to profit time.
     */
    public final void observeViewModel() {
        // 刷新手续费显示
        viewModel.getAmountLive().observe(getViewLifecycleOwner(), this::onFeeTimeChanged);
        // 获取最大可提现金额（便于全部提现功能）
        viewModel.getCouponAmountLive().observe(getViewLifecycleOwner(), this::onMaxWithdrawChanged);
        // 更新可用余额 & 冻结金额
        viewModel.getBalanceLive().observe(getViewLifecycleOwner(), new BalanceObserver(this));
        viewModel.getProductInfoLive().observe(getViewLifecycleOwner(), WithdrawActionFragment.this::showTipDialog);

        viewModel.getUserLive().observe(getViewLifecycleOwner(), this::updateBankVerifyStatus);
        viewModel.getWithdrawModesLive().observe(getViewLifecycleOwner(), this::updateModes);
        // 开通收益通道理财
        viewModel.getOpenFinanceLive().observe(getViewLifecycleOwner(), this::updateFinanceView);
        // 购买理财黑名单
        viewModel.getAllowPurchaseLive().observe(getViewLifecycleOwner(), this::onAllowPurchase);
        viewModel.getPurchaseResultLive().observe(getViewLifecycleOwner(), this::openPurchaseResult);
        viewModel.getProfitTimeLive().observe(getViewLifecycleOwner(), this::showProfitTipDialog);

        // 可用余额变化
        viewModel.getServiceFeeLive().observe(getViewLifecycleOwner(), this::onFeeBalanceChanged);
        viewModel.getBankcardRecordsLive().observe(getViewLifecycleOwner(), this::onBankcardsLoaded);

        // 提现次数、D0费率、抵扣券
        viewModel.getUsedCountLive().observe(getViewLifecycleOwner(), this::onUsedCountLoaded);
        viewModel.getD0FeeRateLive().observe(getViewLifecycleOwner(), this::onFeeRateLoaded);
        viewModel.getD0CouponsLive().observe(getViewLifecycleOwner(), this::onCouponsLoaded);

        // 预计到账时间
        viewModel.getArriveTimeLive().observe(getViewLifecycleOwner(), this::updateD1ServiceTime);

        // 是否允许提现
        viewModel.getWithdrawAbleLive().observe(getViewLifecycleOwner(), this::onWithdrawAbleChanged);
        viewModel.getPurchaseStatusLive().observe(getViewLifecycleOwner(), this::observeUnableNotice);
        // 商户证照类型及法人姓名
        viewModel.getAllowChangeTypesLive().observe(getViewLifecycleOwner(), new Observer<AllowChangeTypesResult>() {
            @Override
            public void onChanged(AllowChangeTypesResult allowChangeTypesResult) {
                // Copies license type and legal person name into the process-wide AccountConfig. A
                // null result leaves the stored values unchanged.
                if (allowChangeTypesResult != null) {
                    AccountConfig.getInstance().setLicenseType(allowChangeTypesResult.getLicense_type());
                    AccountConfig.getInstance().setLegalPersonName(allowChangeTypesResult.getLegal_person_name());
                }
            }
        });
        viewModel.getAcquirerNameLive().observe(getViewLifecycleOwner(), this::showMerchantAcquirer);
    }

    /**
     * Holds the fragment weakly so the observer does not keep it alive. The frozen balance is in
     * cents, e.g. 12345 becomes 123.45 yuan. The whole balance is kept as the tag of tvFrozen.
     */
    private static class BalanceObserver implements Observer<Balance> {

        private WeakReference<WithdrawActionFragment> reference;

        BalanceObserver(WithdrawActionFragment action) {
            reference = new WeakReference<>(action);
        }

        @Override
        public void onChanged(Balance balance) {
            // Returns quietly once the fragment has been collected.
            WithdrawActionFragment action = reference.get();
            if (action == null) {
                return;
            }
            // A null balance leaves the previously shown frozen amount in place.
            if (balance != null) {
                Double value = AmountFormatter.centsToYuan(balance.getFrozen_balance());
                String amount = AmountFormatUtil.formatDecimal(value) + "元";
                action.tvFrozen.setText(amount);
                action.tvFrozen.setTag(balance);
            }
        }
    }

    /**
     * display 1 shows the row with its text and icon and makes it open the holder's destination.
     * Any other value hides the row.
     */
    public void showAppPlaceHolder(AppPlaceHolder appPlaceHolder) {
        if (appPlaceHolder.getDisplay() == 1) {
            layoutAppPlaceHolder.setVisibility(View.VISIBLE);
            tvAppPlaceHolder.setText(appPlaceHolder.getText());
            ImageLoader.loadObjectNoPlaceholder(imgIcon, appPlaceHolder.getIcon());
            layoutAppPlaceHolder.setOnClickListener(v -> openPlaceHolderDest(appPlaceHolder, v));
        } else {
            layoutAppPlaceHolder.setVisibility(View.GONE);
        }
    }

    public void showAdBanner(Content.Record record) {
        ivAd.setVisibility(View.VISIBLE);
        ImageLoader.loadObjectNoPlaceholder(ivAd, record.getExtra().get("image_url"));
        ivAd.setOnClickListener(v -> openAdJump(record, v));
    }

    /**
     * Formats the value into the box and moves the cursor to the end. Setting the text runs the
     * amount TextWatcher.
     */
    public final void setBalanceValue(Double value) {
        etBalance.setText(AmountFormatUtil.formatDecimal(value));
        etBalance.setSelection(etBalance.getText().length());
    }

    /**
     * Only a bank account with a non-null number updates bankVerifyStatus. Otherwise the last
     * value, initially -1, is kept.
     */
    private void updateBankVerifyStatus(User user) {
        Merchant merchant = user.merchant;
        if (merchant == null) {
            return;
        }
        BankAccount bankAccount = merchant.bank_account;
        if (bankAccount != null && bankAccount.number != null) {
            bankVerifyStatus = bankAccount.verify_status;
        }
    }

    private void updateModes(List<WithdrawMode> modes) {
        renderModes(modes);
    }

    /**
     * Rebuilds the mode list from scratch. An empty or null list leaves it empty and does not
     * change skipModeSelection.
     */
    public void renderModes(List<WithdrawMode> modes) {
        layoutModes.removeAllViews();
        if (modes == null || modes.isEmpty()) {
            return;
        }
        // The finance flag is read from the LiveData at this moment, so the result depends on
        // whether that value arrived before the modes.
        IsOpenFinanceInWithdraw isOpenFinanceInWithdraw = viewModel.getOpenFinanceLive().getValue();
        // 仅有普通到账且未开放收款理财，或不允许提现时，跳过提现方式选择
        if (modes.size() == 1 && modes.get(0).getType() == 0
                && (isOpenFinanceInWithdraw == null || !isOpenFinanceInWithdraw.isShow()) || !isWithdrawAllowed) {
            // The list is skipped when there is one mode of type 0 and no visible finance option,
            // or whenever withdrawal is blocked: the OR with !isWithdrawAllowed binds loosest. The
            // maximum is loaded for type 0, the arrival time is queried, and the container stays
            // empty.
            skipModeSelection = true;
            viewModel.loadCouponAmount(getLoadingView(), 0, selectedCouponSn);
            queryFee();
            return;
        }
        llMode.setVisibility(View.VISIBLE);
        for (int i = 0; i < modes.size(); i++) {
            WithdrawMode mode = modes.get(i);
            // Each view gets usedCount before its mode, so it can show the remaining count.
            // selectMode runs before addView, so its uncheck loop only sees the views added
            // earlier.
            WithdrawModeView modeView = new WithdrawModeView(getActivity());
            modeView.setWithdrawUsedCount(usedCount);
            modeView.setMode(mode);
            int type = mode.getType();
            if (type == defaultMode) {
                selectMode(modeView, mode);
            }
            if (type == 1) {
                if (feeRate != null && !TextUtils.isEmpty(feeRate.getFee_rate())) {
                    // The rate string is a fraction, so "0.006" is multiplied to 0.6 before
                    // formatting as a percent. The minimum comes in cents and is shown in yuan.
                    modeView.setMinFee("手续费" + AmountFormatter.formatNumber(Double.valueOf(feeRate.getFee_rate()) * 100.0)
                            + "%, 最低" + AmountFormatter.centsToYuan(feeRate.getMin_fee()) + "元");
                } else {
                    modeView.setMinFee("");
                }
            } else if (type == 0) {
                // A type-0 mode triggers an arrival-time query for the current amount. queryFee
                // returns early if a type-1 view is current.
                queryFee();
            }
            int padding = ScreenUtils.dipIntToPx(getActivity(), 15);
            modeView.setPadding(padding, padding, padding, padding);
            // Taps come back through onModeChecked, which clears all checks before deciding what
            // to select.
            modeView.setOnModeCheckListener(this::onModeChecked);
            layoutModes.addView(modeView);
        }
        layoutModes.refreshChildren();
    }

    // 收款理财的选择
    private void onFinanceCheckChanged(CompoundButton view, boolean isChecked) {
        // Checking finance clears every mode check and hides the D0 tip. If the current mode was
        // type 1, the maximum is reloaded for type 0.
        if (isChecked) {
            if (currentModeView != null && currentModeView.getMode().getType() == 1) {
                viewModel.loadCouponAmount(getLoadingView(), 0, selectedCouponSn);
            }

            d0TipLayout.setVisibility(View.GONE);
            for (int i = 0; i < layoutModes.getChildCount(); i++) {
                if (layoutModes.getChildAt(i) instanceof WithdrawModeView) {
                    WithdrawModeView invalid = (WithdrawModeView) layoutModes.getChildAt(i);
                    invalid.setChecked(false);
                }
            }
        }
        // Runs for both check and uncheck, including the uncheck done by selectMode, so the button
        // label switches between transfer and withdraw.
        refreshSubmitState();
    }

    // 收款理财入口显示
    private void updateFinanceView(IsOpenFinanceInWithdraw isOpenFinanceInWithdraw) {
        // The used-count load starts here on every open-finance result, even when the entry stays
        // hidden. This starts the chain that builds the modes.
        viewModel.loadUsedCount(getLoadingView());
        // When withdrawal is blocked or the value is null, the entry's visibility is not changed
        // here.
        if (isOpenFinanceInWithdraw != null && isWithdrawAllowed) {
            if (isOpenFinanceInWithdraw.isShow()) {
                financeView.setVisibility(View.VISIBLE);
                rbFinance.setText(isOpenFinanceInWithdraw.getSelect_desc());
                rbFinance.setOnCheckedChangeListener((compoundButton, isChecked) -> onFinanceCheckChanged(compoundButton, isChecked));
            } else {
                financeView.setVisibility(View.GONE);
            }
        }
    }

    public static void dismissDialog(SingleButtonDialog dialog, View v) {
        dialog.dismiss();
    }

    // 黑名单
    private void onAllowPurchase(AllowPurchase allowPurchase) {
        // A refusal shows the server message. Acceptance fetches the profit dates, which open
        // showProfitTipDialog through its LiveData.
        if (!allowPurchase.isAllow()) {
            SingleButtonDialog dialog = new SingleButtonDialog(getContext());
            dialog.setTitle("转入收款理财账户");
            dialog.setMessage(allowPurchase.getMessage());
            dialog.setConfirmButton("确定", v -> dismissDialog(dialog, v));
            dialog.show();
        } else {
            getPresenter().refreshProfitTime();
        }
    }

    /**
     * Opens the purchase detail URL from the result.
     */
    private void openPurchaseResult(PurchaseResult purchaseResult) {
        Router.getInstance().openWithCallback(getContext(), purchaseResult.getBusiness_object_detail_url(), null);
    }

    /**
     * Dialog confirm requests the purchase result, which comes back through openPurchaseResult.
     */
    private void confirmTransfer(View v) {
        getPresenter().refreshPurchaseResult();
    }

    /**
     * Builds a custom confirmation dialog from dialog_finance_tip showing the amount, the income
     * start date, the arrival date and the cancel deadline.
     */
    private void showProfitTipDialog(ProfitTimeResult profitTimeResult) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setTitle("转入收款理财账户");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_finance_tip, null);
        TextView money = dialogView.findViewById(R.id.dialog_finance_tip_money);
        TextView income = dialogView.findViewById(R.id.dialog_finance_tip_income);
        TextView arrive = dialogView.findViewById(R.id.dialog_finance_tip_arrive);
        TextView cancel = dialogView.findViewById(R.id.dialog_finance_tip_cancel);
        TextView msg = dialogView.findViewById(R.id.dialog_finance_tip_msg);
        dialog.setCustomView(dialogView);
        money.setText(AmountFormatter.formatYuan(etBalance.getText().toString()));
        // A RuntimeException while parsing either date is printed and skipped. The cancel line is
        // set outside this block and does not depend on it.
        try {
            TextTranslator.getInstance().setFormattedText(income, "预计%s开始计算收益", DateUtils.parseDate(profitTimeResult.getIncome_date()));
            TextTranslator.getInstance().setFormattedText(arrive, "%s收益将会到账", DateUtils.parseDate(profitTimeResult.getArrive_date()));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        TextTranslator.getInstance().setFormattedText(cancel, "现在转入，%s前可以取消", DateUtils.formatExpireTime(profitTimeResult.getCancel_expire_time()));
        msg.setText("基金有风险，投资需谨慎");
        dialog.setConfirmButton("确定", v -> confirmTransfer(v));
        dialog.show();
    }

    /**
     * Stores the count and then asks for the D0 rate. Mode building waits for both.
     */
    private void onUsedCountLoaded(WithdrawUsedCount usedCount) {
        this.usedCount = usedCount;
        viewModel.loadD0FeeRate(getLoadingView());
    }

    private void onFeeRateLoaded(D0FeeRate feeRate) {
        this.feeRate = feeRate;
        // 加载提现方式
        viewModel.loadWithdrawModes(getLoadingView());
    }

    /**
     * Takes the payload's data without a null check on the response. updateCouponView may then
     * auto-apply the first coupon.
     */
    private void onCouponsLoaded(D0Coupons coupons) {
        this.couponData = coupons.getData();
        updateCouponView();
    }

    /**
     * The view model is obtained and observers are attached before any load starts, so no result
     * is missed. defaultMode is read here, before the modes are rendered.
     */
    public final void init() {
        viewModel = getViewModelProvider().get(WithdrawActionViewModel.class);
        observeViewModel();
        Bundle bundle = getBundle();
        if (bundle != null) {
            defaultMode = bundle.getInt(DEFAULT_WITHDRAW_MODE_KEY, 0);
        }
        // Input filter and watcher are installed before the loads below can write into the box.
        setupBalanceInput();
        observeAccountBadge();
        getToolbar().setRightText(getString(R.string.help)).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().withUrl(H5URL.helpCenterUrlTwo).open(getActivityCompact());
            }
        });
        tvAllWithdraw.setOnClickListener(v -> onAllWithdrawClick(v));
        btnSubmit.setOnClickListener(v -> onSubmitClick(v));
        wttBankcard.setOnClickListener(v -> onBankcardClick(v));
        // These loads start the screen's data flow. The withdraw-able result leads to loadPage,
        // and bank records start the card polling.
        viewModel.loadMarqueeNotice(marqueeView);
        viewModel.loadWithdrawAble();
        viewModel.loadUser();
        viewModel.loadBankcardRecords(1, null, null);
        viewModel.loadAllowChangeTypes(getLoadingView());
        viewModel.loadAcquirerName();
        ivFinanceTip.setOnClickListener(v -> onFinanceTipClick(v));
        // Binds the in-app keyboard to the amount box. Click and focus listeners set in
        // setupBalanceInput show and hide it.
        suiKeyboardView.bindEditText(etBalance);
    }

    private void onFinanceTipClick(View v) {
        IsOpenFinanceInWithdraw isOpenFinanceInWithdraw = viewModel.getOpenFinanceLive().getValue();
        // Literal backslash-n sequences in the server text become real line breaks. A missing
        // value shows an empty message.
        new SingleButtonDialog(getActivityCompact())
                .setTitle("收款理财说明")
                .setMessage(isOpenFinanceInWithdraw == null || TextUtils.isEmpty(isOpenFinanceInWithdraw.getQuestion_desc()) ? "" : isOpenFinanceInWithdraw.getQuestion_desc().replace("\\n", "\n"))
                .setGravity(Gravity.START)
                .show();
    }


    /**
     * Any earlier badge view is released first, so a repeat value does not stack badges. A null
     * badge only removes it.
     */
    private void onBadgeChanged(AccountBadge badge) {
        if (badgeViewCase != null) {
            badgeViewCase.release();
        }
        if (badge == null) {
            return;
        }
        badgeCode = badge.getCode();
        EventTracker.trackRedSpotDisplay(badge);
        badgeViewCase = new DefaultBadgeViewCase(badgeCode, 1, BadgeConstants.DEFAULT);
        // Attaches to the bank-card row's next arrow, offset 8dp horizontally, and registers the
        // view under its code with BadgeManager.
        badgeViewCase.attach(wttBankcard.getWidgetTtNext(), 5, new Point(ScreenUtils.dipIntToPx(getContext(), 8), 0));
        badgeViewCase.show();
        BadgeManager.register(badgeCode, badgeViewCase);
    }

    public final void observeAccountBadge() {
        // The badge view model is taken from MainActivity's provider, so this fragment shares the
        // activity's badge LiveData. With no MainActivity on the stack, nothing is observed.
        MainActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (activity != null) {
            accountBadgeViewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
            accountBadgeViewModel.getBadgeLiveData("801055e6-97ac-4083-bce5-c7d51242cb6d").observe(getViewLifecycleOwner(), this::onBadgeChanged);
        }
    }

    public final void setupBalanceInput() {
        // 输入"."时补全为"0."，小数点后最多两位
        etBalance.setFilters(new InputFilter[]{(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
            // Typing "." into an empty box becomes "0.". Other cases below only apply when the box
            // already holds a dot.
            if (!TextUtils.isEmpty(source)) {
                if (source.toString().equals(".")) {
                    if (dest.length() == 0) {
                        return "0.";
                    }
                }
                if (dest.toString().contains(".")) {
                    // A second dot is refused; a dot that replaces the selected one is not.
                    if (source.toString().contains(".") && (dest.toString().indexOf(".") < dstart || dest.toString().indexOf(".") >= dend)) {
                        return "";
                    }
                    // Caps the digits after the dot at two. For "12.34" the length is 5 and the
                    // dot is at 2, so 5-2=3 > 2, and typing at index 5 is refused while typing at
                    // index 1 is accepted.
                    if (dest.length() - dest.toString().indexOf(".") > 2) {
                        if (dstart > dest.toString().indexOf(".")) {
                            return "";
                        }
                    }
                }
            }
            // Anything not refused is inserted unchanged.
            return source;
        }});
        etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box uses the small regular text that suits the hint, and any content
                // switches to large fake-bold text.
                if (s.length() == 0) {
                    etBalance.setTextSize(20F);
                    TextPaint tp = etBalance.getPaint();
                    tp.setFakeBoldText(false);
                } else {
                    etBalance.setTextSize(36F);
                    TextPaint tp = etBalance.getPaint();
                    tp.setFakeBoldText(true);
                }
                // Refreshes run unless a mode view is current but unchecked, for example after a
                // used-up mode was tapped. Then the arrival time, fee estimate and button state
                // follow each edit.
                if (getSkipModeSelection(WithdrawActionFragment.this) || rbFinance.isChecked()
                        || getCurrentModeView(WithdrawActionFragment.this) == null
                        || getCurrentModeView(WithdrawActionFragment.this).getIsCheck()) {
                    refreshAvailableBalance(WithdrawActionFragment.this);
                    updateFinalFee(WithdrawActionFragment.this);
                    refreshSubmitButton(WithdrawActionFragment.this);
                }
            }
        });
        etBalance.setOnClickListener(v -> onEditBalanceClick(v));
        etBalance.setOnFocusChangeListener((view, hasFocus) -> onBalanceFocusChange(view, hasFocus));
    }

    private void onEditBalanceClick(View v) {
        suiKeyboardView.show();
    }

    private void onBalanceFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            suiKeyboardView.show();
        } else {
            suiKeyboardView.hide();
        }
    }

    private void showTipDialog(String detail) {
        // Shows the product-info text from its LiveData. "查看明细" opens the frozen-balance page, and
        // "我知道了" only closes.
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setTitle("提示")
                .setMessage(detail)
                .setConfirmButton("查看明细", (View v) -> {
                    openDetailDialog(dialog, v);
                })
                .setCancelButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.withdraw_action_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here because the observers need the view lifecycle owner, which only exists
        // after onCreateView.
        init();
    }

    @Override
    public void onDestroyView() {
        // Drops any queued bank-card reload, so the handler does not load after the view is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public WithdrawActionPresenter bindPresenter() {
        return new WithdrawActionPresenter(this);
    }

    public void hideTipLayout() {
        d0TipLayout.setVisibility(View.GONE);
    }

    /**
     * 更新手续费显示
     */
    public final void updateFeeEstimate() {
        // Only non-zero mode types use this fee path. A trailing dot means the amount is still
        // being typed, so nothing is loaded.
        if (currentModeView == null || currentModeView.getMode() == null
                || currentModeView.getMode().getType() == 0
                || etBalance.getText().toString().endsWith(".")) {
            return;
        }
        // A zero amount shows a fee of 0.00 without a request. Otherwise the normalized amount and
        // mode type are sent, and the result comes back through the amount LiveData to
        // refreshFeeDisplay.
        if (getBalanceInCents() == 0) {
            TextTranslator.getInstance().setFormattedText(tvWithdrawFinalFee, "手续费%s元", "0.00");
            tvWithdrawOriginFee.setText("");
            return;
        }
        viewModel.loadAmountLimit(AmountFormatter.normalizeAmount(etBalance.getText().toString()), currentModeView.getMode().getType());
    }

    public void showNoticePlaceHolder(AppPlaceHolder appPlaceHolder) {
        // While a card change is pending, the notice row keeps its change message, and the
        // placeholder is not applied.
        if (cardChanging) {
            return;
        }
        if (appPlaceHolder.getDisplay() == 1) {
            withdrawActionNotice.setVisibility(View.VISIBLE);
            new ImagePlaceholderBinder(ivNotice, appPlaceHolder).bind(getContext());
            new TextPlaceholderBinder(tvNotice, appPlaceHolder).bind(getContext());
            withdrawActionNotice.setOnClickListener(v -> openNoticeDest(appPlaceHolder, v));
        }
    }

    /**
     * 刷新提现按钮显示状态
     */
    public final void refreshSubmitState() {
        // Looks for any checked mode view. Submitting also needs a checked mode, the finance
        // option, or a skipped list, else the button is disabled with "确认".
        boolean hasCheckMode = false;
        for (int i = 0; i < layoutModes.getChildCount(); i++) {
            if (layoutModes.getChildAt(i) instanceof WithdrawModeView) {
                WithdrawModeView modeView = (WithdrawModeView) layoutModes.getChildAt(i);
                if (modeView.getIsCheck()) {
                    hasCheckMode = true;
                }
            }
        }

        if (!hasCheckMode && !rbFinance.isChecked() && !skipModeSelection) {
            btnSubmit.setText("确认");
            btnSubmit.setEnabled(false);
        } else {
            // Enabled state then depends on the amount text through ButtonEnabler, with the
            // transfer label for finance and the withdraw label otherwise.
            if (rbFinance.isChecked()) {
                ButtonEnabler.applyButtonState(etBalance.getText().toString(), btnSubmit, "确认转入", "确认", false);
            } else {
                ButtonEnabler.applyButtonState(etBalance.getText().toString(), btnSubmit, "确认提现", "确认", false);
            }
        }
    }

    public void setVerifyStatusText(String text) {
        verifyStatus.setVisibility(View.VISIBLE);
        verifyStatus.setText(text);
    }

    /**
     * Despite its name, this requests the arrival time for the amount in cents. It is skipped for
     * a type-1 current mode and for an amount ending in ".".
     */
    public final void queryFee() {
        if (currentModeView != null && currentModeView.getMode().getType() == 1) {
            return;
        }
        if (etBalance.getText().toString().endsWith(".")) {
            return;
        }
        // An empty box is sent as "0", so an arrival time still loads before any input.
        String amountValue = TextUtils.isEmpty(etBalance.getText().toString()) ? "0" : etBalance.getText().toString();
        viewModel.loadArriveTime(AmountFormatter.toCents(amountValue));
    }

    /**
     * With at least one coupon, the first record is applied right away and the maximum is reloaded
     * for type 0. The tip then opens the selector with a fixed product code and the withdraw
     * deduction scene. Without coupons, the tip text is cleared and the icon hidden.
     */
    public void updateCouponView() {
        if (couponData != null && couponData.getTotal() > 0) {
            selectedCouponSn = couponData.getRecords()[0].getSn();
            tvWithdrawTip.setText("已选择一张抵扣券");
            refreshFeeDisplay();
            viewModel.loadCouponAmount(
                    getLoadingView(),
                    0,
                    selectedCouponSn);
            // This one map is captured by the click listener and reused on every open, and
            // openCouponSelector updates its active-serial entry.
            Map argsMap = new HashMap<>();
            argsMap.put("product_code", "XWYEZTB4MXVM");
            argsMap.put("scene_code", WithdrawConstant.WithdrawDeductionKey.withdrawDeductionKey);
            tvWithdrawTip.setOnClickListener(v -> openCouponSelector(argsMap, v));
            ivWithdrawCoupon.setVisibility(View.VISIBLE);
        } else {
            tvWithdrawTip.setText("");
            ivWithdrawCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Makes modeView current. Type 0 hides the D0 tip and loads the type-0 maximum unless finance
     * is checked. Other types show the tip, estimate the fee and load the type-1 maximum.
     */
    public final void selectMode(WithdrawModeView modeView, WithdrawMode mode) {
        currentModeView = modeView;
        if (mode.getType() == 0) {
            d0TipLayout.setVisibility(View.GONE);
            if (!rbFinance.isChecked()) {
                viewModel.loadCouponAmount(getLoadingView(), 0, selectedCouponSn);
            }
        } else {
            d0TipLayout.setVisibility(View.VISIBLE);
            updateFeeEstimate();
            viewModel.loadCouponAmount(getLoadingView(), 1, selectedCouponSn);
        }
        // Unchecking finance here makes the mode and the finance option mutually exclusive. If the
        // radio was checked, its listener refreshes the button.
        rbFinance.setChecked(false);
        // A used-up mode is never checked. Instead every view in the container is unchecked,
        // although the mode stays current.
        if (!modeView.isLimitReached()) {
            modeView.setChecked(true);
        } else {
            for (int i = 0; i < layoutModes.getChildCount(); i++) {
                if (layoutModes.getChildAt(i) instanceof WithdrawModeView) {
                    WithdrawModeView invalid = (WithdrawModeView) layoutModes.getChildAt(i);
                    invalid.setChecked(false);
                }
            }
        }
    }

    /**
     * Reads the fee in cents from the amount LiveData, treating a missing value as 0, and converts
     * it to yuan. The result is also stored on the current mode view for submission.
     */
    public final void refreshFeeDisplay() {
        Double fee = AmountFormatter.centsToYuan(viewModel.getAmountLive().getValue() != null ? viewModel.getAmountLive().getValue() : 0L);
        String f = String.valueOf(fee);

        // With a coupon or a zero amount, the final fee is 0.00 and any real fee is shown struck
        // through. A 150-cent fee, for example, shows "1.5元" crossed out with "手续费0.00元".
        if (!TextUtils.isEmpty(selectedCouponSn) || getBalanceInCents() == 0) {
            tvWithdrawFinalFee.setText("手续费0.00元");
            if (fee != 0) {
                tvWithdrawOriginFee.setText(String.valueOf(fee).concat("元"));
                tvWithdrawOriginFee.setPaintFlags(tvWithdrawOriginFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvWithdrawOriginFee.setText("");
            }

            if (currentModeView != null) {
                currentModeView.setFee(0D);
            }

        } else {
            tvWithdrawFinalFee.setText("手续费".concat(f).concat("元"));
            tvWithdrawOriginFee.setText("");
            if (currentModeView != null) {
                currentModeView.setFee(fee);
            }
        }

    }

    /**
     * Parses the box as a float and scales by 100. An empty box gives 0, so callers treat empty
     * like zero.
     */
    public final float getBalanceInCents() {
        return TextUtils.isEmpty(etBalance.getText().toString()) ? 0 :
                Float.parseFloat(etBalance.getText().toString()) * 100;
    }

    /**
     * Statuses 0 and 1 both show "设置中", but only 1 marks a change in progress. Status 3 shows
     * failure, and any other value leaves the right text as it was.
     */
    public final void showBankcardStatus(int verifyStatus) {
        switch (verifyStatus) {
            case 0:
                wttBankcard.setRightText("设置中");
                break;
            case 1:
                wttBankcard.setRightText("设置中");
                cardChanging = true;
                break;
            case 3:
                wttBankcard.setRightText("设置失败");
                break;
        }
    }

    // 银行卡变更处理中时定时重新加载
    public Handler messageHandler = new Handler() {
        // The handler was built without an explicit Looper, so it uses the looper of the thread
        // that created the fragment. Message 1 reloads bank cards, whose result goes back to
        // onBankcardsLoaded.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getViewModel(WithdrawActionFragment.this).loadBankcardRecords(1, null, null);
            }
        }
    };

    /**
     * Publishes the record on the view model and labels the row as bank name, "(企业)" for a public
     * account in the session user, "-", and the masked card number.
     */
    public final void showDefaultBankcard(BankcardManageModel.RecordsBean recordsBean) {
        viewModel.getBankcardRecordLive().setValue(recordsBean);
        BankAccount bankAccount = UserSessionCache.getInstance().getUser().getMerchant().getBank_account();
        String bankCardName = recordsBean.getBank_name() + ((bankAccount != null && bankAccount.isPublic()) ? "(企业)" : "") + "-" + StringUtils.maskNumber(recordsBean.getNumber());
        wttBankcard.setLeftText(bankCardName);
        ImageLoader.loadImageWithRadius(wttBankcard.getIconView(), 22, recordsBean.getBank_icon());
    }

    /**
     * Safe to call before binding, since it checks the keyboard view for null.
     */
    public void hideKeyboard() {
        if (suiKeyboardView != null) {
            suiKeyboardView.hide();
        }
    }
}

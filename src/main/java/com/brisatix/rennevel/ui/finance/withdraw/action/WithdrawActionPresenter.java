/*
 * Drives a withdrawal from entered amount to submission. prepareWithdraw stores the request, then
 * either asks for split advice, shown as a dialog, or goes straight to startWithdraw.
 * startWithdraw creates a fresh confirmation subject and requests the allowance check; its
 * LiveData result leads to a split tip (type 0) or directly (type 1) to the confirm dialog.
 * Confirming pushes true into the subject, which submits and then opens the result page. Results
 * flow back through view-model LiveData observed in the constructor, and the stored fields
 * (amount, type, coupon, fee) carry the request across these asynchronous steps.
 */
package com.brisatix.rennevel.ui.finance.withdraw.action;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.constant.WithdrawConstant;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.events.EventBankcardListRefresh;
import com.brisatix.rennevel.events.EventWithdrawSettingChanged;
import com.brisatix.rennevel.http.model.AllowWithdraw;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAdvice;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawDeposit;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawSplitTip;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;
import com.brisatix.util.rx.RxBus;

import app.request.ContentUseCase;
import dateutil.DateUtils;
import app.dialog.SingleButtonDialog;
import app.dialog.TwoButtonDialog;
import error.ErrorMessageParser;
import app.apprate.TextHolder;
import app.util4.AmountFormatUtil;
import app.ui.loading.LoadingView;
import app.log.LogHelper;
import route.ArrivalCallback;
import app.network.UseCaseHandler;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import reactive.EventStream;
import router.Router;
import toast.ToastUtils;
import app.usecase.AppPlaceHolderUseCase;
import app.usecase.ReportLocationUseCase;
import amount.AmountFormatter;
import text.StringUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WithdrawActionPresenter extends ActivityPresenter<WithdrawActionFragment> {
    /**
     * Parsed by AmountFormatter.parseAmount and overwritten by onAmountInput,
     * requestWithdrawAdvice and startWithdraw; later steps read whatever value was stored last.
     */
    public long amount;
    public String amountStr;
    public int type;
    public String couponSn;
    public Double fee;
    /**
     * Set only by requestWithdrawAdvice and replayed by onEventWithdrawSettingChanged.
     */
    public Runnable pendingRunnable;
    /**
     * Recreated by each startWithdraw; the confirm button pushes true into it, which triggers
     * submission.
     */
    public PublishSubject<Boolean> resultSubject;
    /**
     * Read once when the presenter is built; only its public flag is used, in the confirm dialog
     * text.
     */
    public BankAccount bankAccount = UserSessionCache.getInstance().getUser().getMerchant().getBank_account();
    public boolean adviceChecked = false;
    /**
     * Field initializers run after super(view), so getView() already returns the fragment here;
     * this activity is the lifecycle owner of the observers and hosts most dialogs below.
     */
    public FragmentActivity activity = getView().getActivity();
    public WithdrawActionViewModel viewModel;

    public WithdrawActionPresenter(WithdrawActionFragment view) {
        super(view);
        viewModel = view.getViewModelProvider().get(WithdrawActionViewModel.class);
        observeViewModel();
    }

    /**
     * Called once from the constructor. Each LiveData is observed with the activity as owner, so
     * callbacks arrive only while it is active and stop when it is destroyed.
     */
    public final void observeViewModel() {
        //获取智能分笔建议
        viewModel.getAdviceLive().observe(activity, advice -> {
            showSplitAdvice(advice);
        });
        viewModel.getErrorMessageLive().observe(activity, message -> {
            onErrorMessage(message);
        });
        //异常返回
        viewModel.getErrorLive().observe(activity, error -> {
            onError(error);
        });
        viewModel.getAllowWithdrawLive().observe(activity, allowWithdraw -> {
            onAllowWithdraw(allowWithdraw);
        });
        viewModel.getSplitTipLive().observe(activity, tip -> {
            onSplitTip(tip);
        });
    }

    /**
     * Stores the request so later callbacks (advice dialog, advice error, confirm) can reuse it.
     * It asks for split advice only when UserDataCache says to show it; otherwise it goes straight
     * to the allowance check.
     */
    public void prepareWithdraw(String amount, int type, String couponSn, Double fee) {
        this.amountStr = amount;
        this.type = type;
        this.couponSn = couponSn;
        this.fee = fee;
        if (UserDataCache.shouldShowWithdrawSplitAdvice()) {
            requestWithdrawAdvice(amount, type);
        } else {
            startWithdraw(amount, type, couponSn);
        }
    }

    public void loadPage(LoadingView loadingView) {
        viewModel.loadOpenFinanceStatus();
        viewModel.loadD0Coupons("XWYEZTB4MXVM", WithdrawConstant.WithdrawDeductionKey.withdrawDeductionKey);
        //加载页面
        loadPageContent();
        viewModel.loadVerifyStatus();
        viewModel.loadWithdrawResponse();
    }

    @Subscribe
    public void onEventBankcardListRefresh(EventBankcardListRefresh eventBankcardListRefresh) {
        // Reloads bankcard records whenever a list-refresh event arrives on the bus.
        viewModel.loadBankcardRecords(1, null, null);
    }

    public void refreshProfitTime() {
        viewModel.loadProfitTime(getController().getLoadingView(), amount);
    }

    /**
     * The Runnable captures amount and type as given but reads coupon and fee when it runs, so a
     * retry after a settings change uses the latest selections.
     */
    public final void requestWithdrawAdvice(String amount, int type) {
        this.amount = AmountFormatter.parseAmount(amount);
        viewModel.loadWithdrawAdvice(this.amount, type);
        //提现设置变更后重新发起
        this.pendingRunnable = new Runnable() {
            @Override
            public void run() {
                prepareWithdraw(amount, type, getSelectedCouponSn(), getFee());
            }
        };
    }

    /**
     * Skips dialogs on a finishing or missing activity. When advice is needed, "仍然单笔" proceeds
     * with a single withdrawal, while "立即去开启" only opens settings; the retry then comes from
     * onEventWithdrawSettingChanged.
     */
    private void showSplitAdvice(WithdrawAdvice advice) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (advice.isNeedProvide()) {
            TwoButtonDialog dialog = createSplitAdviceDialog(advice, amount);
            dialog.setCancelButton("仍然单笔", view -> onKeepSingleClick(dialog, view));
            dialog.setConfirmButton("立即去开启", view -> onSetupClick(dialog, view));
            dialog.setTitle("节假日大额提现提醒");
            dialog.show();
        } else {
            startWithdraw(amountStr, type, couponSn);
        }
    }

    /**
     * An advice error does not block the withdrawal: the stored request proceeds as if no advice
     * were needed.
     */
    private void onErrorMessage(String message) {
        startWithdraw(amountStr, type, couponSn);
    }

    private void onSetupClick(TwoButtonDialog dialog, View view) {
        // The dialog is dismissed only once navigation reaches the settings page.
        Router.getInstance().build("wsweex://local/setting/withdraw").navigate(getContext(), new ArrivalCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                dialog.dismiss();
            }
        });
    }

    private void onKeepSingleClick(TwoButtonDialog dialog, View view) {
        dialog.dismiss();
        startWithdraw(amountStr, type, couponSn);
    }

    public TwoButtonDialog createSplitAdviceDialog(WithdrawAdvice advice, long amount) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.withdraw_split_advice_dialog, null);
        TextView tip = contentView.findViewById(R.id.dialog_withdraw_split_advice_tip);
        RadioButton checkBox = contentView.findViewById(R.id.dialog_withdraw_split_advice_check);
        checkBox.setOnClickListener(view -> onAdviceChecked(checkBox, view));
        tip.setText(advice.getAdvice());
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        dialog.setCustomView(contentView);
        return dialog;
    }

    /**
     * The state is flipped by hand and written back to the button, then persisted through
     * UserDataCache, which prepareWithdraw consults before asking for advice.
     */
    private void onAdviceChecked(RadioButton checkBox, View view) {
        this.adviceChecked = !adviceChecked;
        checkBox.setChecked(adviceChecked);
        UserDataCache.setWithdrawSplitAdviceDontShow(adviceChecked);
    }

    /**
     * Type 0 first fetches a split tip, because the confirm dialog needs its arrival time; type 1
     * opens the dialog with no tip; other types do nothing. A refusal shows, by return code, a fee
     * dialog offering full withdrawal, a failure dialog with details, or a plain message.
     */
    private void onAllowWithdraw(AllowWithdraw allowWithdraw) {
        if (allowWithdraw.isAllow()) {
            //智能分笔提现
            if (this.type == 0) {
                viewModel.loadSplitTip(amount, type);
            } else if (this.type == 1) {
                showConfirmDialog(amountStr, null);
            }
        } else {
            if (allowWithdraw.getCode().equals(ReturnCode.ALLOW_WITHDRAW_FEE_NOT_VALID.getCode())) {
                TwoButtonDialog dialog = new TwoButtonDialog(activity);
                dialog.setMessage(allowWithdraw.getMessage()).setConfirmButton("全部提现", view -> onAllWithdrawClick(dialog, view)).show();
            } else {
                if (TextUtils.equals(allowWithdraw.getCode(), ReturnCode.WITHDRAW_UNABLE.getCode())) {
                    showWithdrawFailDialog(allowWithdraw.getMessage());
                } else {
                    SingleButtonDialog dialog = new SingleButtonDialog(activity);
                    dialog.setMessage(allowWithdraw.getMessage()).show();
                }
            }
        }
    }

    /**
     * Re-requests the service fee with the stored type and coupon.
     */
    private void onAllWithdrawClick(TwoButtonDialog dialog, View view) {
        dialog.dismiss();
        viewModel.loadServiceFee(getView().getLoadingView(), type, couponSn);
    }

    /**
     * Each amount edit re-parses the text and re-checks purchase allowance, so amount follows the
     * input field between withdrawals.
     */
    public void onAmountInput(String amount) {
        this.amount = AmountFormatter.parseAmount(amount);
        viewModel.loadAllowPurchase(getController().getLoadingView(), this.amount);
    }

    private void onSplitTip(WithdrawSplitTip tip) {
        showConfirmDialog(amountStr, tip);
    }

    /**
     * For type 0 the tip must be non-null, because its arrival time drives the text; any other
     * type shows the fee line instead. Card tail and bank name come from the current bankcard
     * record and fall back to empty when none is loaded.
     */
    public final void showConfirmDialog(String amount, WithdrawSplitTip withdrawSplitTip) {
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_withdraw_confirm, null);
        TextView contentAmount = contentView.findViewById(R.id.dialog_withdraw_confirm_content_amount);
        TextView tip = contentView.findViewById(R.id.dialog_withdraw_confirm_content_tip);
        TextView contentTipSplit = contentView.findViewById(R.id.dialog_withdraw_confirm_content_split);
        LinearLayout content = contentView.findViewById(R.id.dialog_withdraw_confirm_content_amount_layout);
        contentAmount.setText(AmountFormatUtil.formatDecimalString(amount));
        content.setVisibility(View.VISIBLE);
        BankcardManageModel.RecordsBean record = viewModel.getBankcardRecordLive().getValue();
        String cardNumber = StringUtils.getTailNumber(record == null ? "" : record.getNumber());
        String bankName = record != null ? record.getBank_name() : "";
        if (this.type == 0) {
            contentTipSplit.setVisibility(View.GONE);
            String arriveTimeDate = DateUtils.formatDate(withdrawSplitTip.getArriveTime());
            String arriveTime = DateUtils.formatTime(withdrawSplitTip.getArriveTime());
            long time = DateUtils.daysBetween(withdrawSplitTip.getArriveTime(), System.currentTimeMillis());
            // A day count of 1 reads "(明天)"; 3 reads "(3天后)". daysBetween takes the arrival time
            // first and the current time second.
            String tipPrefix = "预计到账时间" + arriveTimeDate + "(" + (time == 1 ? "明天)" : time + "天后)") + arriveTime + "前，资金将转入到您尾号";
            String tipStr = tipPrefix + cardNumber + "的" + bankName + (bankAccount != null && bankAccount.isPublic() ? getContext().getString(R.string.public_bankcard_type_name) : getContext().getString(R.string.private_bankcard_type_name));
            SpannableString spannableString = new SpannableString(tipStr);
            int orangeColor = ContextCompat.getColor(getContext(), R.color.sui_color_mr);
            //高亮预计到账时间
            spannableString.setSpan(new ForegroundColorSpan(orangeColor), 6, tipPrefix.length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setText(spannableString);
        } else {
            // The fee is printed with two decimals; 1.5 becomes "1.50".
            contentTipSplit.setText("手续费" + String.format("%.2f", fee) + "元");
            contentTipSplit.setVisibility(View.VISIBLE);
            String tipStr = "预计2小时内到账，资金将转入到您尾号为" + cardNumber + "的" + bankName + (bankAccount != null && bankAccount.isPublic() ? getContext().getString(R.string.public_bankcard_type_name) : getContext().getString(R.string.private_bankcard_type_name));
            SpannableString spannableString = new SpannableString(tipStr);
            int orangeColor = ContextCompat.getColor(getContext(), R.color.sui_color_mr);
            //高亮到账时长
            spannableString.setSpan(new ForegroundColorSpan(orangeColor), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setText(spannableString);
        }

        dialog.setTitle("提现金额")
                .setCustomView(contentView)
                .setConfirmButton(
                        "确认提现", view -> onConfirmClick(dialog, view)
                )
                .show();
    }

    /**
     * Pushing true triggers submission through the subscription made in startWithdraw; closing the
     * dialog any other way sends nothing.
     */
    private void onConfirmClick(TwoButtonDialog dialog, View view) {
        dialog.dismiss();
        resultSubject.onNext(true);
    }

    /**
     * Reports location, then makes a new subject and subscription for this attempt, capturing this
     * call's type and coupon. It then requests the allowance check, whose result arrives in
     * onAllowWithdraw.
     */
    public final void startWithdraw(String amountStr, int type, String couponSn) {
        UseCaseHandler.getMainInstance().execute(new ReportLocationUseCase(), new ReportLocationUseCase.Params(
                2, null
        ), null);
        amount = AmountFormatter.parseAmount(amountStr);
        resultSubject = PublishSubject.create();
        resultSubject.subscribe(aBoolean -> onConfirmResult(type, couponSn, aBoolean));
        viewModel.loadAllowWithdraw(getView().getLoadingView(), String.valueOf(amount), type, couponSn);
    }

    /**
     * Submits only on true, using the amount field as it stands at confirmation; the response's
     * redirect URL is then opened.
     */
    private void onConfirmResult(int type, String couponSn, Boolean aBoolean) throws Exception {
        if (aBoolean != null && aBoolean) {
            viewModel.submitWithdraw(getView().getLoadingView(), amount, type, couponSn, response -> {
                navigateToDepositResult(response);
            });
        }
    }

    private String getSelectedCouponSn() {
        return couponSn;
    }

    private Double getFee() {
        return fee;
    }

    private FragmentActivity getHostActivity() {
        return activity;
    }

    /**
     * Once the redirect page is reached, the withdraw activity finishes, and two seconds later a
     * success text key is posted on RxBus.
     */
    private void navigateToDepositResult(WithdrawDeposit response) {
        Router.getInstance().openUrl(activity, response.getRedirect_url(), null, new ArrivalCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                getHostActivity().finish();
                EventStream.timer(2, TimeUnit.SECONDS).subscribe(aLong -> RxBus.getDefault().post(new TextHolder("Alert_txsuccess_04")));
            }
        });
    }

    public void refreshPurchaseResult() {
        viewModel.loadPurchaseResult(getController().getLoadingView(), amount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 4097 hide the tip layout whatever the resultCode.
        if (requestCode == 4097) {
            getView().hideTipLayout();
        }
    }

    /**
     * Sends two independent requests. Of the placeholders, only the confirm-button key is shown;
     * of the content page, the first record, if any, becomes the banner.
     */
    public void loadPageContent() {
        UseCaseHandler.getMainInstance().execute(new AppPlaceHolderUseCase(), new AppPlaceHolderUseCase.Request(), new ErrorHandlingObserver<AppPlaceHolderUseCase.Response>() {
            @Override
            public void onSuccess(AppPlaceHolderUseCase.Response response) {
                for (AppPlaceHolder placeHolder : response.getPlaceHolders()) {
                    if ("WITHDRAW_PAGE_CONFIRM_BUTTON_2_PLACEHOLDER".equals(placeHolder.getKey())) {
                        getView().showAppPlaceHolder(placeHolder);
                    } else if ("WITHDRAW_PAGE_TOP_PLACEHOLDER".equals(placeHolder.getKey())) {

                    }
                }
            }
        });
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(), new ContentUseCase.ContentRequest("default_withdrawal", 1, 8, "image_jump"), new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
            @Override
            public void onSuccess(ContentUseCase.ContentResult response) {
                List<Content.Record> records = response.getContent().getRecords();
                if (records != null && records.size() >= 1) {
                    getView().showAdBanner(records.get(0));
                }
            }
        });
    }

    /**
     * Uses getContext() rather than the stored activity. "查看详情" dismisses and loads purchase
     * status with the flag true; "我知道了" only dismisses.
     */
    public void showWithdrawFailDialog(String message) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setMessage(message).setConfirmButton("查看详情", v -> onViewDetailClick(dialog, v))
                .setCancelButton("我知道了", v -> onKnowClick(dialog, v))
                .show();
    }

    private void onViewDetailClick(TwoButtonDialog dialog, View view) {
        dialog.dismiss();
        viewModel.loadPurchaseStatus(getController().getLoadingView(), true);
    }

    public static void onKnowClick(TwoButtonDialog dialog, View v) {
        dialog.dismiss();
    }

    @Subscribe
    public void onEventWithdrawSettingChanged(EventWithdrawSettingChanged eventWithdrawSettingChanged) {
        // Replays the last advice request after withdrawal settings change; nothing happens if
        // advice was never requested.
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }
    }

    /**
     * A network error with the fee-not-valid code offers full withdrawal, which re-requests the
     * service fee. Other network errors show the parsed message in a dialog, and any other
     * throwable is toasted and logged.
     */
    private void onError(Throwable throwable) {
        if (throwable instanceof NetworkResponseException) {
            NetworkResponseException responseException = (NetworkResponseException) throwable;
            if (responseException.getCode().equals(ReturnCode.FEE_NOT_VALID.getCode())) {
                TwoButtonDialog dialog = new TwoButtonDialog(activity);
                dialog.setTitle("提示").setMessage(ErrorMessageParser.parse(throwable)).setConfirmButton("全部提现", view -> onRetryAllClick(dialog, view));
                dialog.show();
            } else {
                SingleButtonDialog singleButtonDialog = new SingleButtonDialog(activity);
                singleButtonDialog.setTitle("提示").setMessage(ErrorMessageParser.parse(throwable)).show();
            }
        } else {
            ToastUtils.show(throwable.getMessage());
            LogHelper.logException(throwable);
        }
    }

    private void onRetryAllClick(TwoButtonDialog dialog, View view) {
        dialog.dismiss();
        viewModel.loadServiceFee(getView().getLoadingView(), type, couponSn);
    }
}

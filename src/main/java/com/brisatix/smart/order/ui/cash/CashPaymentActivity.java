/*
 * Cash settlement screen: it receives the amount due and a CashPayBO through Intent extras and
 * shows them. The amount typed on the attached keyboard is compared with the amount due on each
 * key press. Confirming through a dialog builds a PayRequestDTO from the redeem store's goods
 * list, looks up a terminal serial on an IO thread, then sends the payment. Both success and
 * failure open PayResultActivity with a PayResultBO. One Dialog instance is shared between the
 * confirmation prompt and the loading indicator, and the destroyed flag keeps late results from
 * touching the finished screen.
 */
package com.brisatix.smart.order.ui.cash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.databinding.SmartActivityKeyboardBinding;
import com.brisatix.smart.order.model.bo.CashPayBO;
import com.brisatix.smart.order.model.bo.PayResultBO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.pay.PayResultDTO;
import com.brisatix.smart.order.ui.base.SmartBaseActivity;
import com.brisatix.smart.order.util.AmountUtil;
import com.brisatix.smart.order.util.CashKeyBoardUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.PaymentUtil;

import logging.Logger;

import orderapi.ApiObserver;

import service.RedeemService;

import store.ShopGoodRedeemStore;

import scheduler.IoScheduler;

/**
 * @ClassName CashPaymentActivity
 * @Description 现金结算
 */
@Route(path = "/order/CashPayment")
public class CashPaymentActivity extends SmartBaseActivity<SmartActivityKeyboardBinding> implements CashKeyBoardUtil.OnOkClick {
    private CashKeyBoardUtil settleKeyBoardUtil;
    private String priceAmount;
    private CashPayBO cashPayBO;
    /**
     * Reused for both the cash confirmation and the loading layout; each setContentView replaces
     * the previous content.
     */
    private Dialog dialog;
    /**
     * Set in onDestroy and checked by the payment callbacks, so a result that arrives after the
     * screen closes does nothing.
     */
    private boolean destroyed;

    /**
     * 启动该页面
     */
    public static void launchCashPage(Context context, String amount, CashPayBO cashPayBO) {
        // The extra keys "cashPayBO" and "price" must match the ones initData reads.
        Intent intent = new Intent(context, CashPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cashPayBO", cashPayBO);
        bundle.putString("price", amount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {
        if (getIntent() == null)
            return;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the intent has no extras, cashPayBO and priceAmount stay null, and the text views
            // below show null prices.
            cashPayBO = (CashPayBO) bundle.get("cashPayBO");
            priceAmount = bundle.getString("price");
        }
        // The Html.fromHtml overload with flags exists only from API level N, so older devices use
        // the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvReceivePriceUnit.setText(Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvReceivePriceUnit.setText(Html.fromHtml("&yen"));
        }
        binding.tvReceivePrice.setText(priceAmount);
        binding.tvDefaultPrice.setText(priceAmount);
        binding.tvUnreceive.setText(R.string.cash_take_zero);
        binding.tvUnreceive.setTextColor(ContextCompat.getColor(this, R.color.black));
        binding.tvUnreceivePrice.setText("0");
        binding.tvUnreceivePrice.setTextColor(ContextCompat.getColor(this, R.color.black));
        binding.ivBack.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void initView() {
        // Runs before initData in the base onCreate, so the dialog and keyboard exist before
        // extras are read.
        dialog = new Dialog(this, R.style.custom_dialog);
        settleKeyBoardUtil = new CashKeyBoardUtil(this)
                .attachTo(binding.etPrice)
                .setOnOkClick(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marked after super.onDestroy, and the loading dialog is dismissed so it does not outlive
        // the activity window.
        destroyed = true;
        hideLoadingDialog();
        if (settleKeyBoardUtil != null) {
            settleKeyBoardUtil = null;
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void observeData() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void onHideNetError() {

    }


    @SuppressLint("CheckResult")
    @Override
    public void onKeyClick() {
        binding.tvDefaultPrice.setVisibility(View.GONE);
        String payMinusPrice = binding.etPrice.getText().toString().trim();
        //输入的价格是否小于应收的价格
        if (-1 == AmountUtil.compare(payMinusPrice, priceAmount)) {
            binding.tvUnreceive.setText(R.string.cash_unreceive);
            binding.tvUnreceive.setTextColor(ContextCompat.getColor(this, R.color.goods_settle_price));
            binding.tvUnreceivePrice.setTextColor(ContextCompat.getColor(this, R.color.goods_settle_price));
            binding.keyboardView.setEnableClick(false);
        } else {
            binding.keyboardView.setEnableClick(true);
            binding.tvUnreceive.setText(R.string.cash_take_zero);
            binding.tvUnreceive.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.tvUnreceivePrice.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
        // Difference of the two changeY2F values, passed to formatGoodPrice. It is negative when
        // the input is short and positive when change is due; an equal input yields 0.
        long price = (AmountUtil.changeY2F(payMinusPrice) - AmountUtil.changeY2F(priceAmount));
        binding.tvUnreceivePrice.setText(NumberUtil.formatGoodPrice(price));
    }

    @Override
    public void onOkClick() {
        // An empty input or one at least equal to the amount due opens the confirmation. A smaller
        // amount does nothing.
        if (TextUtils.isEmpty(binding.etPrice.getText().toString().trim())) {
            showCashDialog();
        } else if (AmountUtil.compare(binding.etPrice.getText().toString().trim(), priceAmount) >= 0) {
            showCashDialog();
        }
    }

    /**
     * 弹出现金结算的提醒框
     */
    private void showCashDialog() {
        View cashDialog = View.inflate(this, R.layout.dialog_cash_pay, null);
        // Replaces whatever layout the shared dialog held before, so this method can be reused
        // after the loading layout was shown.
        dialog.setContentView(cashDialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp_290), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        //取消
        cashDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        //确定
        cashDialog.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            // Dismissed before initiatePayment so the same Dialog can be refilled with the loading
            // layout.
            dialog.dismiss();
            initiatePayment();
        });
    }


    @SuppressLint({"CheckResult", "AutoDispose"})
    private void initiatePayment() {
        String terminalId = SmartInitializer.getSmartInfo().getStore_sn();
        // The request is built from the current goods list in ShopGoodRedeemStore together with
        // cashPayBO. Channel id and pay way are set only when cashPayBO carries a channel DTO.
        PayRequestDTO payRequestDTO = PaymentUtil.newPayRequestDTO(ShopGoodRedeemStore.getInstance().getGoodsList(), cashPayBO);
        if (cashPayBO.getChannelDTO() != null) {
            payRequestDTO.setChannelId(cashPayBO.getChannelDTO().getChannelId());
            payRequestDTO.setPayWay(cashPayBO.getChannelDTO().getChannel());
        }
        showLoadingDialog();
        // The terminal serial lookup runs on the IO scheduler. flatMap then chains the pay call,
        // so payment starts only after a serial is returned; an error in either step reaches
        // onError.
        RedeemService.queryTerminalSn(terminalId)
                // 在后台线程执行请求
                .subscribeOn(IoScheduler.io())
                .map(s -> s)
                // 使用支付接口发送支付请求获取订单信息
                .flatMap(s -> {

                    payRequestDTO.setTerminalSn(s);
                    return RedeemService.pay(payRequestDTO);
                })
                .subscribeWith(new ApiObserver<PayResultDTO>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Returns before touching the dialog or starting an activity once this
                        // screen is destroyed.
                        if (destroyed) {
                            return;
                        }
                        hideLoadingDialog();
                        Logger.error("现金记账失败 error =" + e.getMessage());
                        // A failure result uses code 1 with the exception message and no DTO. It
                        // is still passed to launchPaySuccessPage, which then shows the failure.
                        PayResultBO payResultBO = new PayResultBO(1, e.getMessage(), null);
                        if (cashPayBO.getChannelDTO() != null) {
                            payResultBO.setPayway(cashPayBO.getChannelDTO().getChannel());
                        }
                        PayResultActivity.launchPaySuccessPage(CashPaymentActivity.this, payResultBO);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(PayResultDTO dto) {
                        if (destroyed) {
                            return;
                        }
                        hideLoadingDialog();
                        Logger.info("现金记账成功");
                        // A success result uses code 0 and message "OK", carries the returned DTO
                        // and is tagged with pay type "type_accounting".
                        PayResultBO payResultBO = new PayResultBO(0, "OK", dto);
                        payResultBO.setPayType("type_accounting");
                        if (cashPayBO.getChannelDTO() != null) {
                            payResultBO.setPayway(cashPayBO.getChannelDTO().getChannel());
                        }
                        PayResultActivity.launchPaySuccessPage(CashPaymentActivity.this, payResultBO);
                        dialog.dismiss();
                    }
                });
    }

    private void showLoadingDialog() {
        View cashDialog = View.inflate(this, R.layout.dialog_loading_pay, null);
        dialog.setContentView(cashDialog);
        // Not cancelable, so Back cannot hide the loading state while the payment request is still
        // running.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp_227), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Shows the outcome of a payment that arrives as a serialized PayResultBO in the intent extras.
 * The BO is pushed into PayResultViewModel's live data, and one observer switches between the
 * success and failure layouts. On success the view model is also asked for printer availability
 * and order detail; their results come back through further observers that toggle the no-printer
 * warning and fill in the discount text and received amount. The print buttons send checkout or
 * kitchen requests for the pre-created order sn, and each outcome is shown as a toast. Leaving via
 * back press or the back icon posts EventGoodsOrderClose and then finishes the activity.
 */
package com.brisatix.smart.order.ui.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.config.SmartConfig;
import com.brisatix.smart.order.databinding.ActivityPayResultBinding;
import com.brisatix.smart.order.events.EventGoodsOrderClose;
import com.brisatix.smart.order.model.bo.PayResultBO;
import com.brisatix.smart.order.model.dto.order.OrderDetailDTO;
import com.brisatix.smart.order.model.dto.pay.OrderMain;
import com.brisatix.smart.order.track.TrackManager;
import com.brisatix.smart.order.ui.base.SmartBaseActivity;
import com.brisatix.smart.order.ui.viewmodels.PayResultViewModel;
import com.brisatix.smart.order.util.AmountUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.RouterUtil;

import java.util.HashMap;
import java.util.Map;

import store.ShopGoodRedeemStore;

import org.greenrobot.eventbus.EventBus;

import text.StringUtils;

import app.resource.ToastUtil;

import logging.Logger;

/**
 * The page can also be opened through this router path; without a "key_pay_result" extra it falls
 * through to the failure layout.
 */
@Route(path = "/order/PayResult")
public class PayResultActivity extends SmartBaseActivity<ActivityPayResultBinding> {

    /**
     * Null when the extra is absent; it is still pushed to the view model.
     */
    private PayResultBO payResultBO;
    private PayResultViewModel payResultVM;

    @Override
    public void initView() {
        initViewModel();
        handleClick();
        handleArguments();
    }

    /**
     * Tracks the payment result with a fixed from_scene of "PosGoodsList"; result is true only for
     * payCode 0.
     */
    private void dataBuried(PayResultBO payResultBO) {
        if (payResultBO == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("result",payResultBO.getPayCode()==0?true:false);
        params.put("from_scene", "PosGoodsList");
        params.put("payway", payResultBO.getPayway());
        TrackManager.getInstance().track("Uf4bgcPaymentResults", params);
        // The dining-style event is sent only for a successful payment, using the store's
        // take-away flag: TAKEOUT when set, otherwise HALL.
        if(payResultBO.getPayCode()==0){
            //支付成功
            params.clear();
            params.put("dining_style", ShopGoodRedeemStore.getInstance().isTakeAway() ? "TAKEOUT" : "HALL");
            TrackManager.getInstance().track("Uf4bgcDiningStyle",params);
        }
    }

    private void handleArguments() {
        // A null payResultBO is posted too; the observer then treats it as a failure with no
        // message, and dataBuried skips tracking.
        Bundle argument = getIntent().getExtras();
        if (argument != null && argument.containsKey("key_pay_result")) {
            payResultBO = (PayResultBO) argument.getSerializable("key_pay_result");
        }
        payResultVM.setPaResultLiveData(payResultBO);
    }

    private void handleClick() {
        // The back icon posts the close event and also finishes this page.
        binding.ivBack.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventGoodsOrderClose());
            finish();
        });
        // Continue only posts the close event and does not call finish here.
        binding.tvCashContinue.setOnClickListener(v -> EventBus.getDefault().post(new EventGoodsOrderClose()));

        binding.tvPrintCashBill.setOnClickListener(v -> {
            sendPrintCommand("CHECKOUT");
        });

        binding.tvPrintKitchenBill.setOnClickListener(v -> {
            sendPrintCommand("KITCHEN");
        });

        // Opens the H5 printers page for the current store id, with ":token" passed as written;
        // any exception while building the URL or routing is printed and the click otherwise does
        // nothing.
        binding.llNoPrinterWarn.setOnClickListener(v -> {
            try {
                RouterUtil.goToH5(PayResultActivity.this,
                        SmartConfig.SMART_H5_BASE_URL + "/printers?token=:token&store_id=" + SmartInitializer.getSmartInfo().getStore_id(),
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void observeData() {
    }

    @Override
    public void onShowNetError() {
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onHideNetError() {

    }

    private void initViewModel() {
        // Scoped to this activity, so the view model and its live data outlive configuration
        // changes.
        payResultVM = new ViewModelProvider(this).get(PayResultViewModel.class);
        //监听支付结果
        payResultVM.getPayResultLiveData().observe(this, event -> {
            dataBuried(event);
            // Only payCode 0 counts as success; a null event or any other code goes to
            // handlePayFail.
            if (event != null && event.getPayCode()== 0) {
                //支付成功
                payResultVM.queryPrinter(this); //获取打印机状态
                OrderMain paidOrderMain = event.getPayResult().getOrderMain();
                // Order detail is fetched only when the pay result carries an OrderMain;
                // handlePaySuccess still runs and shows "-" as the take number.
                if (paidOrderMain != null) {
                    payResultVM.queryOrderDetail(this,paidOrderMain.getSn()); //获取订单详情，以解析优惠信息和实收
                }
                handlePaySuccess(event);
            } else {
                handlePayFail(event);
            }
        });

        payResultVM.getHasPrinter().observe(this, printerState -> {
            // A null state is treated like false, so the warning is shown.
            if (printerState != null && printerState) {
                //有可使用的打印机
                binding.llNoPrinterWarn.setVisibility(View.GONE);
            } else {
                //无可使用的打印机
                binding.llNoPrinterWarn.setVisibility(View.VISIBLE);
            }
        });

        // 打印请求的结果，true:代表请求发送成功
        payResultVM.getPrintResultLiveData().observe(this, event -> {
            // The order sn is read from the current pay result only for the log line.
            String orderSn = payResultVM.getPayResultLiveData().getValue().getPayResult().getPreCreateOrderDTO().getOrderSn();
            if (event != null && event) {
                // 请求成功
                ToastUtil.show(SmartInitializer.getApplication(),R.string.result_print_request);
                Logger.log("打印请求发送成功--> orderSn =" + orderSn);
            } else {
                // 请求失败
                ToastUtil.show(SmartInitializer.getApplication(),R.string.result_print_send_fail);
                Logger.log("打印请求发送失败--> orderSn =" + orderSn);
            }
        });

        //解析订单详情，显示优惠明细、实收
        payResultVM.getOrderDetailLiveData().observe(this, event -> {
            // The discount text is computed even for a null detail; an empty result hides the
            // discount row.
            String discountInfo = payResultVM.getDiscountInfo(event);
            if (StringUtils.isEmpty(discountInfo)) {
                binding.llDiscountContent.setVisibility(View.GONE);
            } else {
                binding.llDiscountContent.setVisibility(View.VISIBLE);
                binding.tvDiscountInfo.setText(discountInfo);
            }

            if(event != null){
                // receiveAmount goes through AmountUtil.changeF2Y, then NumberUtil.subZeroAndDot,
                // and gets "元" appended; a missing detail shows "-".
                String receiveAmount = NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(event.getReceiveAmount())) + "元";
                binding.tvPayAmount.setText(receiveAmount);
            }else {
                binding.tvPayAmount.setText("-");
            }

        });

    }

    /**
     * Reveals the print buttons and success details, shows the order's seq as the take number or
     * "-", and picks the accounting text when payType is "type_accounting".
     */
    private void handlePaySuccess(@NonNull PayResultBO payResultBO) {
        binding.tvFailMsg.setVisibility(View.GONE);
        binding.groupPrintBtn.setVisibility(View.VISIBLE);
        binding.groupSuccessDetail.setVisibility(View.VISIBLE);
        binding.ivPayResult.setBackgroundResource(R.mipmap.icon_pay_success);

        OrderMain orderMain = payResultBO.getPayResult().getOrderMain();
        if (orderMain != null && !StringUtils.isEmpty(orderMain.getOrderSeq())) {
            binding.tvTakeNumber.setText(orderMain.getOrderSeq());
        } else {
            binding.tvTakeNumber.setText("-");
        }

        if ("type_accounting".equals(payResultBO.getPayType())) {
            //记账月结
            binding.tvPayResult.setText(R.string.result_account_pay_ok);
            binding.tvAccountingInfo.setVisibility(View.VISIBLE);
        } else {
            binding.tvPayResult.setText(R.string.result_pay_ok);
            binding.tvAccountingInfo.setVisibility(View.GONE);
        }

        modifyConstraintSet(true);
    }

    /**
     * Hides every success-only view, including the printer warning and discount row; the fail text
     * keeps its layout default unless a non-empty msg is present.
     */
    private void handlePayFail(@Nullable PayResultBO payResultBO) {
        binding.tvAccountingInfo.setVisibility(View.GONE);
        binding.tvFailMsg.setVisibility(View.VISIBLE);
        binding.llNoPrinterWarn.setVisibility(View.GONE);

        binding.llDiscountContent.setVisibility(View.GONE);
        binding.groupSuccessDetail.setVisibility(View.GONE);
        binding.ivPayResult.setBackgroundResource(R.mipmap.icon_pay_fail);
        binding.tvPayResult.setText(R.string.result_pay_error);
        binding.groupPrintBtn.setVisibility(View.GONE);

        if (payResultBO != null && !StringUtils.isEmpty(payResultBO.getMsg())) {
            binding.tvFailMsg.setText(payResultBO.getMsg());
        }

        modifyConstraintSet(false);
    }

    /**
     * The content block is re-anchored because the view above it differs: on success it sits under
     * the take-number title, on failure under the fail message. The current constraints are cloned
     * from the root first, so all other connections are kept.
     */
    private void modifyConstraintSet(boolean paySuccess) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.getRoot());
        if (paySuccess) {
            //支付成功
            constraintSet.connect(R.id.clt_content, ConstraintSet.TOP, R.id.tv_take_num_title, ConstraintSet.BOTTOM);
        } else {
            //支付失败
            constraintSet.connect(R.id.clt_content, ConstraintSet.TOP, R.id.tv_fail_msg, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(binding.getRoot());
    }

    /**
     * 发送打印请求
     *
     * @param printType 打印类型
     */
    private void sendPrintCommand(String printType) {
        // The view model is created in initView, so clicks before that are ignored.
        if (payResultVM == null) {
            return;
        }
        // Uses the pre-created order sn and the current operator name; the request result comes
        // back through getPrintResultLiveData.
        String orderSn = payResultVM.getPayResultLiveData().getValue().getPayResult().getPreCreateOrderDTO().getOrderSn();
        String username = SmartInitializer.getSmartInfo().getOperator_name();
        payResultVM.sendPrintCommand(this, orderSn, printType, username);
    }

    /**
     * 静态入口
     */
    public static void launchPaySuccessPage(Context context, PayResultBO payResultBO) {
        // A null context is ignored; the BO is stored under "key_pay_result", the key that
        // handleArguments reads.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pay_result", payResultBO);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Handled like the back icon, without calling the default back handling.
        EventBus.getDefault().post(new EventGoodsOrderClose());
        finish();
    }
}

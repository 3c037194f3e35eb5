/*
 * Shows a payment QR code for an amount and polls until the order is paid or fails. initView reads
 * the amount, remark and store data from the arguments and asks the view model for the store's
 * terminal. The terminal result triggers a pre-pay request on a single background executor, and
 * the pre-pay result loads the QR image and starts a timer that queues a payment query every tick.
 * A query result for a paid, refused or errored order opens the payment result page and finishes
 * the activity. The timer is cancelled on pause and restarted on resume, and on destroy both the
 * timer and the executor are stopped.
 */
package com.brisatix.rennevel.ui.collect.scan;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.CSBTerminalBean;
import com.brisatix.rennevel.databinding.FragmentCsbScanNewBinding;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;
import com.brisatix.rennevel.ui.collect.domain.model.PaymentResult;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.statusbar.StatusBarUtils;

import app.collect3.CollectScanNewPresenter;

import logging.Logger;

import app.util2.DisplayUtils;
import utils.IntentUtils;

import app.util.JsonUtils;

import amount.AmountFormatter;
import text.StringUtils;

import app.glide.ImageLoader;

import router.Router;

import converter.ParamConverter;

public class CSBCollectScanNewFragment extends BaseRenneVelFragment<CollectScanNewPresenter> {

    /**
     * Set in onCreateView and read for the QR image and the amount text.
     */
    public FragmentCsbScanNewBinding binding;
    public CSBCollectViewModel viewModel;
    public String extra;
    public Bundle bundle;
    public String remark = "";
    public String storeSn = "";
    public String notificationName = "";
    public String workflowId = "";
    public String url = "";
    /**
     * Raw amount string, sent unchanged in both the pre-pay and the query requests. It stays ""
     * when neither amount argument is present.
     */
    public String amount = "";
    public String notifyUrl = "";
    public String pendingOrderNo = "";
    public String callbackUrl = "";
    public String traceId = "";
    /**
     * Client sn and order sn of the most recent query, written on the executor thread by
     * queryOrder.
     */
    public String clientSn = "";
    public String orderSn = "";
    /**
     * Set on the main thread when the terminal arrives, and read by the pre-pay and query requests
     * on the executor thread.
     */
    public CSBTerminalBean terminal;
    /**
     * Set by the pre-pay result. queryOrder needs it for the order sn, and the timer that calls
     * queryOrder exists only after this is set.
     */
    public PrePayOrder.BizResponse.DataBean prePayOrder;
    /**
     * Created once in startCountdown, then started again in onResume and cancelled in onPause and
     * onDestroy.
     */
    public CountDownTimer countDownTimer;

    /**
     * A single thread runs the pre-pay and all queries one at a time, in the order they were
     * submitted. Ticks that arrive while a slow query is running wait in the queue.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public int retryCount = 0;

    @Override
    public CollectScanNewPresenter bindPresenter() {
        return new CollectScanNewPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCsbScanNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViewModel must run first, because initView calls viewModel.loadTerminal and would
        // otherwise use a null view model.
        bindViewModel();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the executor is shut down. A tick after shutdown would
        // otherwise try to submit to an executor that no longer accepts tasks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the screen is not in front.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        StatusBarUtils.setLightMode(this.getActivity(), true);
        // requireNonNull throws if the fragment has no activity at this point.
        DisplayUtils.setBrightness((Activity) Objects.requireNonNull(this.getActivity()), 0.7F);
        // CountDownTimer.start counts from the full duration again, so every resume restarts the
        // 10-minute polling window.
        if (this.countDownTimer != null) {
            this.countDownTimer.start();
        }

    }

    public final void bindViewModel() {
        viewModel = getViewModelProvider().get(CSBCollectViewModel.class);
        // The observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.getTerminalLiveData().observe(getViewLifecycleOwner(), this::onTerminalActivated);
        viewModel.getPayOrderLiveData().observe(getViewLifecycleOwner(), this::onPrePayResult);
        viewModel.getQueryResultLiveData().observe(getViewLifecycleOwner(), this::onQueryResult);
    }

    private void onTerminalActivated(CSBTerminalBean bean) {
        if (bean == null) return;
        terminal = bean;
        // The terminal data carries the current secret, so only its sn is logged
        Logger.log("csb收款---终端激活--接口返回数据：" + bean.getSn());
        // Each non-null terminal emission sends one more pre-pay request.
        submitPrePay();
    }

    public final void submitPrePay() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                requestPrePay();
            }
        });
    }

    /**
     * Runs on the executor thread and needs terminal to be non-null, which holds because it is
     * reached only from onTerminalActivated.
     */
    public final void requestPrePay() {
        SignTradeParam param = new SignTradeParam();
        param.setTerminal_sn(terminal.getSn());
        param.setCurrent_secret(terminal.getCurrent_secret());
        String clientSn = IntentUtils.generateSn();
        // The generated sn is cut to its first 25 characters, so a 30-character sn keeps
        // characters 0 to 24. This local value is not stored in the clientSn field.
        if (clientSn.length() > 25) clientSn = clientSn.substring(0, 25);
        param.setClient_sn(clientSn);
        param.setTotal_amount(amount);
        param.setSubject(terminal.getMerchant_name());
        param.setOperator(UserSessionCache.getInstance().getUser().admin.msp_account_id);
        param.setRemark(remark);
        viewModel.requestPrePayOrder(param);

    }

    private void onPrePayResult(PrePayOrder.BizResponse.DataBean bean) {
        if (bean == null) return;
        // Kept so that each later query can send this order's sn.
        prePayOrder = bean;
        Logger.log("csb收款---预下单--接口返回数据：" + JsonUtils.toJson(bean));
        String qrUrl = bean.getQr_code_image_url();
        ImageLoader.loadObjectCircle(binding.ivQrCode, qrUrl, R.drawable.weex_qrcode_default);
        // Polling begins one second after the QR image load starts, if the screen is still in
        // front then (else at its next resume). The Handler posts on the observer's main thread.
        new Handler().postDelayed(() -> startCountdown(), 1000);
    }

    public final void startCountdown() {
        // The timer is built only once, so another pre-pay result reuses it. At 600000 ms with a
        // 3000 ms interval, that gives roughly 200 ticks before onFinish, which does nothing.
        if (countDownTimer == null) {
            // Polls the payment result every 3 seconds for up to 10 minutes
            countDownTimer = new CountDownTimer(10 * 60 * 1000,3 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A tick only queues a query. If the network is slow, queries pile up behind
                    // one another on the single thread.
                    executor.submit(() -> queryOrder());
                }

                @Override
                public void onFinish() {
                }
            };
        }
        // When the screen is not resumed, the timer is not started here but at the next onResume,
        // which finds it non-null.
        if (isResumed()) {
            countDownTimer.start();
        }
    }

    public final void submitTickIdle() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                onTickIdle();
            }
        });
    }

    public final void submitScanIdle() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                onScanIdle();
            }
        });
    }

    /**
     * Queues one query outside the timer, so it runs after any pre-pay or tick query already
     * waiting.
     */
    public final void submitQueryOrder() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                queryOrder();
            }
        });
    }

    /**
     * Runs on the executor thread and reads prePayOrder and terminal, both of which are set before
     * the timer that calls this exists.
     */
    public final void queryOrder() {
        SignTradeParam param = new SignTradeParam();
        param.setOrder_sn(prePayOrder.getSn());
        param.setTerminal_sn(terminal.getSn());
        param.setCurrent_secret(terminal.getCurrent_secret());
        // Each query gets a fresh client sn, cut to 25 characters the same way as in the pre-pay
        // request.
        String clientSn = IntentUtils.generateSn();
        if (clientSn.length() > 25) clientSn = clientSn.substring(0, 25);
        param.setClient_sn(clientSn);
        this.clientSn = clientSn;
        this.orderSn = prePayOrder.getSn();
        param.setTotal_amount(amount);
        param.setSubject(terminal.getMerchant_name());
        param.setOperator(UserSessionCache.getInstance().getUser().admin.msp_account_id);
        viewModel.queryPayResult(param);
    }

    private void onQueryResult(QueryPayResultOrder order) {
        if (order == null) return;
        Logger.log("csb收款--csb订单查询----接口返回数据：" + JsonUtils.toJson(order));
        // A top-level result code other than "200" counts as a failure, and the detail comes from
        // the top-level error message.
        if (StringUtils.isNotEmpty(order.getResult_code()) && order.getResult_code().equals("200")) {
            // A missing biz response, or a biz code other than "SUCCESS", gives a "500" result
            // whose detail is the biz error message, or null when there is no biz response.
            if (order.getBiz_response() != null && StringUtils.isNotEmpty(order.getBiz_response().getResult_code()) && order.getBiz_response().getResult_code().equals("SUCCESS")) {
                QueryPayResultOrder.BizResponse.DataBean data = order.getBiz_response().getData();
                // Only the "PAID" or "ORDER_PAID" status ends polling with success. Any other
                // status, including missing data, leaves the timer running for the next tick.
                if (data != null && StringUtils.isNotEmpty(data.getOrder_status()) && (data.getOrder_status().equals("PAID")|| data.getOrder_status().equals("ORDER_PAID"))) {
                    PaymentResult result = new PaymentResult();
                    result.setStatus("10000");
                    result.setMoney(data.getTotal_amount());
                    result.setSn(data.getSn());
                    result.setNotificationName(notificationName);
                    // The time is set only when finish_time is non-empty, and it is read as a
                    // number.
                    if (!TextUtils.isEmpty(data.getFinish_time())) {
                        result.setTime(Long.parseLong(data.getFinish_time()));
                    }
                    Router.getInstance()
                            .build("wsweex://local/payment/result")
                            .with(ParamConverter.toParams(result))
                            .navigation();
                    // Finishing the activity leads to onPause and onDestroy, which cancel the
                    // timer and end polling.
                    this.getActivityCompact().finish();
                } else {
                    // Nothing else happens here, and the next tick queries again.
                    Logger.log("订单查询中");
                }
            } else {
                PaymentResult result = new PaymentResult();
                result.setStatus("500");
                result.setNotificationName(notificationName);
                result.setDetail(order.getBiz_response() != null ? order.getBiz_response().getError_message() : null);
                Router.getInstance()
                        .build("wsweex://local/payment/result")
                        .with(ParamConverter.toParams(result))
                        .navigation();
                this.getActivityCompact().finish();
            }
        } else {
            PaymentResult result = new PaymentResult();
            result.setStatus("500");
            result.setDetail(order.getError_message());
            result.setNotificationName(notificationName);
            Router.getInstance()
                    .build("wsweex://local/payment/result")
                    .with(ParamConverter.toParams(result))
                    .navigation();
            this.getActivityCompact().finish();
        }
    }

    public final void initView() {
        bundle = getBundle();
        getPresenter().parseArguments(bundle);
        try {
            // showAmount takes precedence over total_amount. When both are empty, amount keeps its
            // earlier value.
            if (!TextUtils.isEmpty(bundle.getString("showAmount"))) {
                amount = bundle.getString("showAmount");
            } else if (!TextUtils.isEmpty(bundle.getString("total_amount"))) {
                amount = bundle.getString("total_amount");
            }
            // The formatted text is used only for display, and the raw amount string is what the
            // requests send.
            binding.tvMoneyValue.setText(AmountFormatter.format(amount));
            remark = bundle.getString("remark");
            storeSn = bundle.getString("store_sn");
            notificationName = bundle.getString("notificationName");
            workflowId = bundle.getString("workflowId");
            url = bundle.getString("url");
            notifyUrl = bundle.getString("notifyUrl");
            // Without a store sn no terminal is loaded, so no pre-pay request, QR code or polling
            // follows.
            if(!TextUtils.isEmpty(storeSn)){
                viewModel.loadTerminal(storeSn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onTickIdle() {
    }

    public final void onScanIdle() {
    }
}

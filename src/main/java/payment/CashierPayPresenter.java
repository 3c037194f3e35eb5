/*
 * Drives a cashier desk screen's payment flow and turns its outcome into the hosting activity's
 * result. requestPay fetches a wap pay request for an order and stores its return URL.
 * requestPayStatus first fetches a sign trade parameter and chains into requestSignTrade, which
 * fetches the wap pay request from that parameter. Either path then dispatches on the pay type to
 * the Alipay or WeChat handler, and the observer callbacks reach the presenter through the static
 * forward helpers. The finishing methods all go through setActivityResult, which writes a result
 * code (1 success, 0 failure, 2 user cancel), a message and optional failure details, then
 * finishes the activity.
 */
package payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.events.EventWxPayResult;
import com.brisatix.rennevel.ui.jaltalio.CashierDeskFragment;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PayFailInfo;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;
import com.brisatix.http.exception.NetworkResponseException;

import app.payment.SignTradeRequest;
import app.payment.WapPayRequest;
import app.payment.WapPayUrlRequest;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

import toast.ToastUtils;

public class CashierPayPresenter extends ActivityPresenter<CashierDeskFragment> {

    /**
     * Holds the return URL of the current order. requestPay sets it on success and
     * requestSignTrade sets it before its request starts; setActivityResult copies it only into a
     * success result.
     */
    public String returnUrl;

    public CashierPayPresenter(CashierDeskFragment controller) {
        super(controller);
    }

    /**
     * 判断是否安装了支付宝
     */
    public boolean isAlipayInstalled() {
        // Asks the package manager whether any activity can handle this scheme URI; a null
        // component means none can.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getContext().getPackageManager());
        return componentName != null;
    }

    /**
     * 判断是否安装了微信
     */
    public boolean isWeixinInstalled() {
        return false;
    }


    public final void onUserCancelPay() {
        // Result code 2 marks a cancel, distinct from 1 for success and 0 for failure.
        finishWithResult(2, "用户取消支付");
    }

    public final void onAlipayWapPay(PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {

    }

    public final void onWxWapPay(PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {

    }

    public void requestPay(final int payType, JSONObject params) {
        if (payType == CashierDeskFragment.PAY_TYPE_WECHAT && !isWeixinInstalled()) {
            ToastUtils.show("手机未安装微信");
            return;
        }
        String client_sn = params.getString("client_sn");
        String moduleName = params.getString("moduleName");
        // The request carries client_sn, moduleName and the pay type as text, and the whole params
        // object is attached as extras.
        UseCaseHandler.getMainInstance().execute(new WapPayUrlRequest(), new WapPayUrlRequest.WapPayUrlRequestValues(moduleName, client_sn, String.valueOf(payType)).setExtras(params), new ErrorHandlingObserver<WapPayUrlRequest.WapPayUrlResponseValue>() {
            @Override
            public void onSuccess(WapPayUrlRequest.WapPayUrlResponseValue response) {
                PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest = response.getWapPayRequest();
                // The return URL is stored before dispatch, so a later finishPaySuccess puts it
                // into the result.
                forwardReturnUrl(CashierPayPresenter.this, wapPayRequest.getReturn_url());
                // A pay type other than the two handled ones matches no branch, so nothing more
                // happens after the return URL is stored.
                switch (payType) {
                    case CashierDeskFragment.PAY_TYPE_ALIPAY:
                        forwardAlipayWapPay(CashierPayPresenter.this, wapPayRequest);
                        break;
                    case CashierDeskFragment.PAY_TYPE_WECHAT:
                        forwardWxWapPay(CashierPayPresenter.this, wapPayRequest);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A NetworkResponseException carries a code, so it is copied into a PayFailInfo
                // and the screen finishes with result 0 plus that info. Any other throwable goes
                // to the inherited error handling instead.
                if (throwable instanceof NetworkResponseException) {
                    PayFailInfo payFailInfo = new PayFailInfo();
                    NetworkResponseException networkEx = (NetworkResponseException) throwable;
                    payFailInfo.setCode(networkEx.getCode());
                    payFailInfo.setMessage(throwable.getMessage());
                    forwardFailInfo(CashierPayPresenter.this, throwable.getMessage(), payFailInfo);
                } else {
                    super.onError(throwable);
                }
            }
        });
    }


    /**
     * 发起签名查询请求
     */
    public final void requestSignTrade(int payType, SignTradeParam tradeParam) {
        // The URL is set before the request starts, so it is kept even when the request fails.
        returnUrl = tradeParam.getReturn_url();
        UseCaseHandler.getMainInstance().execute(new WapPayRequest(getController().getLoadingView()), new WapPayRequest.WapPayRequestValues(tradeParam), new ErrorHandlingObserver<WapPayRequest.WapPayResponseValue>() {
            @Override
            public void onSuccess(WapPayRequest.WapPayResponseValue response) {
                PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest = response.getWapPayRequest();
                // A response without a wap pay request is dropped silently: nothing is dispatched
                // and the screen does not finish.
                if (wapPayRequest == null) {
                    return;
                }
                switch (payType) {
                    case CashierDeskFragment.PAY_TYPE_ALIPAY:
                        forwardAlipayWapPay(CashierPayPresenter.this, wapPayRequest);
                        break;
                    case CashierDeskFragment.PAY_TYPE_WECHAT:
                        forwardWxWapPay(CashierPayPresenter.this, wapPayRequest);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // After the inherited handling runs, the screen finishes with result 0 and the
                // exception message, without a PayFailInfo.
                super.onError(throwable);
                forwardFinishMessage(CashierPayPresenter.this, throwable.getMessage());
            }
        });
    }

    @Subscribe
    public void wxPayResult(EventWxPayResult eventWxPayResult) {
        // Finishes the activity on a WeChat pay result event without setting a result in this
        // method.
        getController().getActivityCompact().finish();
    }

    /**
     * 关闭当前页面，并返回支付结果
     */
    public final void finishPaySuccess() {
        finishWithResult(1, "支付成功");
    }

    /**
     * 关闭当前页面，并返回支付结果
     */
    public final void finishWithResult(int result, String msg) {
        setActivityResult(result, msg, null);
    }

    public final void setActivityResult(int result, String msg, PayFailInfo payFailInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only a success result carries returnUrl, and only when it is non-empty. For example,
        // result 1 with a stored URL yields returnUrl, result 1 and the message, with no
        // fail_info.
        if (result == 1) {
            if (!TextUtils.isEmpty(returnUrl)) {
                bundle.putString("returnUrl", returnUrl);
            }
        }
        bundle.putInt("result", result);
        bundle.putString("message", msg);
        if (payFailInfo != null) {
            bundle.putSerializable("fail_info", payFailInfo);
        }
        intent.putExtras(bundle);
        // RESULT_OK is used for every outcome, so the caller must read the result extra to tell
        // success, failure and cancel apart.
        getController().getActivityCompact().setResult(Activity.RESULT_OK, intent);
        getController().getActivityCompact().finish();
    }

    public void requestPayStatus(final int payType, JSONObject params) {
        if (payType == CashierDeskFragment.PAY_TYPE_WECHAT && !isWeixinInstalled()) {
            ToastUtils.show("手机未安装微信");
            return;
        }
        // First step of the status path: the sign trade parameter fetched for client_sn and the
        // pay type is handed to requestSignTrade, which makes the second request.
        UseCaseHandler.getMainInstance().execute(new SignTradeRequest(getController().getLoadingView()), new SignTradeRequest.SignTradeRequestValues(params.getString("client_sn"), String.valueOf(payType)), new ErrorHandlingObserver<SignTradeRequest.SignTradeResponseValue>() {
            @Override
            public void onSuccess(SignTradeRequest.SignTradeResponseValue response) {
                forwardSignTrade(CashierPayPresenter.this, payType, response.getSignTradeParam());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                forwardFinishMessage(CashierPayPresenter.this, throwable.getMessage());
            }
        });
    }

    /**
     * Each forward helper only calls the matching instance member on the presenter it is given;
     * the anonymous observers reach the presenter through these helpers.
     */
    public static void forwardFinishMessage(CashierPayPresenter cashierPayPresenter,
                              String message) {
        cashierPayPresenter.finishWithMessage(message);
    }

    public static void forwardSignTrade(CashierPayPresenter cashierPayPresenter,
                          int payType,
                          SignTradeParam signTrade) {
        cashierPayPresenter.requestSignTrade(payType, signTrade);
    }

    public static void forwardWxWapPay(CashierPayPresenter cashierPayPresenter,
                         PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {
        cashierPayPresenter.onWxWapPay(wapPayRequest);
    }

    public static void forwardAlipayWapPay(CashierPayPresenter cashierPayPresenter,
                             PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {
        cashierPayPresenter.onAlipayWapPay(wapPayRequest);
    }

    public static String forwardReturnUrl(CashierPayPresenter cashierPayPresenter,
                            String returnUrl) {
        // Stores the URL on the given presenter and returns the stored value.
        cashierPayPresenter.returnUrl = returnUrl;
        return cashierPayPresenter.returnUrl;
    }

    public static void forwardFailInfo(CashierPayPresenter cashierPayPresenter,
                         String message, PayFailInfo payFailInfo) {
        cashierPayPresenter.finishWithFailure(message, payFailInfo);
    }

    public final void finishWithMessage(String message) {
        finishWithFailure(message, null);
    }

    public final void finishWithFailure(String message, PayFailInfo payFailInfo) {
        // Result code 0 marks failure. payFailInfo may be null, and then no fail_info extra is
        // written.
        setActivityResult(0, message, payFailInfo);
    }
}

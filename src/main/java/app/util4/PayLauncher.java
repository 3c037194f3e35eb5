/*
 * Drives a payment from an Activity. A query request fetches sign-trade parameters for a code URL,
 * and startSignTrade then sends them as a WAP pay request and dispatches the reply by pay type.
 * Each request runs on UseCaseHandler's main instance with a LoadingView and an
 * ErrorHandlingObserver. Results reach the caller only through the two optional callbacks, which
 * must be set before a request starts. One static instance is kept for the most recent Activity
 * through getInstance.
 */
package app.util4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.base.usecase.ErrorHandlingObserver;
import callback.Callback2;
import app.network.UseCaseHandler;
import app.payment.SignTradeRequest;
import app.payment.WapPayRequest;
import app.request.GetSignTradeParamUseCase;
import app.ui.loading.LoadingView;

public class PayLauncher {

    /**
     * Holds a reference to the last Activity given to getInstance until another Activity replaces
     * it.
     */
    public static PayLauncher instance;

    /**
     * Pay type codes matched in startSignTrade's dispatch; any other value is still sent with the
     * requests but triggers no handler.
     */
    public static final int PAY_TYPE_REDIRECT = 1;

    public static final int PAY_TYPE_WAP = 3;

    public final Activity activity;

    public Callback2<String> resultLinkCallback;

    public PayResultCallback payResultCallback;

    public PayLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Built from the Activity passed. Later calls with the same Activity return that same instance;
     * a different Activity replaces it.
     */
    public static PayLauncher getInstance(Activity activity) {
        // Activities are compared by identity, so a recreated Activity gets a fresh launcher
        // without the callbacks set on the old one.
        if (instance == null || instance.activity != activity) {
            instance = new PayLauncher(activity);
        }
        return instance;
    }

    public static boolean isAlipayInstalled(Context context) {
        final String ALIPAY_SCHEME = "alipays://platformapi/startApp";
        Uri uri = Uri.parse(ALIPAY_SCHEME);
        // True when some installed activity resolves a VIEW intent for this scheme URI.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);

        return it.resolveActivity(context.getPackageManager()) != null;
    }

    public final void startSignTrade(final int payType, final SignTradeParam signTradeParam, final LoadingView loadingView) {
        // The return URL is reported before the network request, so this callback fires even when
        // the request later fails; signTradeParam must be non-null.
        if (resultLinkCallback != null) {
            resultLinkCallback.call(signTradeParam.getReturn_url());
        }

        UseCaseHandler.getMainInstance().execute(new WapPayRequest(loadingView),
                new WapPayRequest.WapPayRequestValues(signTradeParam),
                new ErrorHandlingObserver<WapPayRequest.WapPayResponseValue>() {
                    @Override
                    public void onSuccess(WapPayRequest.WapPayResponseValue value) {
                        PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest = value.getWapPayRequest();

                        // A missing request, or a payType other than the two constants, ends here
                        // with no callback at all.
                        if (wapPayRequest != null) {
                            switch (payType) {
                                case PAY_TYPE_REDIRECT:
                                    handleRedirectRequest(wapPayRequest);
                                    break;
                                case PAY_TYPE_WAP:
                                    handleWapRequest(wapPayRequest);
                                    break;
                            }
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // The error text goes to the pay-result callback as a memo; getMessage may
                        // return null.
                        notifyPayMemo(e.getMessage());
                    }
                });

    }

    public void queryPayStatus(final int payType, String codeUrl, final LoadingView loadingView) {
        // First step of the flow: fetch sign-trade parameters for codeUrl, sending payType as
        // text, then pass the result to startSignTrade.
        UseCaseHandler.getMainInstance().execute(new GetSignTradeParamUseCase(loadingView),
                new GetSignTradeParamUseCase.RequestValues(codeUrl, String.valueOf(payType)),
                new ErrorHandlingObserver<GetSignTradeParamUseCase.Response>() {
                    @Override
                    public void onSuccess(GetSignTradeParamUseCase.Response value) {

                        // 接口查询成功后调用startSignTrade
                        startSignTrade(payType, value.getSignTradeParam(), loadingView);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        notifyPayMemo(throwable.getMessage());
                    }
                });

    }

    public void queryOrderResult(final int payType, String codeUrl, final LoadingView loadingView) {
        // The same flow as queryPayStatus but through SignTradeRequest; with no onError override,
        // a failure gets only ErrorHandlingObserver's default handling and sends no memo.
        UseCaseHandler.getMainInstance().execute(new SignTradeRequest(loadingView),
                new SignTradeRequest.SignTradeRequestValues(codeUrl, String.valueOf(payType)),
                new ErrorHandlingObserver<SignTradeRequest.SignTradeResponseValue>() {
                    @Override
                    public void onSuccess(SignTradeRequest.SignTradeResponseValue value) {
                        startSignTrade(payType, value.getSignTradeParam(), loadingView);
                    }
                });

    }


    /**
     * Both notify methods do nothing while no PayResultCallback is set.
     */
    public final void notifyPayMemo(String memo) {
        if (payResultCallback != null) {
            payResultCallback.onPayResult(memo);
        }
    }

    public final void notifyPayClosed() {
        if (payResultCallback != null) {
            payResultCallback.onPayClosed();
        }
    }

    public final void handleWapRequest(PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {
    }


    public final void handleRedirectRequest(PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {
    }

    /**
     * Both setters return this, so they can be chained after getInstance.
     */
    public PayLauncher setPayResultCallback(PayResultCallback payResultCallback) {
        this.payResultCallback = payResultCallback;
        return this;
    }

    public PayLauncher setResultLinkCallback(Callback2<String> resultLinkCallBack) {
        this.resultLinkCallback = resultLinkCallBack;
        return this;
    }
    /**
     * onPayResult receives memos from notifyPayMemo; onPayClosed is reached only through
     * notifyPayClosed.
     */
    public interface PayResultCallback {

        void onPayClosed();

        void onPayResult(String string);
    }
}

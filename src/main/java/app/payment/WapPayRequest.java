/*
 * Reuses PrePayRequest.precreate with the fixed sub pay way below in place of the one inside the
 * trade, so the body and sign are built exactly as for a precreate. From the returned order only
 * the wap pay request is kept and given to the use case callback, on the main thread.
 */
package app.payment;

import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import schedulers.AppSchedulers;

/**
 * The in-app (wap) payment of a signed trade: its pay order is created on the gateway (sub pay way
 * 3, wap) and the order's wap_pay_request, what the WeChat or Alipay app is started with, is given.
 */
public class WapPayRequest extends LoadingPresenter<WapPayRequest.WapPayRequestValues, WapPayRequest.WapPayResponseValue> {

    /**
     * Sent as sub_payway; the trade's own getSub_payway value is not used here.
     */
    public static final String SUB_PAYWAY_WAP = "3";

    public WapPayRequest(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(WapPayRequestValues values) {
        PrePayRequest.precreate(values.signTradeParam, SUB_PAYWAY_WAP)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<PrePayOrder>(this, getLoadingView()) {
                    @Override
                    public void onNext(PrePayOrder order) {
                        // A missing biz response or missing data gives a null result rather than
                        // an exception, so onSuccess can receive a response holding null.
                        PrePayOrder.BizResponse.DataBean data = order.getBiz_response() == null ? null : order.getBiz_response().getData();
                        getUseCaseCallback().onSuccess(new WapPayResponseValue(data == null ? null : data.getWap_pay_request()));
                    }
                });
    }

    public static class WapPayRequestValues implements UseCase.RequestValues {
        public final SignTradeParam signTradeParam;

        public WapPayRequestValues(SignTradeParam signTradeParam) {
            this.signTradeParam = signTradeParam;
        }
    }

    public static class WapPayResponseValue implements UseCase.ResponseValues {
        /**
         * Null when the gateway's answer had no biz response or no data.
         */
        public final PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest;

        public WapPayResponseValue(PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {
            this.wapPayRequest = wapPayRequest;
        }

        public PrePayOrder.BizResponse.DataBean.WapPayRequest getWapPayRequest() {
            return wapPayRequest;
        }
    }
}

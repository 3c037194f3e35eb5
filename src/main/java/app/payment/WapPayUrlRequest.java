/*
 * Builds the pay request of a module's order and delivers the resulting WapPayRequest to the
 * use-case callback. executeUseCase merges the optional extras with the order number and pay way,
 * hands them to PaySdkRepository.payWithModule for the named module, and wraps each emitted
 * WapPayRequest in a WapPayUrlResponseValue on the main thread. Request values are built with the
 * three required fields and may be given extras through setExtras before execution.
 */
package app.payment;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;

import java.util.HashMap;
import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.jaltalio.api.PaySdkRepository;
import app.network.UseCase;
import schedulers.AppSchedulers;

/**
 * The in-app payment of a module's order (cashier desk): the module's pay endpoint is asked with
 * the order (client_sn), the pay way and the page's other parameters, and gives the wap_pay_request.
 */
public class WapPayUrlRequest extends LoadingPresenter<WapPayUrlRequest.WapPayUrlRequestValues, WapPayUrlRequest.WapPayUrlResponseValue> {

    @Override
    public void executeUseCase(WapPayUrlRequestValues values) {
        // Extras go in first so that client_sn and payway, put afterwards, win on a clash: extras
        // {"payway": "a", "amount": 5} with payway "b" send payway "b" and amount 5.
        Map<String, Object> params = new HashMap<>();
        if (values.extras != null) {
            params.putAll(values.extras);
        }
        params.put("client_sn", values.clientSn);
        params.put("payway", values.payway);
        // Results are observed on the main thread, so onSuccess reaches the callback on the UI
        // thread; the observer is tied to this presenter and its loading view.
        PaySdkRepository.getInstance().payWithModule(values.moduleName, params)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<PrePayOrder.BizResponse.DataBean.WapPayRequest>(this, getLoadingView()) {
                    @Override
                    public void onNext(PrePayOrder.BizResponse.DataBean.WapPayRequest request) {
                        getUseCaseCallback().onSuccess(new WapPayUrlResponseValue(request));
                    }
                });
    }

    public static class WapPayUrlRequestValues implements UseCase.RequestValues {
        public final String moduleName;
        public final String clientSn;
        public final String payway;
        public JSONObject extras;

        public WapPayUrlRequestValues(String moduleName, String clientSn, String payway) {
            this.moduleName = moduleName;
            this.clientSn = clientSn;
            this.payway = payway;
        }

        /**
         * Returns this so it can be chained on the constructor; leaving extras null sends only
         * client_sn and payway.
         */
        public WapPayUrlRequestValues setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }
    }

    public static class WapPayUrlResponseValue implements UseCase.ResponseValues {
        public final PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest;

        public WapPayUrlResponseValue(PrePayOrder.BizResponse.DataBean.WapPayRequest wapPayRequest) {
            this.wapPayRequest = wapPayRequest;
        }

        public PrePayOrder.BizResponse.DataBean.WapPayRequest getWapPayRequest() {
            return wapPayRequest;
        }
    }
}

/*
 * Keeps one lazily created instance holding a PaySdkService from HttpClientManager. It starts a
 * payment for a module name and parameter map, returning the service's Observable after the
 * inherited applyRetry step.
 */
package app.jaltalio.api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.ui.jaltalio.domain.PaySdkService;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 支付SDK请求生成类
 */
public final class PaySdkRepository extends RetryTransformer {

    public static PaySdkRepository instance;
    public PaySdkService paySdkService;

    public PaySdkRepository() {
        paySdkService = HttpClientManager.getInstance().createService(PaySdkService.class);
    }

    public static PaySdkRepository getInstance() {
        // Built on first use; later calls reuse it and its service.
        if (instance == null) {
            instance = new PaySdkRepository();
        }
        return instance;
    }

    /**
     * 根据各自的模块名进行收款
     */
    public Observable<PrePayOrder.BizResponse.DataBean.WapPayRequest> payWithModule(String moduleName, Map<String, Object> map) {
        return applyRetry(paySdkService.payWithModuleName(moduleName, map));
    }

}

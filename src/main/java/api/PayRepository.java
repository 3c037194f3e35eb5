/*
 * Fetches signing parameters for a trade through a PayService proxy that comes from
 * SdkServiceProvider rather than HttpClientManager, unlike the other repositories here. The call
 * is wrapped by the inherited applyRetry.
 */
package api;

import app.http.RetryTransformer;

import com.brisatix.rennevel.http.service.PayService;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.http2.SdkServiceProvider;
import io.reactivex.Observable;

public final class PayRepository extends RetryTransformer {
    public static PayRepository instance;
    public PayService payService = SdkServiceProvider.getInstance().createService(PayService.class);

    public static PayRepository getInstance() {
        if (instance == null) {
            instance = new PayRepository();
        }
        return instance;
    }

    public Observable<SignTradeParam> getSignTradeParam(String orderId, String payway) {
        return applyRetry(payService.getSignTradeParam(orderId, payway));
    }
}

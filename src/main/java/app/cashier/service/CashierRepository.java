/*
 * Forwards marquee, pay-result and open-screen queries to a ScrappyService built by
 * HttpClientManager, and passes each resulting observable through applyRetry inherited from
 * RetryTransformer. The single instance comes from getInstance, and callers subscribe to the
 * returned observables themselves.
 */
package app.cashier.service;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;
import com.brisatix.rennevel.ui.domain.ScrappyService;
import com.brisatix.rennevel.ui.domain.model.Marquee;
import com.brisatix.rennevel.ui.domain.model.OpenScreens;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public final class CashierRepository extends RetryTransformer {

    public ScrappyService service = HttpClientManager.getInstance().createService(ScrappyService.class);

    public static CashierRepository instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * the service field is built once.
     */
    public static CashierRepository getInstance() {
        if (instance == null) {
            instance = new CashierRepository();
        }
        return instance;
    }

    public Observable<Marquee> fetchMarquee(String position) {
        return applyRetry(service.getMarquee(position));
    }

    public Observable<QueryPayResultOrder> fetchPayResult(Map<String, String> biz,
                                                          RequestBody sign) {
        return applyRetry(service.queryPayOrder(biz, sign));
    }


    public Observable<OpenScreens> fetchOpenScreens(int connectTimeout, int readTimeout) {
        return applyRetry(service.getOpenScreenList(connectTimeout, readTimeout));
    }

}

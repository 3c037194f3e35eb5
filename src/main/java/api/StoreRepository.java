/*
 * Provides one shared StoreService-backed repository whose only call fetches the payway notice
 * list as an Observable passed through the inherited applyRetry. getInstance creates the instance
 * on first use and returns it afterwards.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.data.model.PaywayNotice;
import com.brisatix.rennevel.http.service.StoreService;

import io.reactivex.Observable;

public final class StoreRepository extends RetryTransformer {

    public static StoreRepository instance;

    public static StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository();
        }
        return instance;
    }

    public StoreService service;

    public StoreRepository() {
        this.service = HttpClientManager.getInstance().createService(StoreService.class);
    }

    public Observable<PaywayNotice> getPaywayList() {
        return applyRetry(service.getPaywayList());
    }

}

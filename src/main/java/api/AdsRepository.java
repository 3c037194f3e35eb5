/*
 * Fetches ad arrays for two placements through an AdsService proxy that is created once, when
 * getInstance first builds the shared instance. Each getter passes the service's Observable
 * through the inherited applyRetry before returning it.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.http.service.AdsService;
import com.brisatix.rennevel.service.model.Ad;

import io.reactivex.Observable;

public final class AdsRepository extends RetryTransformer {
    public static AdsRepository instance;
    public AdsService adsService = HttpClientManager.getInstance().createService(AdsService.class);

    public static AdsRepository getInstance() {
        if (instance == null) {
            instance = new AdsRepository();
        }
        return instance;
    }

    public Observable<Ad[]> getAdsInAssets() {
        return applyRetry(adsService.adsInAssets());
    }
    public Observable<Ad[]> getAdsInWithdraw() {
        return applyRetry(adsService.adsInWithdraw());
    }
}

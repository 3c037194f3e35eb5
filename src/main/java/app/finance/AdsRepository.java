/*
 * Lazily created singleton that fetches the ad array from a service built by the shared
 * HttpClientManager, passing the call through the inherited applyRetry.
 */
package app.finance;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.ui.finance.domain.service.AdsService;

import io.reactivex.Observable;

public final class AdsRepository extends RetryTransformer {


    public AdsService adsService = HttpClientManager.getInstance().createService(AdsService.class);

    public static AdsRepository instance;


    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AdsRepository getInstance() {
        if (instance == null)
            instance = new AdsRepository();
        return instance;
    }


    public Observable<Ad[]> getAds() {

        return applyRetry(adsService.adsInAssets());
    }
}

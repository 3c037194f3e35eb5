/*
 * getInstance lazily creates one shared instance whose constructor builds a PopService through
 * HttpClientManager; it returns ad arrays by type and the red bag popup, each wrapped with
 * applyRetry.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.RedBagPopup;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.service.service.PopService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class PopRepository extends RetryTransformer {

    public static PopRepository instance;

    public static PopRepository getInstance() {
        if (instance == null) {
            instance = new PopRepository();
        }
        return instance;
    }
    
    public PopService popService;

    public PopRepository() {
        this.popService = HttpClientManager.getInstance().createService(PopService.class);
    }

     /***************** pop service  ********************/

    public Observable<Ad[]> getGeneralAds(int type) {
        // The type is passed through unchanged; the result is an array of Ad objects.
        return applyRetry(popService.getGeneralAds(type));
    }

    public Observable<RedBagPopup> getRedBagPopup() {
        // Maps to the service's popup call, which takes no arguments.
        return applyRetry(popService.popup());
    }

}

/*
 * Sends a tracking log entry through UtilsService, keyed only by the type string. The result is an
 * untyped Observable passed through the inherited applyRetry, and getInstance returns one shared
 * instance created lazily.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.http.service.UtilsService;

import io.reactivex.Observable;

public final class TrackingRepository extends RetryTransformer {

    public static TrackingRepository instance;

    public static TrackingRepository getInstance() {
        if (instance == null) {
            instance = new TrackingRepository();
        }
        return instance;
    }

    public UtilsService service;

    public TrackingRepository() {
        this.service = HttpClientManager.getInstance().createService(UtilsService.class);
    }

    public Observable<Object> trackingLog(String type) {
        return applyRetry(service.trackingLog(type));
    }

}

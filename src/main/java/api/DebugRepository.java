/*
 * Sends debug requests to an address or url that the caller supplies rather than a fixed one. The
 * DebugService proxy is created once with the shared instance, and each call is wrapped by the
 * inherited applyRetry.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.http.model.SugarLoginRequest;
import com.brisatix.rennevel.http.service.DebugService;

import java.util.Map;

import io.reactivex.Observable;
import api.ApiResponse;

public final class DebugRepository extends RetryTransformer {
    public static DebugRepository instance;
    public DebugService debugService = HttpClientManager.getInstance().createService(DebugService.class);

    public static DebugRepository getInstance() {
        if (instance == null) {
            instance = new DebugRepository();
        }
        return instance;
    }

    /**
     * address and pageData go to the service in that order, and the reply is an untyped map.
     */
    public Observable<Map<String,Object>> getPageData(String address, Map<String, Object> pageData) {
        return applyRetry(debugService.getPageData(address, pageData));
    }

    public Observable<ApiResponse> getToken(String url, SugarLoginRequest sugarLoginRequest) {
        return applyRetry(debugService.getToken(url, sugarLoginRequest));
    }

    public Observable<ApiResponse> sendLog(String url, Map<String, Object> logData) {
        return applyRetry(debugService.sendLog(url, logData));
    }
}

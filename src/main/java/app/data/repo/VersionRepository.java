/*
 * getInstance lazily creates one shared instance whose constructor builds an OtherService through
 * HttpClientManager; it exposes that service's version lookup, wrapped with applyRetry from
 * RetryTransformer.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.Version;
import com.brisatix.rennevel.service.service.OtherService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class VersionRepository extends RetryTransformer {

    public static VersionRepository instance;

    public static VersionRepository getInstance() {
        if (instance == null) {
            instance = new VersionRepository();
        }
        return instance;
    }

    public OtherService otherService;

    public VersionRepository() {
        this.otherService = HttpClientManager.getInstance().createService(OtherService.class);
    }

    public Observable<Version> getVersion() {
        // Takes no arguments; the Version result passes through applyRetry before it reaches the
        // caller.
        return applyRetry(otherService.getVersion());
    }
}

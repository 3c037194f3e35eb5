/*
 * Exposes one lazily created instance that sends an auth code to the catch-validate HTTP service
 * and wraps the returned Observable with the retry behaviour inherited from RetryTransformer.
 */
package diagnostics;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.core.debug.CatchValidateService;
import com.brisatix.rennevel.data.model.base.BooleanResponse;

import io.reactivex.Observable;

public final class CatchValidator extends RetryTransformer {
    /**
     * The service proxy is built from HttpClientManager's shared instance when this object is
     * constructed.
     */
    public CatchValidateService catchValidateService = HttpClientManager.getInstance().createService(CatchValidateService.class);

    public static CatchValidator instance;

    public static CatchValidator getInstance() {
        if (instance == null)
            instance = new CatchValidator();
        return instance;
    }

    public Observable<BooleanResponse> validateAuthCode(String authCode) {
        return applyRetry(catchValidateService.catchValidate(authCode));
    }
}

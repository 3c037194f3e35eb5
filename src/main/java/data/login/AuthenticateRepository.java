/*
 * Holds one lazily created repository that builds AuthenticateService through HttpClientManager
 * and passes each call's Observable through applyRetry. Fetching the login cipher and logging in
 * with a fingerprint are two independent calls.
 */
package data.login;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.FingerprintLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.service.AuthenticateService;

import io.reactivex.Observable;

public final class AuthenticateRepository extends RetryTransformer {

    public static AuthenticateRepository instance;

    /**
     * The first call builds the repository and its service; later calls return that same object.
     */
    public static AuthenticateRepository getInstance() {
        if (instance == null) {
            instance = new AuthenticateRepository();
        }

        return instance;
    }

    public AuthenticateService authenticateService;

    public AuthenticateRepository() {
        authenticateService = HttpClientManager.getInstance().createService(AuthenticateService.class);
    }

    public Observable<StringResponse> fetchLoginCipher() {
        return applyRetry(authenticateService.getLoginCipher());
    }

    /**
     * The request goes to loginWithCipher as given; nothing here fills it from the result of
     * fetchLoginCipher.
     */
    public Observable<LoginInfo> loginWithFingerprint(FingerprintLoginRequest request) {
        return applyRetry(authenticateService.loginWithCipher(request));
    }

}

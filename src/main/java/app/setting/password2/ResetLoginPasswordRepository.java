/*
 * Exposes the find-password-v2 call as an RxObservable with the retry behaviour inherited from
 * RetryTransformer. A single instance, created on the first getInstance call, holds the
 * Retrofit-style service built by HttpClientManager.
 */
package app.setting.password2;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.ui.setting.password.login.reset.domain.ResetLoginPasswordService;
import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;

import app.rx.RxObservable;

public final class ResetLoginPasswordRepository extends RetryTransformer {
    public static ResetLoginPasswordRepository instance;
    public ResetLoginPasswordService service = HttpClientManager.getInstance().createService(ResetLoginPasswordService.class);

    public static ResetLoginPasswordRepository getInstance() {
        if (instance == null) instance = new ResetLoginPasswordRepository();
        return instance;
    }

    /**
     * The raw service observable passes through applyRetry before RxObservable wraps it.
     */
    public RxObservable<Object> findPasswordV2(FindPasswordV2Request findPasswordV2Request) {
        return RxObservable.wrap(applyRetry(service.findPasswordV2(findPasswordV2Request)));
    }
}

/*
 * Lazily created shared repository that builds an IMService from HttpClientManager when
 * constructed. It exposes one call, checkAuthentication, which wraps the service's
 * judgeShowAuthenticationPage observable with applyRetry from RetryTransformer.
 */
package payment2;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.im.http.model.IndirectPaymentRequest;
import com.brisatix.rennevel.im.http.service.IMService;

import io.reactivex.Observable;

public final class PaymentAuthRepository extends RetryTransformer {

    public IMService imService;

    public static PaymentAuthRepository instance;

    public static PaymentAuthRepository getInstance() {
        if (instance == null)
            instance = new PaymentAuthRepository();

        return instance;
    }

    public PaymentAuthRepository() {
        super();
        // Built once for each repository, so every caller that goes through getInstance shares
        // this service.
        imService = HttpClientManager.getInstance().createService(IMService.class);
    }

    public Observable<BooleanResponse> checkAuthentication(IndirectPaymentRequest indirectPayRequest) {
        Observable<BooleanResponse> observable = imService.judgeShowAuthenticationPage(indirectPayRequest);
        return applyRetry(observable);
    }

}

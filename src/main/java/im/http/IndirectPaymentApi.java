/*
 * A use case that runs one server check per call. executeUseCase takes the IndirectPaymentRequest
 * out of RequestValues, subscribes to PaymentAuthRepository's checkAuthentication with it, and
 * wraps each BooleanResponse that arrives in an IndirectPaymentResponse for the use-case
 * callback's onSuccess. Only onNext is overridden here, so errors and completion follow
 * LoadingObserver's own handling, which is given this use case.
 */
package im.http;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.im.http.model.IndirectPaymentRequest;

import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import payment2.PaymentAuthRepository;

/**
 * Asks the server whether the merchant's indirect payment asks for the real-name prompt
 * (judgeShowAuthenticationPage) and hands the answer on.
 */
public class IndirectPaymentApi extends UseCase<IndirectPaymentApi.RequestValues, IndirectPaymentApi.IndirectPaymentResponse> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The subscription is not kept, so nothing here cancels the call once it has started.
        PaymentAuthRepository.getInstance().checkAuthentication(requestValues.getRequest())
                .subscribe(new LoadingObserver<BooleanResponse>(this) {
                    @Override
                    public void onNext(BooleanResponse response) {
                        // The raw BooleanResponse is passed on unchanged, so the caller reads the
                        // answer from getData.
                        getUseCaseCallback().onSuccess(new IndirectPaymentResponse(response));
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * The field is public and final, so callers can read it directly or through getRequest.
         */
        public final IndirectPaymentRequest request;

        public RequestValues(IndirectPaymentRequest request) {
            this.request = request;
        }

        public IndirectPaymentRequest getRequest() {
            return request;
        }
    }

    public static class IndirectPaymentResponse implements UseCase.ResponseValues {
        public final BooleanResponse data;

        public IndirectPaymentResponse(BooleanResponse data) {
            this.data = data;
        }

        public BooleanResponse getData() {
            return data;
        }
    }
}

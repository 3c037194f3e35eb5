/*
 * Submits a ServiceAgreementSignBean to the repository's signAgreement call and forwards the
 * SignAgreementResult to the use case callback. The request wraps the bean in a final field and
 * the response wraps the result the same way, so neither reference can be swapped after
 * construction. No observeOn is applied. Only onNext is overridden, so error handling is whatever
 * LoadingObserver provides.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.ServiceAgreementSignBean;
import com.brisatix.rennevel.ui.main.domain.model.SignAgreementResult;

import org.jetbrains.annotations.NotNull;

public class ServiceAgreementSignUseCase extends LoadingPresenter<ServiceAgreementSignUseCase.ServiceAgreementSignRequest, ServiceAgreementSignUseCase.SignAgreementResponse> {
    @Override
    public void executeUseCase(ServiceAgreementSignRequest requestValues) {
        MainRepository.getInstance().signAgreement(ServiceAgreementSignRequest.getSignBean(requestValues))
                .subscribe(new LoadingObserver<SignAgreementResult>(this) {
                    @Override
                    public void onNext(@NotNull SignAgreementResult result) {
                        getUseCaseCallback().onSuccess(new SignAgreementResponse(result));
                    }
                });
    }

    public static class ServiceAgreementSignRequest implements UseCase.RequestValues {

        public final ServiceAgreementSignBean signBean;

        public ServiceAgreementSignRequest(ServiceAgreementSignBean signBean) {
            this.signBean = signBean;
        }

        /**
         * Returns the stored bean reference itself, so if the bean is mutable, changes made to it
         * after construction are what gets signed.
         */
        public static ServiceAgreementSignBean getSignBean(ServiceAgreementSignRequest object) {
            return object.signBean;
        }
    }

    public static class SignAgreementResponse implements UseCase.ResponseValues {
        public final SignAgreementResult result;

        public SignAgreementResponse(SignAgreementResult signAgreementResult) {
            this.result = signAgreementResult;
        }

        public SignAgreementResult getResult() {
            return result;
        }
    }
}

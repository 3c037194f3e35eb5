/*
 * Calls recordAppPopout on the repository and, for each value it emits, reports success with an
 * empty response. Request and response both carry no data. The caller learns only that a value
 * arrived, because the emitted object itself is discarded.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.home.MainRepository;
import app.network.UseCase;

public class AgreementStatusUseCase extends UseCase<AgreementStatusUseCase.AgreementStatusRequest, AgreementStatusUseCase.AgreementStatusResponse> {

    @Override
    public void executeUseCase(AgreementStatusRequest requestValues) {
        MainRepository.getInstance().recordAppPopout()
                .subscribe(new LoadingObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        getUseCaseCallback().onSuccess(new AgreementStatusResponse());
                    }
                });
    }

    public static class AgreementStatusRequest implements RequestValues {
    }

    public static class AgreementStatusResponse implements ResponseValues {
    }
}

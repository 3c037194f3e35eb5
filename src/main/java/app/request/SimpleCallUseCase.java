/*
 * Closes cross-store refund through AcrossStoreRefundRepository with no parameters. It reports an
 * empty SimpleCallResult when a response arrives. Neither the request type nor the result type
 * carries data.
 */
package app.request;

import api.AcrossStoreRefundRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.ApiResponse;
import app.network.UseCase;

public class SimpleCallUseCase extends LoadingPresenter<SimpleCallUseCase.SimpleCallRequest, SimpleCallUseCase.SimpleCallResult> {



    @Override
    public void executeUseCase(SimpleCallRequest requestValues) {
        AcrossStoreRefundRepository repository = AcrossStoreRefundRepository.getInstance();
        repository.closeAcrossStoreRefund()
                .subscribe(new LoadingObserver<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        // The ApiResponse is not read; any emitted response counts as success.
                        SimpleCallUseCase.this.getUseCaseCallback().onSuccess(new SimpleCallResult());
                    }
                });
    }

    public static class SimpleCallResult implements UseCase.ResponseValues {

    }

    public static class SimpleCallRequest implements UseCase.RequestValues{

    }
}

/*
 * Calls AcrossStoreRefundRepository.openAcrossStoreRefund with no input. When an ApiResponse is
 * emitted, it reports success with an empty Response; the ApiResponse itself is not forwarded.
 */
package app.request;

import api.AcrossStoreRefundRepository;
import api.ApiResponse;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class SyncUseCase extends LoadingPresenter<SyncUseCase.RequestValues, SyncUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        AcrossStoreRefundRepository.getInstance().openAcrossStoreRefund().subscribe(new LoadingObserver<ApiResponse>(this) {
            @Override
            public void onNext(ApiResponse response) {
                getUseCaseCallback().onSuccess(new Response());
            }
        });
    }

    /**
     * Carries no data; the success callback firing is the whole result.
     */
    public static class Response implements UseCase.ResponseValues {

    }

    public static class RequestValues implements UseCase.RequestValues {

    }
}

/*
 * Asks AcrossStoreRefundRepository for the cross-store refund status and reports it as a boolean.
 * A result of 1 becomes success true, and any other value becomes false. The request type carries
 * no data.
 */
package app.request;

import api.AcrossStoreRefundRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.base.IntegerResponse;

public class CheckStatusUseCase extends LoadingPresenter<CheckStatusUseCase.StatusRequest, CheckStatusUseCase.StatusResult> {

    public CheckStatusUseCase(LoadingView loadingView){
        super(loadingView);
    }

    @Override
    public void executeUseCase(StatusRequest requestValues) {
        AcrossStoreRefundRepository repository = AcrossStoreRefundRepository.getInstance();
        repository.queryAcrossStoreRefundStatus().subscribe(new LoadingObserver<IntegerResponse>(this, getLoadingView()) {
            @Override
            public void onNext(IntegerResponse response) {
                // status is an Integer compared with the int 1, so it is unboxed: 1 gives true,
                // while 0 or 2 give false.
                Integer status = response.getResult();
                CheckStatusUseCase.this.getUseCaseCallback().onSuccess(new StatusResult(status == 1));
            }
        });
    }


    public static class StatusRequest implements UseCase.RequestValues {

    }

    public static class StatusResult implements UseCase.ResponseValues{
        public boolean success;

        public StatusResult(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }

    }

}

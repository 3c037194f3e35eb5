/*
 * Calls the repository's openAndSetAutoPurchaseRetainsAmount with the request's target id and
 * reports completion. The emitted value is typed as Object and discarded, so success carries no
 * data. Each emission produces a new, empty TargetIdActionResponse for the callback's onSuccess.
 */
package finance;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class TargetIdActionUseCase extends LoadingPresenter<TargetIdActionUseCase.TargetIdActionRequest, TargetIdActionUseCase.TargetIdActionResponse> {

    public TargetIdActionUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(TargetIdActionUseCase.TargetIdActionRequest requestValues) {

        FinanceRepository.getInstance()
                .openAndSetAutoPurchaseRetainsAmount(requestValues.targetId)
                .subscribe(new LoadingObserver<Object>(TargetIdActionUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(Object response) {
                        getUseCaseCallback().onSuccess(new TargetIdActionUseCase.TargetIdActionResponse());
                    }
                });
    }

    public static class TargetIdActionRequest implements RequestValues {

        /**
         * A boxed Long, so it may be null; it is forwarded to the repository unchanged.
         */
        public final Long targetId;

        public TargetIdActionRequest(Long targetId) {
            this.targetId = targetId;
        }
    }

    public static class TargetIdActionResponse implements TargetIdActionUseCase.ResponseValues {

    }

}

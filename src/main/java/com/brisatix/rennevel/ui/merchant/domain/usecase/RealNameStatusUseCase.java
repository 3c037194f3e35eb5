/*
 * Fetches the current user's real-name status from getRealNameStatus, with no phone or token
 * argument. It returns the UserRealNameStatusRes inside RealNameStatusResult through the use-case
 * callback. The LoadingView given to the constructor is handed to the LoadingObserver, and
 * RealNameStatusParams carries nothing.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;

public class RealNameStatusUseCase extends LoadingPresenter<RealNameStatusUseCase.RealNameStatusParams,
        RealNameStatusUseCase.RealNameStatusResult> {

    public RealNameStatusUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final RealNameStatusParams requestValues) {
        // No observeOn is applied here, so onSuccess runs on whichever thread the repository
        // observable emits on. Only onNext is overridden.
        MerchantVerificationRepository.getInstance().getRealNameStatus().subscribe(new LoadingObserver<UserRealNameStatusRes>(RealNameStatusUseCase.this,getLoadingView()) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull UserRealNameStatusRes userRealNameStatusRes) {
                getUseCaseCallback().onSuccess(new RealNameStatusResult(userRealNameStatusRes));
            }
        });
    }


    public static class RealNameStatusResult implements ResponseValues {


        /**
         * Final, so the status held by a result cannot be swapped after construction.
         */
        public final UserRealNameStatusRes statusRes;

        public RealNameStatusResult(UserRealNameStatusRes statusRes) {
            this.statusRes = statusRes;
        }

        public UserRealNameStatusRes getStatusRes() {
            return statusRes;
        }
    }

    public static class RealNameStatusParams implements RequestValues {
    }
}

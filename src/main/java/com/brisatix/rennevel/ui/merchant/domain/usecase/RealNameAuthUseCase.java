/*
 * Fetches a RealNameAuth from MerchantVerificationRepository.getRealNameAuthStatus and passes it
 * to the use-case callback inside RealNameAuthResult. RealNameAuthParams carries no data.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.data.model.RealNameAuth;

public class RealNameAuthUseCase extends LoadingPresenter<RealNameAuthUseCase.RealNameAuthParams,
        RealNameAuthUseCase.RealNameAuthResult> {


    @Override
    public void executeUseCase(final RealNameAuthParams requestValues) {

        // No observeOn is applied, so onNext and the callback run on whichever thread the
        // repository observable emits on. The observer receives getLoadingView(), and only onNext
        // is overridden.
        MerchantVerificationRepository.getInstance().getRealNameAuthStatus()
                .subscribe(new LoadingObserver<RealNameAuth>(this,getLoadingView()) {
                    @Override
                    public void onNext(final RealNameAuth realNameAuth) {
                        getUseCaseCallback().onSuccess(new RealNameAuthResult(realNameAuth));
                    }
                });
    }


    public static class RealNameAuthResult implements ResponseValues {

        public final RealNameAuth auth;

        public RealNameAuth getAuth() {
            return auth;
        }

        public RealNameAuthResult(RealNameAuth auth) {
            this.auth = auth;
        }
    }

    public static class RealNameAuthParams implements RequestValues {
    }
}

/*
 * Asks the merchant verification repository which identity type a cellphone number has. It passes
 * the CheckIdentityTypeRes back through the use-case callback, wrapped in a
 * CheckIdentityTypeResponse.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import androidx.annotation.NonNull;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.merchant.verify.MerchantVerificationRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import threading.MainThreadScheduler;
import com.brisatix.rennevel.ui.merchant.domain.model.CheckIdentityTypeRes;

public class CheckIdentityTypeUseCase extends LoadingPresenter<CheckIdentityTypeUseCase.CheckIdentityTypeRequest, CheckIdentityTypeUseCase.CheckIdentityTypeResponse> {

    public CheckIdentityTypeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(CheckIdentityTypeRequest requestValues) {
        // Unlike the other use cases in this package, this one moves the reply onto
        // MainThreadScheduler before onNext runs. It also builds the LoadingObserver from the
        // presenter alone, without a loading view.
        MerchantVerificationRepository.getInstance()
                .checkIdentityType(requestValues.cellphone)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new LoadingObserver<CheckIdentityTypeRes>(this){
                    @Override
                    public void onNext(@NonNull CheckIdentityTypeRes checkIdentityTypeRes) {
                        // Each emitted result produces one onSuccess call.
                        getUseCaseCallback().onSuccess(new CheckIdentityTypeResponse(checkIdentityTypeRes));
                    }
                });
    }

    public static class CheckIdentityTypeRequest implements UseCase.RequestValues {
        /**
         * Passed to checkIdentityType exactly as given; the constructor neither checks nor trims
         * it.
         */
        public String cellphone;
        public CheckIdentityTypeRequest( String cellphone) {
            this.cellphone = cellphone;
        }

    }

    public static class CheckIdentityTypeResponse implements UseCase.ResponseValues {
        public CheckIdentityTypeRes result;

        public CheckIdentityTypeResponse(CheckIdentityTypeRes checkIdentityTypeRes) {
            this.result = checkIdentityTypeRes;
        }

        public CheckIdentityTypeRes getResult() {
            return result;
        }
    }
}

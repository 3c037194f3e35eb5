/*
 * Fetches a UserRealNameStatusRes for a given phone number through
 * getOtherVerificationButtonsStatus and returns it inside RealNameStatusByPhoneResult. The
 * constructor takes the LoadingView that the LoadingObserver in executeUseCase receives.
 * RealNameStatusByPhoneParams holds the phone number.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;

public class RealNameStatusByPhoneUseCase extends LoadingPresenter<RealNameStatusByPhoneUseCase.RealNameStatusByPhoneParams,
        RealNameStatusByPhoneUseCase.RealNameStatusByPhoneResult> {

    public RealNameStatusByPhoneUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final RealNameStatusByPhoneParams requestValues) {
        // This passes cellPhone from the params unchanged, whereas RealNameStatusUseCase asks for
        // the status with no phone argument. No observeOn is applied, so onSuccess runs on the
        // thread the repository observable emits on. Only onNext is overridden, leaving failures
        // to LoadingObserver.
        MerchantVerificationRepository.getInstance().getOtherVerificationButtonsStatus(RealNameStatusByPhoneParams.getCellPhone(requestValues))
                .subscribe(new LoadingObserver<UserRealNameStatusRes>(this,getLoadingView()) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull UserRealNameStatusRes userRealNameStatusRes) {
                getUseCaseCallback().onSuccess(new RealNameStatusByPhoneResult(userRealNameStatusRes));
            }
        });
    }


    public static class RealNameStatusByPhoneResult implements ResponseValues {


        public UserRealNameStatusRes statusRes;

        public RealNameStatusByPhoneResult(UserRealNameStatusRes statusRes) {
            this.statusRes = statusRes;
        }

        public UserRealNameStatusRes getStatusRes() {
            return statusRes;
        }
    }

    public static class RealNameStatusByPhoneParams implements RequestValues {

        /**
         * Public and mutable; the value held when executeUseCase runs is the one sent.
         */
        public String cellPhone;

        public RealNameStatusByPhoneParams(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public static String getCellPhone(RealNameStatusByPhoneParams params) {
            return params.cellPhone;
        }
    }
}

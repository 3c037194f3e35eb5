/*
 * Looks up real-name information for a phone number without a login session. It calls
 * getRealNameStatusForNotLogin with the cellPhone held in RealNameInfoParams and wraps the
 * RealNameInfoRes in RealNameInfoResult for the use-case callback.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.RealNameInfoRes;

public class RealNameInfoUseCase extends LoadingPresenter<RealNameInfoUseCase.RealNameInfoParams,
        RealNameInfoUseCase.RealNameInfoResult> {


    @Override
    public void executeUseCase(final RealNameInfoParams requestValues) {
        // The phone string goes to the repository as given, with no trimming and no null or empty
        // check. No observeOn is applied, so the callback runs on the thread the repository
        // observable emits on.
        MerchantVerificationRepository.getInstance().getRealNameStatusForNotLogin(RealNameInfoParams.getCellPhone(requestValues))
                .subscribe(new LoadingObserver<RealNameInfoRes>(this) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull RealNameInfoRes realNameInfoRes) {
                getUseCaseCallback().onSuccess(new RealNameInfoResult(realNameInfoRes));
            }
        });
    }


    public static class RealNameInfoResult implements ResponseValues {

        /**
         * Public and not final, so a receiver can replace the wrapped response.
         */
        public RealNameInfoRes info;

        public RealNameInfoResult(RealNameInfoRes info) {
            this.info = info;
        }

        public RealNameInfoRes getInfo() {
            return info;
        }
    }

    public static class RealNameInfoParams implements RequestValues {
        public String cellPhone;

        public RealNameInfoParams(String cellphone) {
            this.cellPhone = cellphone;
        }

        public static String getCellPhone(RealNameInfoParams params) {
            return params.cellPhone;
        }
    }
}

/*
 * Asks MerchantVerificationRepository.canApplyForIncreaseQuota for an IncreaseQuotaInfo and
 * returns it wrapped in IncreaseQuotaResult through the use-case callback. IncreaseQuotaParams
 * carries nothing and executeUseCase ignores it. The reply is observed on the Android main thread,
 * and the LoadingObserver is built with this alone.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.IncreaseQuotaInfo;

public class IncreaseQuotaUseCase extends LoadingPresenter<IncreaseQuotaUseCase.IncreaseQuotaParams,
        IncreaseQuotaUseCase.IncreaseQuotaResult> {

    @Override
    public void executeUseCase(final IncreaseQuotaParams requestValues) {
        // Only onNext is overridden, so onSuccess fires once per emitted item. A failure never
        // reaches onSuccess and is left to LoadingObserver.
        MerchantVerificationRepository.getInstance().canApplyForIncreaseQuota()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<IncreaseQuotaInfo>(this) {
            @Override
            public void onNext(IncreaseQuotaInfo increaseQuotaInfo) {
                getUseCaseCallback().onSuccess(new IncreaseQuotaResult(increaseQuotaInfo));
            }
        });
    }


    public static class IncreaseQuotaResult implements ResponseValues {
        
        public final IncreaseQuotaInfo quotaInfo;

        public IncreaseQuotaResult(IncreaseQuotaInfo quotaInfo) {
            this.quotaInfo = quotaInfo;
        }

        public IncreaseQuotaInfo getQuotaInfo() {
            return quotaInfo;
        }
    }

    /**
     * Request param class.
     */
    public static class IncreaseQuotaParams implements RequestValues {

    }
}

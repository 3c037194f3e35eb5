/*
 * Fetches a RiskLimit from MerchantVerificationRepository.getRiskLimit and returns it wrapped in
 * RiskLimitResult through the use-case callback. RiskLimitParams carries nothing, and
 * executeUseCase does not read it.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.data.model.risk.RiskLimit;

public class RiskLimitUseCase extends LoadingPresenter<RiskLimitUseCase.RiskLimitParams,
        RiskLimitUseCase.RiskLimitResult> {

    @Override
    public void executeUseCase(final RiskLimitParams requestValues) {
        // Results are observed on the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread() before the callback runs.
        MerchantVerificationRepository.getInstance().getRiskLimit()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<RiskLimit>(this,getLoadingView()) {
            // Only onNext is overridden, so each emitted RiskLimit produces one onSuccess. A
            // failure is left to LoadingObserver, which is given getLoadingView().
            @Override
            public void onNext(RiskLimit riskLimit) {
                getUseCaseCallback().onSuccess(new RiskLimitResult(riskLimit));
            }
        });
    }

    public static class RiskLimitResult implements ResponseValues {
        
        /**
         * Final, so a result stays bound to the one RiskLimit it was built with.
         */
        public final RiskLimit riskLimit;

        public RiskLimitResult(RiskLimit riskLimit) {
            this.riskLimit = riskLimit;
        }

        public RiskLimit getRiskLimit() {
            return riskLimit;
        }
    }

    /**
     * Request param class.
     */
    public static class RiskLimitParams implements RequestValues {

    }
}

/*
 * Fetches a UserTradeQuota from MerchantVerificationRepository.getUserTradeQuota and returns it
 * inside TradeQuotaResult. UserTradeQuotaUseCase yields the same model type but calls a different
 * repository method, getMerchantQuota. TradeQuotaParams carries nothing.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.UserTradeQuota;

public class TradeQuotaUseCase extends LoadingPresenter<TradeQuotaUseCase.TradeQuotaParams,
        TradeQuotaUseCase.TradeQuotaResult> {

    @Override
    public void executeUseCase(final TradeQuotaParams requestValues) {
        // Observed on the Android main thread. The LoadingObserver gets this only, and only onNext
        // is overridden, so failures never reach onSuccess.
        MerchantVerificationRepository.getInstance().getUserTradeQuota()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<UserTradeQuota>(this) {
            @Override
            public void onNext(UserTradeQuota userTradeQuota) {
                getUseCaseCallback().onSuccess(new TradeQuotaResult(userTradeQuota));
            }
        });
    }


    public static class TradeQuotaResult implements ResponseValues {
        
        public final UserTradeQuota tradeQuota;

        public TradeQuotaResult(UserTradeQuota tradeQuota) {
            this.tradeQuota = tradeQuota;
        }

        public UserTradeQuota getTradeQuota() {
            return tradeQuota;
        }
    }

    /**
     * Request param class.
     */
    public static class TradeQuotaParams implements RequestValues {

    }
}

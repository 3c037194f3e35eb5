/*
 * Fetches a UserTradeQuota from MerchantVerificationRepository.getMerchantQuota and returns it
 * inside UserTradeQuotaResult through the use-case callback. TradeQuotaUseCase returns the same
 * model but calls getUserTradeQuota instead. UserTradeQuotaParams carries nothing.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.UserTradeQuota;

public class UserTradeQuotaUseCase extends LoadingPresenter<UserTradeQuotaUseCase.UserTradeQuotaParams,
        UserTradeQuotaUseCase.UserTradeQuotaResult> {

    @Override
    public void executeUseCase(final UserTradeQuotaParams requestValues) {
        // Observed on the Android main thread, with a LoadingObserver that gets this only. Only
        // onNext is overridden, so each emitted quota yields one onSuccess and failures are left
        // to LoadingObserver.
        MerchantVerificationRepository.getInstance().getMerchantQuota()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<UserTradeQuota>(this) {
            @Override
            public void onNext(UserTradeQuota userTradeQuota) {
                getUseCaseCallback().onSuccess(new UserTradeQuotaResult(userTradeQuota));
            }
        });
    }


    public static class UserTradeQuotaResult implements ResponseValues {
        
        public final UserTradeQuota tradeQuota;

        public UserTradeQuotaResult(UserTradeQuota tradeQuota) {
            this.tradeQuota = tradeQuota;
        }

        public UserTradeQuota getTradeQuota() {
            return tradeQuota;
        }
    }

    /**
     * Request param class.
     */
    public static class UserTradeQuotaParams implements RequestValues {

    }
}

/*
 * Loads merchant risk limit, bank card, trade quota and quota-increase data and exposes each as
 * LiveData. Every load method runs a use case through UseCaseHandler.getMainInstance() with an
 * ErrorHandlingObserver, then posts the unwrapped result into one of four MutableLiveData fields
 * that observers read. postValue lets the callback deliver from any thread. The two quota loaders
 * feed the same tradeQuota field, so when both are started the later response decides what
 * observers see.
 */
package com.brisatix.rennevel.ui.merchant;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

import bankcard.BankCardListUseCase;

import com.brisatix.rennevel.data.model.risk.RiskLimit;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.merchant.domain.model.IncreaseQuotaInfo;
import com.brisatix.rennevel.ui.merchant.domain.model.UserTradeQuota;
import com.brisatix.rennevel.ui.merchant.domain.usecase.IncreaseQuotaUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.RiskLimitUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.TradeQuotaUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.UserTradeQuotaUseCase;

import java.util.List;

public class MerchantInfoViewModel extends ViewModel {

    /**
     * Public and mutable, so the getters add no protection, and observers see only the latest
     * posted value.
     */
    public MutableLiveData<RiskLimit> riskLimit = new MutableLiveData<>();
    public MutableLiveData<List<BankcardManageModel.RecordsBean>> bankcardRecords = new MutableLiveData<>();
    public MutableLiveData<UserTradeQuota> tradeQuota = new MutableLiveData<>();
    public MutableLiveData<IncreaseQuotaInfo> increaseQuota = new MutableLiveData<>();

    /**
     * Asks for the bank card list with a request built from the constant 1, and posts the records
     * list unwrapped from the response's card list.
     */
    public void loadBankcardRecords(){
        UseCaseHandler.getMainInstance().execute(new BankCardListUseCase(), new BankCardListUseCase.BankCardListRequest(1),
                new ErrorHandlingObserver<BankCardListUseCase.BankCardListResponse>() {
                    @Override
                    public void onSuccess(BankCardListUseCase.BankCardListResponse response) {
                        bankcardRecords.postValue(response.getBankCardList().getRecords());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first. Posting null afterwards tells observers the
                        // load ended without data, so they must accept a null list. The other
                        // three loaders override only onSuccess and leave their value untouched on
                        // error.
                        super.onError(t);
                        bankcardRecords.postValue(null);
                    }
                });
    }

    public MutableLiveData<List<BankcardManageModel.RecordsBean>> getBankcardRecords() {
        return bankcardRecords;
    }

    public void loadIncreaseQuota(){
        UseCaseHandler.getMainInstance().execute(new IncreaseQuotaUseCase(), new IncreaseQuotaUseCase.IncreaseQuotaParams(), new ErrorHandlingObserver<IncreaseQuotaUseCase.IncreaseQuotaResult>() {
            @Override
            public void onSuccess(IncreaseQuotaUseCase.IncreaseQuotaResult response) {
                increaseQuota.postValue(response.getQuotaInfo());
            }
        });
    }

    public MutableLiveData<IncreaseQuotaInfo> getIncreaseQuota() {
        return increaseQuota;
    }

    /**
     * Uses UserTradeQuotaUseCase, while loadUserTradeQuota below uses TradeQuotaUseCase; both post
     * a UserTradeQuota into tradeQuota.
     */
    public void loadTradeQuota(){
        UseCaseHandler.getMainInstance().execute(new UserTradeQuotaUseCase(), new UserTradeQuotaUseCase.UserTradeQuotaParams(), new ErrorHandlingObserver<UserTradeQuotaUseCase.UserTradeQuotaResult>() {
            @Override
            public void onSuccess(UserTradeQuotaUseCase.UserTradeQuotaResult response) {
                tradeQuota.postValue(response.getTradeQuota());
            }
        });
    }

    public MutableLiveData<RiskLimit> getRiskLimit() {
        return riskLimit;
    }

    /**
     * Same target as loadTradeQuota but runs TradeQuotaUseCase, unwrapping getTradeQuota before
     * posting.
     */
    public void loadUserTradeQuota() {
        UseCaseHandler.getMainInstance().execute(new TradeQuotaUseCase(), new TradeQuotaUseCase.TradeQuotaParams(), new ErrorHandlingObserver<TradeQuotaUseCase.TradeQuotaResult>() {
            @Override
            public void onSuccess(TradeQuotaUseCase.TradeQuotaResult response) {
               UserTradeQuota quota = response.getTradeQuota();
               tradeQuota.postValue(quota);
            }
        });
    }

    public MutableLiveData<UserTradeQuota> getTradeQuota() {
        return tradeQuota;
    }

    public void loadRiskLimit() {
        UseCaseHandler.getMainInstance().execute(new RiskLimitUseCase(), new RiskLimitUseCase.RiskLimitParams(), new ErrorHandlingObserver<RiskLimitUseCase.RiskLimitResult>() {
            @Override
            public void onSuccess(RiskLimitUseCase.RiskLimitResult response) {
                riskLimit.postValue(response.getRiskLimit());
            }
        });
    }

}

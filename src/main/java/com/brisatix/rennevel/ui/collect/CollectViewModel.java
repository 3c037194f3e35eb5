/*
 * Loads data for the collection screen through use cases and exposes it as LiveData. Each load
 * method hands a use case and its request to the UseCaseHandler singleton. On success it posts the
 * response into its own LiveData with postValue, so the result can come from a background thread
 * and still reach observers on the main thread. The matching getter returns that same LiveData
 * instance. LiveData keeps the last value, so an observer registered after a load finished still
 * receives it.
 */
package com.brisatix.rennevel.ui.collect;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.push.GrayConfig;
import com.brisatix.rennevel.data.model.risk.RiskAuditInfo;
import com.brisatix.rennevel.ui.collect.domain.model.PaywayNotice;

import java.util.List;

import app.network.UseCaseHandler;
import app.base.usecase.ErrorHandlingObserver;
import payway.PaywayNoticeUseCase;
import store.query.ActiveStoreListUseCase;
import app.usecase.GrayConfigUseCase;
import app.usecase.RiskAuditInfoUseCase;

public class CollectViewModel extends ViewModel {

    /**
     * Each holder is created once with the view model and keeps the last posted value; the getters
     * hand out these mutable instances directly, so callers can also set values.
     */
    public MutableLiveData<PaywayNotice> paywayNoticeLive = new MutableLiveData<>();
    public MutableLiveData<RiskAuditInfo> riskAuditLive = new MutableLiveData<>();
    public MutableLiveData<GrayConfig> advertisementConfigLive = new MutableLiveData<>();
    public MutableLiveData<GrayConfig> collectGrayConfigLive = new MutableLiveData<>();
    public MutableLiveData<List<Store>> storeListLive = new MutableLiveData<>();

    public void loadCollectGrayConfig() {
        // Only the integer in the request tells this gray config apart from the advertisement one
        // below.
        UseCaseHandler.getInstance().execute(new GrayConfigUseCase(),
                new GrayConfigUseCase.Request(29), new ErrorHandlingObserver<GrayConfigUseCase.Response>() {
                    @Override
                    public void onSuccess(GrayConfigUseCase.Response response) {
                        collectGrayConfigLive.postValue(response.getConfig());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure goes only to the base observer's handling and posts nothing,
                        // so observers keep their previous value and the fragment's scanEnabled
                        // stays as it was.
                        super.onError(e);
                    }
                });
    }

    public MutableLiveData<GrayConfig> getCollectGrayConfig() {
        return collectGrayConfigLive;
    }

    public void loadAdvertisementConfig() {
        UseCaseHandler.getInstance().execute(new GrayConfigUseCase(),
                new GrayConfigUseCase.Request(30), new ErrorHandlingObserver<GrayConfigUseCase.Response>() {
                    @Override
                    public void onSuccess(GrayConfigUseCase.Response response) {
                        advertisementConfigLive.postValue(response.getConfig());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public MutableLiveData<GrayConfig> getAdvertisementConfig() {
        return advertisementConfigLive;
    }

    public void loadPaywayNotice() {
        // Has no onError override, so a failure leaves the last posted notice in place.
        UseCaseHandler.getInstance().execute(new PaywayNoticeUseCase(),
                new PaywayNoticeUseCase.PaywayNoticeRequest(), new ErrorHandlingObserver<PaywayNoticeUseCase.PaywayNoticeResponse>() {
                    @Override
                    public void onSuccess(PaywayNoticeUseCase.PaywayNoticeResponse response) {
                        paywayNoticeLive.postValue(response.getPaywayNotice());
                    }
                });
    }

    public MutableLiveData<PaywayNotice> getPaywayNotice() {
        return paywayNoticeLive;
    }

    /**
     * request_from is passed unchanged into the use case request.
     */
    public void loadRiskAudit(int request_from) {
        UseCaseHandler.getInstance().execute(new RiskAuditInfoUseCase(),
                new RiskAuditInfoUseCase.Request(request_from), new ErrorHandlingObserver<RiskAuditInfoUseCase.Response>() {
                    @Override
                    public void onSuccess(RiskAuditInfoUseCase.Response response) {
                        riskAuditLive.postValue(response.getInfo());
                    }
                });
    }

    public MutableLiveData<RiskAuditInfo> getRiskAudit() {
        return riskAuditLive;
    }

    public void loadStores() {
        UseCaseHandler.getInstance().execute(new ActiveStoreListUseCase(), new ActiveStoreListUseCase.ActiveStoreListRequest(), new ErrorHandlingObserver<ActiveStoreListUseCase.ActiveStoreListResult>() {
            @Override
            public void onSuccess(ActiveStoreListUseCase.ActiveStoreListResult response) {
                storeListLive.postValue(response.getStores());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posting null on failure lets observers tell a failed load from one still
                // running; they must treat null as having no stores.
                storeListLive.postValue(null);
            }
        });
    }

    public MutableLiveData<List<Store>> getStores() {
        return storeListLive;
    }
}

package com.brisatix.rennevel.ui.main;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.GrayDataMMKV;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.ui.main.domain.model.BusinessScoreConfig;
import com.brisatix.rennevel.ui.main.domain.model.CheckSignAgreementResponse;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;

import java.util.List;
import java.util.Map;

import app.accountbook.query.ServiceAgreementSignUseCase;
import app.base.usecase.ErrorHandlingObserver;
import app.home.MainRepository;
import app.network.UseCaseHandler;
import app.setting.sound2.FetchSoundListUseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;

/**
 * The home screen's data: the POS scene (whether the user works as a cashier) and store, whether
 * the shop tab is shown, the business score entry, the agreements waiting for a signature and the
 * non-trade sounds. Each request posts its answer to its LiveData; refreshState tells that a
 * refresh ran.
 */
public class MainViewModel extends ViewModel {
    public final MutableLiveData<Boolean> posSceneData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> careSelectData = new MutableLiveData<>();
    public final MutableLiveData<BusinessScoreConfig> businessScoreConfig = new MutableLiveData<>();
    public final MutableLiveData<List<CheckSignAgreementResponse>> signAgreementList = new MutableLiveData<>();
    public final MutableLiveData<List<NonTradeSound>> nonTradeSounds = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    public boolean needRefresh = true;

    public MutableLiveData<Boolean> getPosSceneData() {
        return posSceneData;
    }

    public MutableLiveData<Boolean> getCareSelectData() {
        return careSelectData;
    }

    public MutableLiveData<BusinessScoreConfig> getBusinessScoreConfig() {
        return businessScoreConfig;
    }

    public MutableLiveData<List<CheckSignAgreementResponse>> getSignAgreementList() {
        return signAgreementList;
    }

    public MutableLiveData<List<NonTradeSound>> getNonTradeSounds() {
        return nonTradeSounds;
    }

    public MutableLiveData<Boolean> getRefreshState() {
        return refreshState;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Posts whether the signed-in user works as a cashier (the POS cashier scene).
     */
    public void requestPosScene() {
        User user = UserSessionCache.getInstance().getUser();
        posSceneData.postValue(user != null && user.admin != null && user.isCashier());
    }

    /**
     * Keeps the store the POS works for: the user's cash store, else the first store, only while
     * the terminal has none (its activation stores the store that it bound).
     */
    public void requestPosStore() {
        User user = UserSessionCache.getInstance().getUser();
        if (user == null || !TextUtils.isEmpty(PosMMKV.getStoreId())) {
            return;
        }
        Store store = user.cash_store != null ? user.cash_store
                : user.store_list != null && !user.store_list.isEmpty() ? user.store_list.get(0) : user.store;
        if (store != null) {
            PosMMKV.setStoreId(store.id);
            PosMMKV.setStoreName(store.name);
            PosMMKV.setStoreSn(store.sn);
        }
    }

    /**
     * Asks the server whether the shop tab is shown; its config is kept in GrayDataMMKV, where
     * MainActivity reads it, before the answer is posted.
     */
    public void requestCareSelect() {
        MainRepository.getInstance().checkYouzanVisibility()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(careSelect -> {
                    GrayDataMMKV.getInstance().setCareSelect(careSelect);
                    careSelectData.setValue(careSelect != null && careSelect.isDisplay());
                }, Logger::log);
    }

    public void requestBusinessScore() {
        MainRepository.getInstance().getBusinessScoreConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(businessScoreConfig::setValue, Logger::log);
    }

    public void checkSignAgreement(Map<String, String> params) {
        MainRepository.getInstance().checkServiceAgreements(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signAgreementList::setValue, Logger::log);
    }

    public void signAgreement(ServiceAgreementSignUseCase.ServiceAgreementSignRequest request) {
        UseCaseHandler.getMainInstance().execute(new ServiceAgreementSignUseCase(), request,
                new ErrorHandlingObserver<ServiceAgreementSignUseCase.SignAgreementResponse>() {
                    @Override
                    public void onSuccess(ServiceAgreementSignUseCase.SignAgreementResponse response) {
                    }
                });
    }

    /**
     * Loads the home screen's data that changes while the app runs (the non-trade sounds) and
     * tells refreshState.
     */
    public void refresh() {
        UseCaseHandler.getMainInstance().execute(new FetchSoundListUseCase(), new FetchSoundListUseCase.FetchSoundListRequest(),
                new ErrorHandlingObserver<FetchSoundListUseCase.FetchSoundListResponse>() {
                    @Override
                    public void onSuccess(FetchSoundListUseCase.FetchSoundListResponse response) {
                        nonTradeSounds.setValue(response.getSounds());
                    }
                });
        refreshState.postValue(true);
    }

    /**
     * A refresh that only runs when forced (the app came back to the foreground) or when one is
     * due.
     */
    public void refresh(boolean force) {
        if (force || needRefresh) {
            refresh();
        }
    }
}

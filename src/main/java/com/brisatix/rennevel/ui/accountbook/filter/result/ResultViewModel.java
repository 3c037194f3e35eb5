/*
 * Holds the state behind a filtered account-book result list and loads its pages. loadRecords
 * builds an order query from three inputs: the paging cursor in lastRecordTimeLiveData, the
 * caller's filter map and the user's role. It runs the query, and on success posts a day summary,
 * the flattened transactions from fillTransactions and the next cursor. fillTransactions also
 * fills the payWayIcons map, which persists across pages. fetchStores separately refreshes the
 * cached user's store list. A first or reloaded page must pass isRefresh true so the cursor is
 * cleared before the query is built.
 */
package com.brisatix.rennevel.ui.accountbook.filter.result;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dateutil.DateUtils;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo;
import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;

import accountbook.presenter.AccountBookOrderPresenter;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.query.ActiveStoreListUseCase;

public class ResultViewModel extends ViewModel {

    public MutableLiveData<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> transactionsLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> lastRecordTimeLiveData = new MutableLiveData<>();
    public MutableLiveData<Map<String, Map<String, String>>> checkedMapLiveData = new MutableLiveData<>();
    /**
     * Maps a pay way key to its icon entry. Entries build up across pages, and a repeated key
     * keeps the latest entry.
     */
    public Map<String, AccountBookRecords.PayWayIcon> payWayIcons = new HashMap<>();
    public MutableLiveData<Store> storeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<AccountSummaryByDay> summaryLiveData = new MutableLiveData<>();
    public MutableLiveData<StoreGroupInfo> storeGroupLiveData = new MutableLiveData<>();
    /**
     * Read once in the constructor from the session cache. loadRecords makes its role checks on
     * this copy without a null check.
     */
    public User user;


    public ResultViewModel() {
        user = UserSessionCache.getInstance().getUser();
    }

    public MutableLiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public MutableLiveData<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> getTransactions() {
        return transactionsLiveData;
    }


    public MutableLiveData<AccountSummaryByDay> getSummary() {
        return summaryLiveData;
    }

    /**
     * Returns the current value, which is null until setCheckedMap has stored one.
     */
    public Map<String, Map<String, String>> getCheckedMap() {
        return checkedMapLiveData.getValue();
    }


    /**
     * Flattens the day groups into one list in response order and changes each transaction in
     * place. Each one gets view type 1, its day's date, sales amount and count, and the icons for
     * its pay way, or null icons when no entry matches. For example, two days holding 3 and 2
     * transactions give a list of 5, each carrying its own day's totals.
     */
    public final List<AccountBookRecords.Order.Transaction> fillTransactions(AccountBookRecords accountBooks) {
        List<AccountBookRecords.Order.Transaction> list = new ArrayList<>();
        for (AccountBookRecords.PayWayIcon icon : accountBooks.getPayWayIcons()) {
            payWayIcons.put(icon.getPayWay(), icon);
        }
        for (AccountBookRecords.Order account : accountBooks.getData()) {
            String day = account.getDay();
            int salesAmount = account.getSalesAmount();
            int salesCount = account.getSalesCount();
            for (AccountBookRecords.Order.Transaction item : account.getTransactions()) {

                // The lookup can also match icon entries stored while filling earlier pages.
                AccountBookRecords.PayWayIcon icon = payWayIcons.get(item.getPayWay());
                item.setViewType(1)
                        .setDay(day)
                        .setSalesAmount(salesAmount)
                        .setSalesCount(salesCount)
                        .setPayWayIcon(icon == null ? null : icon.getPayWayIcon())
                        .setPayWayGreyIcon(icon == null ? null : icon.getPayWayGreyIcon());
                DateUtils.parseTime(item.getCtime());

                list.add(item);


            }
        }
        return list;
    }

    public MutableLiveData<StoreGroupInfo> getStoreGroup() {
        return storeGroupLiveData;
    }

    public MutableLiveData<Store> getStore() {
        return storeLiveData;
    }

    public void fetchStores() {
        UseCaseHandler.getIoInstance().execute(new ActiveStoreListUseCase(), new ActiveStoreListUseCase.ActiveStoreListRequest(),
                new ErrorHandlingObserver<ActiveStoreListUseCase.ActiveStoreListResult>() {
                    @Override
                    public void onSuccess(ActiveStoreListUseCase.ActiveStoreListResult response) {
                        List<Store> list = response.getStores();
                        // A missing or empty list leaves the cached user untouched.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        if (UserSessionCache.getInstance().getUser() != null) {
                            UserSessionCache.getInstance().getUser().store_list = list;
                            // The first returned store becomes the cash store, and saveUser then
                            // persists the changed user.
                            UserSessionCache.getInstance().getUser().cash_store = list.get(0);
                            UserSessionCache.getInstance().saveUser(UserSessionCache.getInstance().getUser());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    public void loadRecords(boolean isRefresh, String storeId, Map<String, String> request, LoadingView loadingView,
                            StateLayout stateLayout) {
        // setValue applies at once, so the query built on the next line has no cursor.
        if (isRefresh) {
            lastRecordTimeLiveData.setValue(null);
        }
        // A non-refresh call passes the cursor posted by the previous successful load.
        AccountBookOrderPresenter.OrderQuery query = new AccountBookOrderPresenter.OrderQuery(lastRecordTimeLiveData.getValue(), request);
        // The role decides which query fields are set. The selected group info is used only when
        // its runtime type matches the role, and both group roles turn on the by-order flag.
        if (user.isDepartmentManager()) {
            StoreGroupInfo storeGroupInfo = storeGroupLiveData.getValue();
            if (storeGroupInfo instanceof DepartmentInfo) {
                DepartmentInfo info = (DepartmentInfo) storeGroupInfo;
                query.setStoreId(info.getDepartment_id()).setStartDate(info.getSelectStoreId());
            }
            query.setByOrder(true);
        } else if (user.isGroupSuperAdmin()) {
            StoreGroupInfo storeGroupInfo = storeGroupLiveData.getValue();
            if (storeGroupInfo instanceof MerchantInfo) {
                MerchantInfo info = (MerchantInfo) storeGroupInfo;
                query.setEndDate(info.getMerchant_id()).setStartDate(info.getSelectStoreId());
            }
            query.setByOrder(true);
        } else {
            // Other users are queried only by the store id passed in.
            query.setStartDate(storeId);
        }
        UseCaseHandler.getMainInstance().execute(new AccountBookOrderPresenter(loadingView, stateLayout), query,
                new ErrorHandlingObserver<AccountBookOrderPresenter.OrderRecords>() {
                    @Override
                    public void onSuccess(AccountBookOrderPresenter.OrderRecords response) {
                        AccountBookRecords records = response.getRecords();
                        // Only a refresh rebuilds the day summary, taken from the first day in the
                        // response (zeros when it has no day). Later pages leave it unchanged.
                        if (isRefresh && !records.getData().isEmpty()) {
                            AccountBookRecords.Order account = records.getData().get(0);
                            AccountSummaryByDay day = new AccountSummaryByDay();
                            day.setTradeCount(account.getSalesCount())
                                    .setTradeAmount(account.getSalesAmount())
                                    .setStoreInTotalCount(account.getStoreInTotalCount())
                                    .setStoreInTotalAmount(account.getStoreInTotalAmount());
                            getSummary().postValue(day);
                        } else if (isRefresh) {
                            getSummary().postValue(new AccountSummaryByDay());
                        }
                        // The isRefresh flag goes with the list so observers can tell a
                        // replacement from an appended page.
                        getTransactions().postValue(Pair.create(isRefresh, fillTransactions(records)));
                        // Stores the cursor that the next non-refresh call will send.
                        lastRecordTimeLiveData.postValue(records.getLastRecordTime());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base error handling, loading observers receive true only when
                        // the failed call was a refresh.
                        getLoading().postValue(isRefresh);
                    }
                });
    }

    /**
     * setValue updates the value at once and must be called on the main thread.
     */
    public void setCheckedMap(Map<String, Map<String, String>> isCheckedMap) {
        checkedMapLiveData.setValue(isCheckedMap);
    }

    /**
     * postValue hands the store over asynchronously, so this may be called off the main thread.
     */
    public void setStore(Store currentStore) {
        storeLiveData.postValue(currentStore);
    }
}

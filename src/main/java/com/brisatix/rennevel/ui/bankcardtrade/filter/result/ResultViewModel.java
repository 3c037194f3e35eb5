/*
 * Holds the filter-result screen's state as LiveData and runs its two requests: the active store
 * list and one page of transaction records. Store results update the cached user session and then
 * post to storeData. Record pages are flattened into list rows, and a refreshed page also supplies
 * the sales total and count. Each page's last record time is kept as the cursor for the next page
 * and is cleared on refresh.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dateutil.DateUtils;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.UseCaseHandler;

import store.query.ActiveStoreListUseCase;

import app.base.usecase.ErrorHandlingObserver;

import accountbook.presenter.AccountBookOrderPresenter;

public class ResultViewModel extends ViewModel {
    public MutableLiveData<List<AccountBookRecords.Order.Transaction>> transactionsData = new MutableLiveData<>();
    /**
     * Paging cursor: null means start from the first page.
     */
    public MutableLiveData<Long> lastRecordTimeData = new MutableLiveData<>();
    public MutableLiveData<String> salesAmountData = new MutableLiveData<>();
    public MutableLiveData<String> salesCountData = new MutableLiveData<>();
    public MutableLiveData<Map<String, Map<String, String>>> checkMapData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadErrorData = new MutableLiveData<>();
    public MutableLiveData<Store> storeData = new MutableLiveData<>();

    /**
     * Pay-way icons keyed by pay way; never cleared, so icons from earlier pages stay available,
     * and a repeated pay way overwrites its entry.
     */
    public Map<String, AccountBookRecords.PayWayIcon> payWayIcons = new HashMap<>();

    public MutableLiveData<Boolean> getLoadErrorData() {
        return loadErrorData;
    }

    public MutableLiveData<List<AccountBookRecords.Order.Transaction>> getTransactionsData() {
        return transactionsData;
    }

    public MutableLiveData<Map<String, Map<String, String>>> getCheckMapData() {
        return checkMapData;
    }

    /**
     * Flattens day groups into one row per transaction, stamping each with row type 1, its day's
     * date and totals, and its pay-way icons, or null icons when the pay way has no entry. For
     * example, two days with 3 and 2 transactions yield 5 rows, the first 3 carrying the first
     * day's amount and count.
     */
    public final List<AccountBookRecords.Order.Transaction> buildTransactions(AccountBookRecords records) {
        List<AccountBookRecords.Order.Transaction> newTransactions = new ArrayList<>();
        for (AccountBookRecords.PayWayIcon payWayIcon : records.getPayWayIcons()) {
            payWayIcons.put(payWayIcon.getPayWay(), payWayIcon);
        }
        for (AccountBookRecords.Order order : records.getData()) {
            String date = order.getDay();
            int total = order.getSalesAmount();
            int count = order.getSalesCount();
            for (AccountBookRecords.Order.Transaction tx : order.getTransactions()) {
                AccountBookRecords.PayWayIcon icon = payWayIcons.get(tx.getPayWay());
                tx.setViewType(1)
                        .setDay(date)
                        .setSalesAmount(total)
                        .setSalesCount(count)
                        .setPayWayIcon(icon == null ? null : icon.getPayWayIcon())
                        .setPayWayGreyIcon(icon == null ? null : icon.getPayWayGreyIcon());
                DateUtils.formatTime(tx.getCtime());
                newTransactions.add(tx);
            }
        }
        return newTransactions;
    }

    public MutableLiveData<String> getSalesAmountData() {
        return salesAmountData;
    }

    public MutableLiveData<String> getSalesCountData() {
        return salesCountData;
    }

    public final String getCurrentStoreId() {
        Store store = storeData.getValue();
        return store == null ? null : store.getStoreId();
    }

    public MutableLiveData<Store> getStoreData() {
        return storeData;
    }

    public void fetchStores() {
        UseCaseHandler.getIoInstance().execute(new ActiveStoreListUseCase(), new ActiveStoreListUseCase.ActiveStoreListRequest(), new ErrorHandlingObserver<ActiveStoreListUseCase.ActiveStoreListResult>() {
            @Override
            public void onSuccess(ActiveStoreListUseCase.ActiveStoreListResult response) {
                List<Store> stores = response.getStores();
                // A null or empty list leaves the cached session untouched; otherwise the first
                // store becomes the session's cash store and the user is saved.
                if (stores != null && !stores.isEmpty()) {
                    UserSessionCache.getInstance().getUser().store_list = stores;
                    UserSessionCache.getInstance().getUser().cash_store = stores.get(0);
                    UserSessionCache.getInstance().saveUser(UserSessionCache.getInstance().getUser());
                }
                // Both success and error post null, and a posted null still notifies observers, so
                // the screen reloads results either way.
                storeData.postValue(null);
            }

            @Override
            public void onError(Throwable e) {
                storeData.postValue(null);
            }
        });
    }

    /**
     * Adds upayQueryType 1 to the caller's own map, so the entry stays in it for later queries.
     */
    public void queryRecords(boolean isRefresh, String storeIds, Map<String, String> selectedMap) {
        if (isRefresh) {
            // setValue takes effect at once, so the query below reads a null cursor; it must be
            // called on the main thread.
            lastRecordTimeData.setValue(null);
        }
        selectedMap.put("upayQueryType", "1");
        AccountBookOrderPresenter.OrderQuery query = new AccountBookOrderPresenter.OrderQuery(lastRecordTimeData.getValue(), selectedMap);
        query.setStartDate(storeIds);
        UseCaseHandler.getMainInstance().execute(new AccountBookOrderPresenter(null, null), query, new ErrorHandlingObserver<AccountBookOrderPresenter.OrderRecords>() {
            @Override
            public void onSuccess(AccountBookOrderPresenter.OrderRecords response) {
                AccountBookRecords records = response.getRecords();
                // Totals come only from the first day group and only on a refresh, so load-more
                // pages leave the shown total and count unchanged.
                if (isRefresh && !records.getData().isEmpty()) {
                    salesAmountData.postValue(String.valueOf(records.getData().get(0).getSalesAmount()));
                    salesCountData.postValue(String.valueOf(records.getData().get(0).getSalesCount()));
                }
                transactionsData.postValue(buildTransactions(records));
                lastRecordTimeData.postValue(records.getLastRecordTime());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posts whether the failed request was a refresh, and the fragment keeps that
                // value to choose its retry.
                loadErrorData.postValue(isRefresh);
            }
        });
    }

    /**
     * Replaces the holder itself, so observers registered on the previous instance see no later
     * values.
     */
    public void setCheckMapData(final MutableLiveData<Map<String, Map<String, String>>> checkMapData) {
        this.checkMapData = checkMapData;
    }

    public void setCurrentStore(Store currentStore) {
        // Posting triggers the fragment's store observer, which reloads the first page.
        storeData.postValue(currentStore);
    }
}

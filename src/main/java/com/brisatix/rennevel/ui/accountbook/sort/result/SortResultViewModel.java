/*
 * Holds the LiveData that carries transaction pages, load failures, the paging cursor and the
 * chosen store group to the fragment. loadRecordsPage builds an OrderQuery from the cursor, the
 * request parameters and the user's role, and runs it through the main UseCaseHandler. On success
 * it posts the new cursor and then the flattened transactions; on failure it posts true to
 * loadFailed. Pay-way icons are cached across pages, so later pages can reuse icons sent earlier.
 */
package com.brisatix.rennevel.ui.accountbook.sort.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dateutil.DateUtils;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.domain.usecase.ShowMarqueeUseCase;
import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo;
import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

import accountbook.presenter.AccountBookOrderPresenter;

import app.base.usecase.ErrorHandlingObserver;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.ui.state.StateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortResultViewModel extends ViewModel {

    public MutableLiveData<List<AccountBookRecords.Order.Transaction>> records = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();
    /**
     * Paging cursor. Each successful response replaces it, the fragment clears it on reload, and
     * loadRecordsPage reads it into the next query.
     */
    public MutableLiveData<Long> lastRecordTime = new MutableLiveData<>();
    /**
     * Keyed by pay way and kept for the view model's lifetime. A later entry for the same pay way
     * replaces the earlier one.
     */
    public Map<String, AccountBookRecords.PayWayIcon> payWayIcons = new HashMap<>();

    public MutableLiveData<List<AccountBookRecords.Order.Transaction>> getRecords() {
        return records;
    }

    public MutableLiveData<Boolean> getLoadFailed() {
        return loadFailed;
    }

    public MutableLiveData<Long> getLastRecordTime() {
        return lastRecordTime;
    }

    /**
     * Flattens the day groups into one list and stamps each transaction with its day and that
     * day's sales totals. A transaction's icons come from the entry for its pay way on this page
     * or an earlier one; without one it gets no icons.
     */
    public final List<AccountBookRecords.Order.Transaction> buildTransactions(AccountBookRecords accountBookRecords) {
        List<AccountBookRecords.Order.Transaction> transactions = new ArrayList<>();

        // Icons are merged before the transactions are walked, so icons sent with this page apply
        // to its own transactions.
        for(AccountBookRecords.PayWayIcon payWayIcon : accountBookRecords.getPayWayIcons()) {
            payWayIcons.put(payWayIcon.getPayWay(), payWayIcon);
        }
        for (AccountBookRecords.Order order : accountBookRecords.getData()) {
            String day = order.getDay();
            int salesAmount = order.getSalesAmount();
            int salesCount = order.getSalesCount();
            for (AccountBookRecords.Order.Transaction transaction : order.getTransactions()) {
                AccountBookRecords.PayWayIcon icon = payWayIcons.get(transaction.getPayWay());
                // Every transaction gets view type 1 plus its group's day and sales figures, so
                // each row carries its day's totals.
                transaction.setViewType(1).setDay(day)
                        .setSalesAmount(salesAmount).setSalesCount(salesCount)
                        .setPayWayIcon(icon == null ? null : icon.getPayWayIcon())
                        .setPayWayGreyIcon(icon == null ? null : icon.getPayWayGreyIcon())
                        .setTag(transaction.getTag())
                        .setCategory(transaction.getCategory());
                DateUtils.markTime(transaction.getCtime());
                transactions.add(transaction);
            }
        }
        return transactions;
    }

    public void loadMarquee(MarqueeView marqueeView) {
        // The request carries the marquee view itself. The success callback is empty, so nothing
        // is posted back here.
        UseCaseHandler.getMainInstance().execute(new ShowMarqueeUseCase(null),
                new ShowMarqueeUseCase.ShowMarqueeRequest("1", marqueeView),
                new ErrorHandlingObserver<ShowMarqueeUseCase.ShowMarqueeResponse>() {
                    @Override
                    public void onSuccess(ShowMarqueeUseCase.ShowMarqueeResponse data) {
                    }
                });
    }

    /**
     * Read whenever a page is requested. The fragment also observes it and reloads on each change.
     */
    public MutableLiveData<StoreGroupInfo> storeGroup = new MutableLiveData<>();
    public User user;

    public SortResultViewModel() {

        this.user = UserSessionCache.getInstance().getUser();
    }

    public MutableLiveData<StoreGroupInfo> getStoreGroup() {
        return storeGroup;
    }

    /**
     * Department manager is checked before group super admin, so a user who is both takes the
     * department branch.
     */
    public void loadRecordsPage(String selectStoreId, Map<String, String> params, LoadingView loadingView, StateLayout pullLayout) {
        AccountBookOrderPresenter.OrderQuery query = new AccountBookOrderPresenter.OrderQuery(lastRecordTime.getValue(), params);
        if (this.user.isDepartmentManager()) {
            StoreGroupInfo groupInfo = storeGroup.getValue();
            // For a DepartmentInfo group, the department id goes into the store-id field and the
            // group's selected store id into the start-date field. With no group, or a group of
            // another type, only the by-order flag is set.
            if (groupInfo instanceof DepartmentInfo) {
                DepartmentInfo info = (DepartmentInfo) groupInfo;
                query.setStoreId(info.getDepartment_id()).setStartDate(info.getSelectStoreId());
            }
            query.setByOrder(true);
        } else if (this.user.isGroupSuperAdmin()) {
            StoreGroupInfo groupInfo = storeGroup.getValue();
            // For a MerchantInfo group, the merchant id goes into the end-date field and the
            // selected store id into the start-date field.
            if (groupInfo instanceof MerchantInfo) {
                MerchantInfo info = (MerchantInfo) groupInfo;
                query.setEndDate(info.getMerchant_id()).setStartDate(info.getSelectStoreId());
            }
            query.setByOrder(true);
        } else {
            // Other users send only the given store id, in the start-date field, and no by-order
            // flag.
            query.setStartDate(selectStoreId);
        }
        UseCaseHandler.getMainInstance().execute(new AccountBookOrderPresenter(loadingView, pullLayout),
                query,
                new ErrorHandlingObserver<AccountBookOrderPresenter.OrderRecords>() {
                    @Override
                    public void onSuccess(AccountBookOrderPresenter.OrderRecords response) {
                        AccountBookRecords records = response.getRecords();
                        // postValue lets the callback run off the main thread. The cursor is
                        // posted before the records.
                        lastRecordTime.postValue(records.getLastRecordTime());
                        getRecords().postValue(buildTransactions(records));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Each failure posts true again. LiveData still delivers an unchanged
                        // value, so the fragment handles every failure.
                        getLoadFailed().postValue(true);
                    }
                });
    }
}

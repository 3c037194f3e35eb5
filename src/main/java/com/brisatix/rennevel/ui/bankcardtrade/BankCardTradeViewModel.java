/*
 * Loads transaction records for the current date range and publishes the results on two LiveData
 * streams. On success it posts the newSearch flag together with the records, and on failure it
 * posts the flag alone. lastRecordTime is the paging cursor: a new search resets it to the range
 * end, each success advances it from the response, and load-more requests reuse it. currentDate is
 * captured on a new search and used to filter every response.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dateutil.DateUtils;

import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import java.util.List;

import app.base.usecase.ErrorHandlingObserver;

import accountbook.presenter.AccountBookTransactionPresenter;

import app.network.UseCaseHandler;

public class BankCardTradeViewModel extends ViewModel {

    /**
     * Passed as the same second argument to getDateRange and to the response filter.
     */
    public static final int DEFAULT_TIME = -1;

    public MutableLiveData<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> recordsLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadStatusLiveData = new MutableLiveData<>();
    public Long lastRecordTime = null;
    public String currentDate;

    public MutableLiveData<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> getRecordsLiveData() {
        return recordsLiveData;
    }

    public void loadRecords(boolean newSearch) {
        // The range is recomputed on every call, including load more. The cursor and currentDate
        // are reset only on a new search.
        Pair<Long, Long> dateTimeRangePair = DateUtils.getDateRange(System.currentTimeMillis(), DEFAULT_TIME);
        if (newSearch) {
            lastRecordTime = dateTimeRangePair.second;
            currentDate = DateUtils.formatDate(System.currentTimeMillis());
        }

        AccountBookTransactionPresenter.TransactionQuery transactionQuery = new AccountBookTransactionPresenter.TransactionQuery(lastRecordTime);
        transactionQuery.setStartTime(dateTimeRangePair.first)
                .setEndTime(dateTimeRangePair.second)
                .setDateType(1);
        AccountBookTransactionPresenter useCase = new AccountBookTransactionPresenter();

        UseCaseHandler.getMainInstance().execute(useCase, transactionQuery, new ErrorHandlingObserver<AccountBookTransactionPresenter.TransactionRecords>() {
            @Override
            public void onSuccess(AccountBookTransactionPresenter.TransactionRecords transactionRecords) {
                // Filters with the currentDate captured at the last new search, not with the date
                // at the time of this call.
                List<AccountBookRecords.Order.Transaction> transactions = transactionRecords.filterTransactionsByDateRange(currentDate, DEFAULT_TIME);
                recordsLiveData.postValue(Pair.create(newSearch, transactions));
                // Advances the cursor, so the next loadRecords(false) queries from this response's
                // last record time.
                lastRecordTime = transactionRecords.getRecords().getLastRecordTime();
            }

            @Override
            public void onError(Throwable e) {
                // Posts only the newSearch flag. The fragment uses it to decide whether retry
                // refreshes or loads more.
                loadStatusLiveData.postValue(newSearch);
            }
        });
    }

    public MutableLiveData<Boolean> getLoadStatusLiveData() {
        return loadStatusLiveData;
    }
}

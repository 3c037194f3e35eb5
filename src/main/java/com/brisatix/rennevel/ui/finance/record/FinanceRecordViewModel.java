/*
 * Holds the finance record screen's filter state and the loaded records as LiveData, and fetches
 * one page of records for the current filters. The filter objects write the date range, type value
 * and their display labels into these LiveData. loadRecords reads the current range and type, runs
 * FinanceRecordsUseCase through the main UseCaseHandler, and posts the returned list into records
 * for observers.
 */
package com.brisatix.rennevel.ui.finance.record;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.finance.domain.model.FinanceRecords;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import java.util.List;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import finance2.FinanceRecordsUseCase;

public class FinanceRecordViewModel extends ViewModel {
    public MutableLiveData<Pair<Long, Long>> dateRange = new MutableLiveData<Pair<Long, Long>>();
    public MutableLiveData<String> dateName = new MutableLiveData<String>();
    public MutableLiveData<String> typeValue = new MutableLiveData<String>();
    public MutableLiveData<String> typeName = new MutableLiveData<String>();
    public MutableLiveData<List<FinanceRecords.RecordsBean>> records = new MutableLiveData<List<FinanceRecords.RecordsBean>>();

    public MutableLiveData<String> getDateName() {
        return dateName;
    }

    public MutableLiveData<Pair<Long, Long>> getDateRange() {
        return dateRange;
    }

    public MutableLiveData<List<FinanceRecords.RecordsBean>> getRecords() {
        return records;
    }

    public MutableLiveData<String> getTypeName() {
        return typeName;
    }

    public MutableLiveData<String> getTypeValue() {
        return typeValue;
    }

    /**
     * Precondition: dateRange must already hold a value, because getValue() is dereferenced for
     * both bounds, while typeValue may be null. offset is passed into the request unchanged, and
     * the loading view and pull layout are handed to the use case.
     */
    public void loadRecords(int offset, LoadingView loadingView, SwipeWithRecyclerViewPullLayout pullLayout) {
        UseCaseHandler.getMainInstance()
                .execute(new FinanceRecordsUseCase(loadingView, pullLayout),
                        new FinanceRecordsUseCase.FinanceRecordsRequest
                                (offset, dateRange.getValue().first, dateRange.getValue().second, typeValue.getValue()),
                        new ErrorHandlingObserver<FinanceRecordsUseCase.FinanceRecordsResponse>() {
                            // Only success is handled here; failures are left to
                            // ErrorHandlingObserver.
                            @Override
                            public void onSuccess(FinanceRecordsUseCase.FinanceRecordsResponse response) {
                                FinanceRecords records = response.getRecords();
                                // postValue accepts a result on any thread. Each response replaces
                                // the whole list with that page, so merging pages by offset is up
                                // to observers.
                                FinanceRecordViewModel.this.records.postValue(records.getRecords());
                            }
                        });
    }
}

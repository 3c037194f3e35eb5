/*
 * Loads withdrawal records page by page through a use case. It groups them by formatted date in
 * first-seen order, and posts a flat list in which each day's summary entry comes before that
 * day's records. Three shared collections hold the grouping: page 1 clears them, and any other
 * page appends to them. postValue is used so a result delivered off the main thread still reaches
 * observers.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.data.model.withdraw.WithdrawRecord;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.DailyRecordEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.UseCaseHandler;

import app.withdraw2.WithdrawRecordListUseCase;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import app.ui.state.StateLayout;

import dateutil.DateUtils;

public class WithdrawRecordViewModel extends ViewModel {

    /**
     * This holds a mixed, raw list of DailyRecordEntry and WithdrawRecord objects, in display
     * order.
     */
    public MutableLiveData<List> recordsLiveData = new MutableLiveData<>();
    public Map<String, List<WithdrawRecord>> recordsByDate = new HashMap<>();
    /**
     * HashMap keeps no order, so this list records each date key the first time it appears and
     * fixes the order of the days.
     */
    public List<String> dateKeys = new ArrayList<>();
    /**
     * Amounts are kept parsed, per date, in step with recordsByDate, so that the daily totals can
     * be rebuilt without parsing again.
     */
    public Map<String, List<Double>> amountsByDate = new HashMap<>();

    public MutableLiveData<List> getRecordsLiveData() {
        return recordsLiveData;
    }
    public void loadPage(int  page) {
        // A load-more request passes neither a loading view nor a state layout to the use case.
        requestPage(page, null, null);
    }

    public void requestPage(final int page, LoadingView loadingView, StateLayout pullLayout) {
        UseCaseHandler.getMainInstance().execute(
                new WithdrawRecordListUseCase(loadingView, pullLayout),
                new WithdrawRecordListUseCase.Request(page),
                new ErrorHandlingObserver<WithdrawRecordListUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawRecordListUseCase.Response response) {
                        List<WithdrawRecord> records = response.getRecords();
                        // Page 1 replaces all grouped data, and any later page adds to it. Records
                        // that repeat across pages are not merged, so they appear twice.
                        if (page == 1) {
                            addRecords(records, true);
                        } else {
                            addRecords(records, false);
                        }
                        recordsLiveData.postValue(buildDailyEntries());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof IllegalStateException) {
                            // An IllegalStateException re-posts the current grouping unchanged, so
                            // observers still get a list. Any other error goes to the base
                            // observer's handling.
                            recordsLiveData.postValue(buildDailyEntries());
                        } else {
                            super.onError(e);
                        }
                    }
                }
        );
    }

    public void refreshPage(int page, StateLayout pullLayout) {
        // The refresh layout is passed through so the use case can update its state during the
        // request.
        requestPage(page, null, pullLayout);
    }

    public final void addRecords(List<WithdrawRecord> records, boolean refresh) {
        if (refresh) {
            recordsByDate.clear();
            dateKeys.clear();
            amountsByDate.clear();
        }

        for (WithdrawRecord income : records) {
            String dateKey = null;
            try {
                // If formatting throws, dateKey stays null. HashMap accepts a null key, so all
                // such records share one group, and null is added to dateKeys once.
                dateKey = DateUtils.formatDate(income.getCtime());
            } catch (Exception e) {
            }
            List<WithdrawRecord> incomes = recordsByDate.get(dateKey);
            List<Double> amounts = amountsByDate.get(dateKey);

            if(amounts == null) {
                amounts = new ArrayList<>();
                amountsByDate.put(dateKey, amounts);
            }
            if (incomes == null) {
                incomes = new ArrayList<>();
                recordsByDate.put(dateKey, incomes);
                dateKeys.add(dateKey);
            }
            incomes.add(income);
            // parseDouble throws on a null or non-numeric amount. That exception leaves addRecords
            // at this point, after the record has already been added to its group's list.
            amounts.add(Double.parseDouble(income.getAmount()));
        }
    }


    /**
     * For example, amounts "10.5" and "20" on day A and "5" on day B give [A entry, count 2, total
     * 30.5], the two A records, [B entry, count 1, total 5.0], and the B record. With no date
     * keys, the result is an empty list.
     */
    public final List buildDailyEntries() {

        List entries = new ArrayList();
        for (String dateKey : dateKeys) {
            DailyRecordEntry DailyEntry = new DailyRecordEntry();
            List<Double> amounts = amountsByDate.get(dateKey);
            DailyEntry.setCount(amounts.size());
            DailyEntry.setKey(dateKey);

            Double amountAll = 0D;
            for (Double amount : amounts) {
                amountAll += amount;
            }
            DailyEntry.setAmountAll(amountAll);
            entries.add(DailyEntry);
            // Each day's records follow its summary entry in the order they were added, which is
            // the order the adapter shows them.
            entries.addAll(recordsByDate.get(dateKey));
        }

        return entries;

    }

}

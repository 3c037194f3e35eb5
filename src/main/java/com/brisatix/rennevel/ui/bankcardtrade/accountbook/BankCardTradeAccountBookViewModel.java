/*
 * Loads the store list, daily bank card payment summaries and each day's transactions for the
 * account book fragment. Summaries page backward in 15-day windows, with dateLiveData holding the
 * last window's start. The fragment receives them through LiveData paired with the refresh flag.
 * Transactions page per date through cursors in recordTimeCache, each request with its own
 * LiveData. The store in storeLiveData scopes both kinds of request.
 */
package com.brisatix.rennevel.ui.bankcardtrade.accountbook;

import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.domain.usecase.ShowMarqueeUseCase;
import com.brisatix.rennevel.ui.main.domain.model.AccountReport;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import accountbook.presenter.AccountBookTransactionPresenter;

import app.accountbook.query.AccountReportUseCase;

import app.base.usecase.ErrorHandlingObserver;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.util4.EventTracker;

import dateutil.DateUtils;

import store.query.ActiveStoreListUseCase;

public class BankCardTradeAccountBookViewModel extends ViewModel {

    /**
     * Offset given to every day summary built from the report.
     */
    public static final int NO_OFFSET = -1;

    public MutableLiveData<Store> storeLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<Boolean, List<AccountSummaryByDay>>> summaryLiveData = new MutableLiveData<>();
    /**
     * Start date of the last queried summary window; the next older page ends the day before it.
     */
    public MutableLiveData<String> dateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadFailedLiveData = new MutableLiveData<>();

    /**
     * For each trade date, the last record time from that day's previous transaction page, used as
     * the cursor for its next page.
     */
    public Map<String, Long> recordTimeCache = new HashMap<>();

    public MutableLiveData<Pair<Boolean, List<AccountSummaryByDay>>> getSummaryLiveData() {
        return summaryLiveData;
    }

    public MutableLiveData<Boolean> getLoadFailedLiveData() {
        return loadFailedLiveData;
    }

    public void loadSummary(boolean refresh) {
        EventTracker.track("ATQ_A11");
        // If yesterday is day D, a refresh covers D-14 to D and the next page covers D-29 to D-15.
        String currentDate = refresh ? DateUtils.getDateFromToday(-1) : DateUtils.addDays(dateLiveData.getValue(), -1);
        String queryStartDate = DateUtils.addDays(currentDate, -14);
        // Lower bound for queries; once the window's end reaches it, a null list is posted and the
        // fragment stops paging.
        String lastSixMonthDate = DateUtils.getRelativeMonthDate(2, -6);
        if (DateUtils.compareDates(currentDate, lastSixMonthDate) >= 0) {
            //已超出可查询范围
            summaryLiveData.postValue(Pair.create(refresh, null));
            return;
        }
        //查询开始日期不超出最早可查询日期
        if (DateUtils.compareDates(queryStartDate, lastSixMonthDate) >= 0) {
            // For example, a window whose start passes the bound is shortened to fewer than 15
            // days, which ends paging in the fragment.
            queryStartDate = lastSixMonthDate;
        }
        // Requests daily totals filtered to the current store (null when none is set) and to bank
        // card payments.
        AccountReportUseCase.AccountReportRequest request = new AccountReportUseCase.AccountReportRequest(null, queryStartDate, currentDate, "TIME_DAY_SUMMARY", -1);
        request.setStoreIds(currentStoreId()).setTransactionType("BANKCARD_PAY");
        // An effectively final copy, so the anonymous observer can read it.
        String finalQueryStartDate = queryStartDate;
        UseCaseHandler.getMainInstance().execute(new AccountReportUseCase(), request, new ErrorHandlingObserver<AccountReportUseCase.AccountReportResponse>() {
            @Override
            public void onSuccess(AccountReportUseCase.AccountReportResponse response) {
                if (response != null && response.getReport() != null && response.getReport().getIncomeTimeUnitReports() != null) {
                    List<AccountReport.IncomeTimeUnitReportsBean> incomeTimeUnitReports = response.getReport().getIncomeTimeUnitReports();
                    // The report list is reversed in place before mapping.
                    Collections.reverse(incomeTimeUnitReports);
                    List<AccountSummaryByDay> sections = new ArrayList<>();
                    for (AccountReport.IncomeTimeUnitReportsBean bean : incomeTimeUnitReports) {
                        AccountSummaryByDay section = new AccountSummaryByDay()
                                .setTradeDate(bean.getTradeDate())
                                .setTradeAmount(bean.getTradeAmount())
                                .setTradeCount(bean.getTradeCount())
                                .setStoreInTotalCount(bean.getStoreInTotalCount())
                                .setStoreInTotalAmount(bean.getStoreInTotalAmount())
                                .setOffset(NO_OFFSET);
                        sections.add(section);
                    }
                    summaryLiveData.postValue(Pair.create(refresh, sections));
                } else {
                    summaryLiveData.postValue(Pair.create(refresh, null));
                }
                // Set even when the report is missing, so the next load-more moves to the older
                // window; on error it is left alone, so a retry requests the same window.
                dateLiveData.setValue(finalQueryStartDate);
                EventTracker.track("ATQ_A12");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The refresh flag tells the fragment's retry button which load to repeat.
                loadFailedLiveData.postValue(refresh);
                EventTracker.track("ATQ_A12");
            }
        });
    }

    public void loadTransactions(boolean refresh, Observer<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> observer, LifecycleOwner lifecycleOwner, String date, LoadingView loadingView) {
        EventTracker.track("ATQ_A11");
        // times.first and times.second become the query's start and end times.
        Pair<Long, Long> times = DateUtils.getDayRange(date, -1);
        // A refresh starts the cursor at times.second, and paging uses the cursor cached for the
        // date, or 0 when none is cached.
        long startTime = refresh ? times.second: (recordTimeCache.get(date) == null ? 0 : recordTimeCache.get(date));
        // With a 0 cursor no request is made and the observer is never called.
        if (startTime == 0) {
            return;
        }
        // A new LiveData per request, observed with the caller's lifecycle owner, delivers each
        // callback only its own result.
        MutableLiveData<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> transactionMutableLiveData = new MutableLiveData<>();
        transactionMutableLiveData.observe(lifecycleOwner, observer);
        AccountBookTransactionPresenter.TransactionQuery query = new AccountBookTransactionPresenter.TransactionQuery(startTime);
        query.setStoreId(currentStoreId()).setStartTime(times.first).setEndTime(times.second).setDateType(1);
        UseCaseHandler.getMainInstance().execute(new AccountBookTransactionPresenter(), query, new ErrorHandlingObserver<AccountBookTransactionPresenter.TransactionRecords>() {
            @Override
            public void onSuccess(AccountBookTransactionPresenter.TransactionRecords response) {
                // Stores the cursor for this date's next page.
                recordTimeCache.put(date, response.getRecords().getLastRecordTime());
                List<AccountBookRecords.Order.Transaction> result = response.filterTransactionsByDateRange(date, -1);
                transactionMutableLiveData.postValue(Pair.create(refresh, result));
                EventTracker.track("ATQ_A12");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A null list sends the fragment down its empty-result path.
                transactionMutableLiveData.postValue(Pair.create(refresh, null));
                EventTracker.track("ATQ_A12");
            }
        });
    }

    public void loadMarquee(MarqueeView marqueeView) {
        // The marquee view is passed in the request, and the success callback here is empty.
        UseCaseHandler.getMainInstance().execute(new ShowMarqueeUseCase(null), new ShowMarqueeUseCase.ShowMarqueeRequest("1", marqueeView), new ErrorHandlingObserver<ShowMarqueeUseCase.ShowMarqueeResponse>() {
            @Override
            public void onSuccess(ShowMarqueeUseCase.ShowMarqueeResponse response) {
            }
        });
    }

    public final String currentStoreId() {
        Store store = storeLiveData.getValue();
        // Null when no store has been selected, which leaves requests unfiltered by store.
        return store == null ? null : store.getStoreId();
    }

    public MutableLiveData<Store> getStoreLiveData() {
        return storeLiveData;
    }

    public void loadStores() {
        UseCaseHandler.getIoInstance().execute(new ActiveStoreListUseCase(), new ActiveStoreListUseCase.ActiveStoreListRequest(), new ErrorHandlingObserver<ActiveStoreListUseCase.ActiveStoreListResult>() {
            @Override
            public void onSuccess(ActiveStoreListUseCase.ActiveStoreListResult response) {
                // A non-empty list is saved to the session user, with the first store as
                // cash_store.
                List<Store> stores = response.getStores();
                if (stores != null && !stores.isEmpty()) {
                    UserSessionCache.getInstance().getUser().store_list = stores;
                    UserSessionCache.getInstance().getUser().cash_store = stores.get(0);
                    UserSessionCache.getInstance().saveUser(UserSessionCache.getInstance().getUser());
                }
                // Null is posted after success and failure alike, so observers fire and reload
                // with no store id.
                storeLiveData.postValue(null);
            }

            @Override
            public void onError(Throwable t) {
                storeLiveData.postValue(null);
            }
        });
    }

    //更新当前门店
    public void setStore(Store store) {
        // Observers reload the summary for the chosen store.
        this.storeLiveData.postValue(store);
    }
}

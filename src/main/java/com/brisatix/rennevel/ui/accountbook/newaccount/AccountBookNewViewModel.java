/*
 * Holds the state behind an account book screen and loads it through use cases run on
 * UseCaseHandler. Each result is published into a MutableLiveData field that the screen observes.
 * The shared inputs are timeOffset, the current store, the user read once at construction, and
 * storeGroupInfo. The user's role decides whether a request is scoped to a department, a merchant
 * or the single current store. Daily summaries page backwards through refreshDate, which each
 * successful load moves to the start of the range it fetched, while per-day records page through
 * lastRecordTimes, a cursor kept per date.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.accountbook.query.AccountBookRecordsUseCase;
import app.accountbook.query.AccountReportUseCase;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.request.ContentUseCase;
import app.request.GetAcquirerUseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;
import app.util4.EventTracker;
import app.withdraw2.SpeedWithdrawUseCase;
import app.withdraw2.WithdrawModesUseCase;
import accountbook.presenter.AccountBookOrderPresenter;
import accountbook.presenter.AccountBookTransactionPresenter;
import store.query.ActiveStoreListUseCase;

import dateutil.DateUtils;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.http.model.SpeedWithdrawResponse;
import com.brisatix.rennevel.http.model.WithdrawMode;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.finance.card.domain.model.Acquirer;
import com.brisatix.rennevel.ui.main.domain.model.AccountReport;
import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo;
import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;
import com.brisatix.rennevel.ui.domain.usecase.ShowMarqueeUseCase;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountBookNewViewModel extends ViewModel {

    /**
     * 交易的偏移量
     */
    public MutableLiveData<Integer> timeOffset = new MutableLiveData<>();
    /**
     * Store used when the user has no department or merchant scope. It is read through
     * getCurrentStoreId, so an unset value sends a null store id.
     */
    public MutableLiveData<Store> currentStore = new MutableLiveData<>();

    /**
     * Captured once in the constructor and not refreshed. Every role check below reads this copy,
     * so those methods throw if the session had no user at construction.
     */
    public User currentUser;

    public final String getCurrentStoreId() {
        Store store = currentStore.getValue();
        return store == null ? null : store.getStoreId();
    }

    public MutableLiveData<Store> getCurrentStore() {
        return currentStore;
    }

    public MutableLiveData<Integer> getTimeOffset() {
        return timeOffset;
    }

    /**
     * The first element echoes the loadNew flag of the request that produced it. The second is the
     * day list, or null when the range is exhausted, the report is empty, or nothing came back.
     */
    public MutableLiveData<Pair<Boolean, List<AccountSummaryByDay>>> dailySummaries = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Acquirer> acquirer = new MutableLiveData<>();

    public MutableLiveData<String> refreshDate = new MutableLiveData<>();
    public MutableLiveData<Boolean> updateFlag = new MutableLiveData<>();

    /**
     * Seeds timeOffset with 0 so the unboxing in loadRecords and loadDailySummaries finds a value.
     * Seeds refreshDate with the current date as the first paging anchor.
     */
    public AccountBookNewViewModel() {
        currentUser = UserSessionCache.getInstance().getUser();
        timeOffset.setValue(0);
        refreshDate.setValue(DateUtils.currentDate());
    }

    /**
     * A one-day summary paired with that day's transactions, filled only by loadTransactions.
     */
    public MutableLiveData<Pair<AccountSummaryByDay, List<AccountBookRecords.Order.Transaction>>> dayTransactions = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> marqueeRecords = new MutableLiveData<>();
    /**
     * Starts false. loadMarquee writes the marquee visibility here, and getNoMore and
     * getNoMoreLive expose the same object.
     */
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>(false);
    public MutableLiveData<List<WithdrawMode>> withdrawModes = new MutableLiveData<>();
    public MutableLiveData<User> userData = new MutableLiveData<>();
    public MutableLiveData<SpeedWithdrawResponse> speedWithdraw = new MutableLiveData<>();

    /**
     * Paging cursor per date string, holding the last record time returned for that date. A
     * refresh overwrites it, and later non-refresh loads for the same date continue from it.
     */
    public Map<String, Long> lastRecordTimes = new HashMap<>();

    /**
     * Set from outside. It only adds scope when it is a DepartmentInfo for department managers or
     * a MerchantInfo for group super admins; any other value leaves the scope ids unset.
     */
    public MutableLiveData<StoreGroupInfo> storeGroupInfo = new MutableLiveData<>();

    public void loadMarquee(MarqueeView marquee) {
        // Group super admins get no marquee request at all, so hasMore keeps whatever value it
        // had.
        if (currentUser.isGroupSuperAdmin()) {
            return;
        }
        UseCaseHandler.getMainInstance().execute(
                new ShowMarqueeUseCase(null),
                new ShowMarqueeUseCase.ShowMarqueeRequest("1", marquee),
                new ErrorHandlingObserver<ShowMarqueeUseCase.ShowMarqueeResponse>() {
                    @Override
                    public void onSuccess(ShowMarqueeUseCase.ShowMarqueeResponse response) {
                        // The marquee's visibility flag is posted into hasMore, the same LiveData
                        // returned by getNoMore.
                        getNoMoreLive(AccountBookNewViewModel.this).postValue(response.isVisible());
                    }
                }
        );
    }

    /**
     * Replaces the LiveData object itself rather than its value. Observers attached to the
     * previous object stay on it, and loadRecords and loadDailySummaries will unbox whatever value
     * the new object holds.
     */
    public void setTimeOffset(MutableLiveData<Integer> timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setCurrentStore(Store currentStore) {
        // postValue delivers later on the main thread, while the preference write below happens at
        // once. A getCurrentStoreId call right after this can therefore still return the old
        // store.
        this.currentStore.postValue(currentStore);
        AppPreferenceCache.setAccountBookStore(currentStore);
    }

    /**
     * Loads one page of a day's records. The result goes to a fresh LiveData observed by the given
     * observer under lifecycleOwner, as a pair of the refresh flag and the filtered list, with
     * null as the list on error.
     */
    public void loadRecords(boolean refresh, final Observer<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> observer, final LifecycleOwner lifecycleOwner, final String currentDate, final LoadingView loadingView) {
        EventTracker.trackNamedEvent("ATQ_A11");
        int offset = timeOffset.getValue();
        Pair<Long, Long> times = DateUtils.dayTimeRange(currentDate, offset);
        // 刷新时从当天结束时间开始查询,否则从该天上次返回的最后记录时间继续加载
        long cursor = refresh ? (times.second) : (lastRecordTimes.get(currentDate) != null ? lastRecordTimes.get(currentDate) : 0L);

        // A zero cursor means either a non-refresh call for a date with no saved cursor, or a date
        // whose last saved record time was 0. In that case nothing is requested and the observer
        // is never called, which is how paging for a date stops.
        if (cursor != 0) {
            // A new LiveData per call keeps the results of overlapping calls apart. Observing it
            // with lifecycleOwner detaches the observer when that owner is destroyed.
            MutableLiveData<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> result = new MutableLiveData<>();
            result.observe(lifecycleOwner, observer);
            final AccountBookTransactionPresenter.TransactionQuery query = new AccountBookTransactionPresenter.TransactionQuery(cursor);

            // Department managers get a department and selected store only when storeGroupInfo is
            // a DepartmentInfo. Otherwise the query carries just day grouping and no scope ids.
            if (currentUser.isDepartmentManager()) {
                StoreGroupInfo value = storeGroupInfo.getValue();
                if (value instanceof DepartmentInfo) {
                    String departmentId = ((DepartmentInfo) value).getDepartment_id();
                    String storeId = ((DepartmentInfo) value).getSelectStoreId();
                    query.setDepartmentId(departmentId).setStoreId(storeId);
                }
                query.setGroupByDay(true);

            } else if (currentUser.isGroupSuperAdmin()) {
                StoreGroupInfo info = storeGroupInfo.getValue();
                if (info instanceof MerchantInfo) {
                    MerchantInfo merchantInfo = (MerchantInfo) info;
                    query.setMerchantId(merchantInfo.getMerchant_id()).setStoreId(merchantInfo.getSelectStoreId());
                }
                query.setGroupByDay(true);
            } else {
                // Other users query their single current store without day grouping.
                query.setStoreId(getCurrentStoreId());
            }
            // Start and end come from dayTimeRange for currentDate and the offset read above,
            // independent of the cursor.
            query.setStartTime(times.first).setEndTime(times.second);
            UseCaseHandler.getMainInstance().execute(new AccountBookTransactionPresenter(), query, new ErrorHandlingObserver<AccountBookTransactionPresenter.TransactionRecords>() {
                @Override
                public void onSuccess(AccountBookTransactionPresenter.TransactionRecords response) {
                    // Saved before posting so that the next non-refresh call for this date resumes
                    // from this response's last record time.
                    lastRecordTimes.put(currentDate, response.getRecords().getLastRecordTime());
                    // The date filter reads timeOffset at response time, not the offset captured
                    // when the query was built.
                    result.postValue(Pair.create(refresh, response.filterTransactionsByDateRange(currentDate, getTimeOffsetLive(AccountBookNewViewModel.this).getValue())));
                    EventTracker.trackNamedEvent("ATQ_A12");// 请求返回
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On error the list is null and this date's cursor is left untouched, so a
                    // retry resumes from the same point.
                    result.postValue(Pair.create(refresh, null));
                    EventTracker.trackNamedEvent("ATQ_A12");// 请求返回
                }
            });
        }

    }

    // 最近14日内,基于日维度的交易流水统计
    public void loadDailySummaries(boolean loadNew, StateLayout pullLayout) {
        EventTracker.trackNamedEvent("ATQ_A11");
        // timeOffset must hold a value here. The same offset is sent with the request and stamped
        // on every summary built from the response.
        int offset = timeOffset.getValue();
        // 当前显示的日期
        String currentDate = loadNew ? DateUtils.dateWithOffset(offset) : DateUtils.offsetDate(this.refreshDate.getValue(), -1);
        // 需要显示的最后一天的日期
        String lastDate = DateUtils.offsetDate(currentDate, -14);
        // 可查询的最早日期
        String firstDate = DateUtils.offsetFromNow(2, -6);
        //已经加载完成
        if (DateUtils.compareDates(currentDate, firstDate) >= 0) {
            // Posting a null list with the loadNew flag tells the observer there is nothing more.
            // refreshDate is not moved.
            dailySummaries.postValue(Pair.create(loadNew, null));
            return;
        }

        // The query starts at whichever of lastDate and firstDate compares lower under
        // compareDates, and it ends at currentDate.
        String startDate = DateUtils.compareDates(lastDate, firstDate) < 0 ? lastDate : firstDate;
        // The group flag and the store, department or merchant ids are filled in below by role,
        // following the same branches as loadRecords.
        AccountReportUseCase.AccountReportRequest request = new AccountReportUseCase.AccountReportRequest(null, startDate, currentDate, "TIME_DAY_SUMMARY", offset);
        if (currentUser.isDepartmentManager()) {
            StoreGroupInfo value = storeGroupInfo.getValue();
            if (value instanceof DepartmentInfo) {
                DepartmentInfo storeGroupInfo = (DepartmentInfo) value;
                request.setDepartmentIds(storeGroupInfo.getDepartment_id()).setStoreIds(storeGroupInfo.getSelectStoreId());

            }
            request.setGroup(true);
        } else if (currentUser.isGroupSuperAdmin()) {
            StoreGroupInfo value = storeGroupInfo.getValue();
            if (value instanceof MerchantInfo) {
                MerchantInfo storeGroupInfo = (MerchantInfo) value;
                request.setMerchantIds(storeGroupInfo.getMerchant_id()).setStoreIds(storeGroupInfo.getSelectStoreId());
            }
            request.setGroup(true);
        } else {
            // Users without a department or merchant role get no grouping and only the current
            // store id.
            request.setGroup(false).setStoreIds(getCurrentStoreId());
        }


        UseCaseHandler.getMainInstance().execute(new AccountReportUseCase(), request, new ErrorHandlingObserver<AccountReportUseCase.AccountReportResponse>() {
            @Override
            public void onSuccess(AccountReportUseCase.AccountReportResponse response) {
                // A missing response, report or unit list is treated like an empty result, so the
                // list is null and the loadNew flag is kept.
                if (response == null || response.getReport() == null || response.getReport().getIncomeTimeUnitReports() == null) {
                    getDailySummaryLive(AccountBookNewViewModel.this).postValue(Pair.create(loadNew, null));
                } else {
                    List<AccountReport.IncomeTimeUnitReportsBean> data = response.getReport().getIncomeTimeUnitReports();
                    // Reversed in place, so the summaries are built in the opposite of the order
                    // the report returned.
                    Collections.reverse(data);
                    List<AccountSummaryByDay> list = new ArrayList<>();
                    for (AccountReport.IncomeTimeUnitReportsBean summary : data) {
                        list.add(new AccountSummaryByDay()
                                .setTradeDate(summary.getTradeDate())
                                .setTradeAmount(summary.getTradeAmount())
                                .setTradeCount(summary.getTradeCount())
                                .setStoreInTotalAmount(summary.getStoreInTotalAmount())
                                .setStoreInTotalCount(summary.getStoreInTotalCount())
                                .setOffset(offset));
                    }
                    getDailySummaryLive(AccountBookNewViewModel.this).postValue(Pair.create(loadNew, list));
                }
                // Runs after both success branches, so the next older page starts one day before
                // startDate. setValue, unlike postValue, must be called on the main thread, so
                // this callback has to run there.
                getRefreshDateLive(AccountBookNewViewModel.this).setValue(startDate);
                EventTracker.trackNamedEvent("ATQ_A12");//请求返回
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error only posts the loadNew flag into loading. dailySummaries and
                // refreshDate stay unchanged, so the same range is asked for again on retry.
                getLoadingLive(AccountBookNewViewModel.this).postValue(loadNew);
                EventTracker.trackNamedEvent("ATQ_A12");//请求返回
            }
        });
    }

    // 加载指定日期当天的交易流水
    public void loadTransactions(final String today) {
        // Unlike loadRecords, this request is always scoped to the current store, whatever the
        // user's role.
        final Integer offset = timeOffset.getValue();
        UseCaseHandler.getMainInstance().execute(new AccountBookRecordsUseCase(),
                new AccountBookRecordsUseCase.AccountBookRecordsRequest(getCurrentStoreId(), null, null, 15, null, offset),
                new ErrorHandlingObserver<AccountBookRecordsUseCase.AccountBookRecordsResponse>() {
                    @Override
                    public void onSuccess(AccountBookRecordsUseCase.AccountBookRecordsResponse mResponse) {
                        // An empty or missing list posts nothing, so observers of dayTransactions
                        // keep their last value.
                        List<AccountBookRecords.Order.Transaction> transactions = mResponse.getTransactions();
                        if (transactions == null || transactions.isEmpty())
                            return;
                        if (!transactions.isEmpty()) {
                            for (Iterator<AccountBookRecords.Order.Transaction> iterator = transactions.iterator(); iterator.hasNext(); ) {
                                AccountBookRecords.Order.Transaction next = iterator.next();
                                // 过滤出该天的
                                Pair<Long, Long> times = DateUtils.dayTimeRange(today, offset);
                                // A transaction stays only if its ctime lies within the day's
                                // range, with both ends included.
                                if (!(next.getCtime() >= times.first && next.getCtime() <= times.second)) {
                                    // Removal goes through the iterator, which edits the
                                    // response's list in place and avoids a
                                    // ConcurrentModificationException during the loop.
                                    iterator.remove();
                                }
                            }
                        }
                        if (transactions.isEmpty()) {
                            return;
                        } else {
                            // The totals are taken from the response's records as sent. They are
                            // not recomputed from the filtered list.
                            AccountSummaryByDay summary = new AccountSummaryByDay();
                            summary.setTradeCount(mResponse.getRecords().getTradeNum()).setTradeAmount(mResponse.getRecords().getTradeAmount());
                            summary.setStoreInTotalCount(mResponse.getRecords().getStoreInTotalCount()).setStoreInTotalAmount(mResponse.getRecords().getStoreInTotalAmount());
                            getDayTransactionsLive(AccountBookNewViewModel.this).postValue(Pair.create(summary, transactions));
                        }
                    }
                });

    }

    /**
     * Order detail lines set by loadOrderTransactions after buildTransactions has flattened them.
     */
    public MutableLiveData<List<AccountBookRecords.Order.Transaction>> orderTransactions = new MutableLiveData<>();

    public MutableLiveData<Pair<AccountSummaryByDay, List<AccountBookRecords.Order.Transaction>>> getDayTransactions() {
        return dayTransactions;
    }

    public void loadMarqueeRecords() {
        // Group super admins skip the request, so marqueeRecords is never set for them.
        if (currentUser.isGroupSuperAdmin()) {
            return;
        }

        UseCaseHandler.getMainInstance().execute(new ContentUseCase(),
                new ContentUseCase.ContentRequest("accountbook_top", "app_text_link"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> records = response.getContent().getRecords();
                        getMarqueeRecordsLive(AccountBookNewViewModel.this).postValue(records);
                    }
                }
        );
    }

    public MutableLiveData<List<Content.Record>> getMarqueeRecords() {
        return marqueeRecords;
    }

    // 加载门店信息

    public void loadStoreList() {

        // This load runs on the IO handler instance, unlike the other loads here, which use the
        // main one.
        UseCaseHandler.getIoInstance().execute(new ActiveStoreListUseCase(),
                new ActiveStoreListUseCase.ActiveStoreListRequest(),
                new ErrorHandlingObserver<ActiveStoreListUseCase.ActiveStoreListResult>() {
                    @Override
                    public void onSuccess(ActiveStoreListUseCase.ActiveStoreListResult response) {
                        try {
                            List<Store> stores = response.getStores();
                            User user = UserSessionCache.getInstance().getUser();
                            // The cached user changes only for a non-empty list. The list is
                            // stored, its first store becomes the cash store, and then the user is
                            // saved.
                            if (stores != null && !stores.isEmpty() && user != null) {
                                user.setStore_list(stores);
                                user.setCash_store(stores.get(0));
                                UserSessionCache.getInstance().saveUser(user);
                            }
                            // Posts the store saved in preferences by setCurrentStore, not one
                            // from the fetched list, and does so even when the list was empty. Any
                            // exception in this block is printed and nothing is posted.
                            getCurrentStoreLive(AccountBookNewViewModel.this).postValue(AppPreferenceCache.getAccountBookStore());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure posts null, so observers of currentStore must handle a missing
                        // store.
                        getCurrentStoreLive(AccountBookNewViewModel.this).postValue(null);
                    }
                });
    }

    public MutableLiveData<List<WithdrawMode>> getWithdrawModes() {
        return withdrawModes;
    }

    public MutableLiveData<Boolean> getUpdateFlag() {
        return updateFlag;
    }

    public void loadWithdrawModes() {
        UseCaseHandler.getMainInstance().execute(new WithdrawModesUseCase(),
                new WithdrawModesUseCase.WithdrawModesRequestValues(),
                new ErrorHandlingObserver<WithdrawModesUseCase.WithdrawModesResponseValue>() {
                    @Override
                    public void onSuccess(WithdrawModesUseCase.WithdrawModesResponseValue response) {
                        getWithdrawModesLive(AccountBookNewViewModel.this).postValue(response.getModes());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure posts null into withdrawModes.
                        getWithdrawModesLive(AccountBookNewViewModel.this).postValue(null);
                    }
                });
    }

    // 展开到item为transaction
    public List<AccountBookRecords.Order.Transaction> buildTransactions(AccountBookRecords accountBookRecords) {

        // Flattens orders into one list of their transactions, keeping the order. Each transaction
        // object is modified in place with its order's day, sales amount and count and the icons
        // for its pay way, and is then added. Null records or null data give an empty list.
        Map<String, AccountBookRecords.PayWayIcon> payWayIcons = new HashMap<>();
        List<AccountBookRecords.Order.Transaction> result = new ArrayList<>();
        if (accountBookRecords != null) {
            List<AccountBookRecords.Order> transactions = accountBookRecords.getData();

            if (transactions == null) {
                return result;
            }

            // The icons list must be non-null whenever data is. A transaction whose pay way has
            // no entry in it gets no icons, and for a repeated pay way the last entry wins.
            List<AccountBookRecords.PayWayIcon> icons = accountBookRecords.getPayWayIcons();
            for (AccountBookRecords.PayWayIcon icon : icons) {
                payWayIcons.put(icon.getPayWay(), icon);
            }

            if (transactions.isEmpty())
                return result;
            for (AccountBookRecords.Order trades : transactions) {
                String day = trades.getDay();
                int salesAmount = trades.getSalesAmount();
                int salesCount = trades.getSalesCount();
                List<AccountBookRecords.Order.Transaction> ts = trades.getTransactions();
                // Each order's transaction list must be non-null. All transactions from one order
                // share that order's day and sales totals.
                for (AccountBookRecords.Order.Transaction transaction : ts) {
                    AccountBookRecords.PayWayIcon icon = payWayIcons.get(transaction.getPayWay());
                    transaction.setDay(day).setSalesAmount(salesAmount).setSalesCount(salesCount).setPayWayIcon(icon == null ? null : icon.getPayWayIcon())
                            .setPayWayGreyIcon(icon == null ? null : icon.getPayWayGreyIcon());
                    result.add(transaction);
                }
            }
        }
        return result;
    }

    /**
     * 加载指定订单的明细
     */
    public void loadOrderTransactions(String orderSns) {
        // The flattened list replaces orderTransactions. On error nothing is posted, so observers
        // keep the previous list.
        UseCaseHandler.getMainInstance().execute(new AccountBookOrderPresenter(),
                new AccountBookOrderPresenter.OrderQuery(orderSns),
                new ErrorHandlingObserver<AccountBookOrderPresenter.OrderRecords>() {
                    @Override
                    public void onSuccess(AccountBookOrderPresenter.OrderRecords mOrderRecords) {
                        AccountBookRecords records = mOrderRecords.getRecords();
                        List<AccountBookRecords.Order.Transaction> list = buildTransactions(records);
                        getTransactionsLive(AccountBookNewViewModel.this).postValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Static accessors used by the anonymous observers in this class to reach the fields. Each
     * returns the field's own object.
     */
    public static MutableLiveData<Integer> getTimeOffsetLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.timeOffset;
    }

    public static Map<String, Long> getLastRecordTimes(AccountBookNewViewModel ViewModel) {
        return ViewModel.lastRecordTimes;
    }

    public static MutableLiveData<Boolean> getLoadingLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.loading;
    }

    public static MutableLiveData<Pair<Boolean, List<AccountSummaryByDay>>> getDailySummaryLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.dailySummaries;
    }

    public static MutableLiveData<List<WithdrawMode>> getWithdrawModesLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.withdrawModes;
    }

    public static MutableLiveData<List<Content.Record>> getMarqueeRecordsLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.marqueeRecords;
    }

    public static MutableLiveData<Store> getCurrentStoreLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.currentStore;
    }


    public MutableLiveData<User> getUser() {
        return userData;
    }

    public MutableLiveData<Pair<Boolean, List<AccountSummaryByDay>>> getDailySummaries() {
        return dailySummaries;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getNoMore() {
        return hasMore;
    }


    /**
     * With refresh set, updateFlag is posted true after the acquirer; nothing here sets it back to
     * false. Errors fall to ErrorHandlingObserver's default handling and post nothing.
     */
    public void loadAcquirer(final boolean refresh) {
        UseCaseHandler.getMainInstance().execute(new GetAcquirerUseCase(),
                new GetAcquirerUseCase.RequestValues(),
                new ErrorHandlingObserver<GetAcquirerUseCase.Response>() {
                    @Override
                    public void onSuccess(GetAcquirerUseCase.Response response) {
                        getAcquirerLive(AccountBookNewViewModel.this).postValue(response.getAcquirer());
                        if (refresh)
                            updateFlag.postValue(true);
                    }
                });
    }

    public static MutableLiveData<Acquirer> getAcquirerLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.acquirer;
    }

    public MutableLiveData<Acquirer> getAcquirer() {
        return acquirer;
    }

    public static MutableLiveData<String> getRefreshDateLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.refreshDate;
    }

    public static MutableLiveData<List<AccountBookRecords.Order.Transaction>> getTransactionsLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.orderTransactions;
    }

    public MutableLiveData<List<AccountBookRecords.Order.Transaction>> getTransactions() {
        return orderTransactions;
    }

    public void loadSpeedWithdraw() {
        // Group super admins and department managers get no request, and speedWithdraw stays unset
        // for them.
        if (currentUser.isGroupSuperAdmin() || currentUser.isDepartmentManager()) {
            return;
        }

        UseCaseHandler.getMainInstance().execute(new SpeedWithdrawUseCase(),
                new SpeedWithdrawUseCase.SpeedWithdrawPageRequestValues(),
                new ErrorHandlingObserver<SpeedWithdrawUseCase.SpeedWithdrawPageResponseValue>() {
                    @Override
                    public void onSuccess(SpeedWithdrawUseCase.SpeedWithdrawPageResponseValue response) {
                        getSpeedWithdrawLive(AccountBookNewViewModel.this).postValue(response.getResponse());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure a new empty response object is posted, so observers get a
                        // value in both cases.
                        getSpeedWithdrawLive(AccountBookNewViewModel.this).postValue(new SpeedWithdrawResponse());
                    }
                });
    }


    public static MutableLiveData<SpeedWithdrawResponse> getSpeedWithdrawLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.speedWithdraw;
    }

    public MutableLiveData<SpeedWithdrawResponse> getSpeedWithdraw() {
        return speedWithdraw;
    }


    public static MutableLiveData<Pair<AccountSummaryByDay, List<AccountBookRecords.Order.Transaction>>> getDayTransactionsLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.dayTransactions;
    }

    public static MutableLiveData<Boolean> getNoMoreLive(AccountBookNewViewModel ViewModel) {
        return ViewModel.hasMore;
    }

    public MutableLiveData<StoreGroupInfo> getStoreGroupInfo() {
        return storeGroupInfo;
    }

}

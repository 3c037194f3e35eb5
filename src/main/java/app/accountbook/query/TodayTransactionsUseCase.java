/*
 * Fetches more account book records and merges them with the cached transactions held by a
 * subject, emitting a newest-first list on the Android main thread. Each distinct value on the
 * request's refresh subject starts loadRecords through flatMap. loadRecords fires one repository
 * request, guarded by the static fetching flag, and combines its result with the today-record
 * subject. The flag is shared by all instances and is cleared one second after each response or
 * error. Calls that overlap a fetch, or come within that second, start no fetch.
 */
package app.accountbook.query;

import android.os.Handler;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.AccountBookRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;
import app.util4.EventTracker;

import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;

public class TodayTransactionsUseCase extends LoadingPresenter<TodayTransactionsUseCase.RequestValues, TodayTransactionsUseCase.ResponseValue> {

    /**
     * Process-wide guard: compareAndSet(false, true) in loadRecords lets only one caller start a
     * fetch until resetFetching clears the flag.
     */
    public static AtomicBoolean fetching = new AtomicBoolean(false);
    /**
     * Created when the class is initialised and used here only to delay clearing the fetching
     * flag.
     */
    public static Handler handler = new Handler();

    public TodayTransactionsUseCase(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    /**
     * Static entry point used inside the flatMap; it calls loadRecords on the given instance.
     */
    public static Observable<List<AccountBookRecords.Order.Transaction>> observeRecords(TodayTransactionsUseCase useCase, RequestValues requestValues) {
        return useCase.loadRecords(requestValues);
    }

    public static void releaseFetchGuard() {
        resetFetching();
    }

    public static AtomicBoolean getFetching() {
        return fetching;
    }

    // Allow another fetch one second later.
    public static void resetFetching() {
        // If the handler were null, the flag would never be cleared and every later loadRecords
        // would skip the fetch.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFetching().set(false);
                }
            }, 1000);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // A tracking event is recorded on every execution, before any subscription.
        EventTracker.trackNamedEvent("ATQ_A6");
        // distinctUntilChanged drops a refresh value equal to the previous one, so the same string
        // emitted twice in a row triggers one load. flatMap keeps earlier inner streams alive, so
        // each load's combineLatest re-emits whenever the today-record subject changes.
        RequestValues.getRefreshSubject(requestValues).distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<List<AccountBookRecords.Order.Transaction>>>() {
                    @Override
                    public ObservableSource<List<AccountBookRecords.Order.Transaction>> apply(String s) throws Exception {
                        return observeRecords(TodayTransactionsUseCase.this, requestValues)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<AccountBookRecords.Order.Transaction>>(this) {
                    @Override
                    public void onNext(List<AccountBookRecords.Order.Transaction> transactions) {
                        EventTracker.trackNamedEvent("ATQ_A7");
                        getUseCaseCallback().onSuccess(new ResponseValue(transactions));
                    }
                });
    }

    public final Observable<List<AccountBookRecords.Order.Transaction>> loadRecords(RequestValues requestValues) {
        // The BehaviorSubject keeps the latest records, so a response that arrives before
        // combineLatest subscribes is still seen. When the guard is already taken, nothing is ever
        // pushed into it, and the returned observable emits nothing.
        final BehaviorSubject<AccountBookRecords> subject = BehaviorSubject.create();
        if (fetching.compareAndSet(false, true)) {
            AccountBookRepository.getInstance().getMoreRecords(
                    RequestValues.getLastRecordTime(requestValues),
                    RequestValues.getStoreIds(requestValues),
                    RequestValues.getParams(requestValues))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LoadingObserver<AccountBookRecords>(this) {
                        @Override
                        public void onNext(@NotNull final AccountBookRecords data) {
                            subject.onNext(data);
                            // The guard is released after the data is pushed, so the next fetch
                            // can start one second after this response.
                            releaseFetchGuard();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure pushes an empty records object instead of an error, so
                            // combineLatest still emits and the error never reaches
                            // LoadingObserver.
                            AccountBookRecords result = new AccountBookRecords();
                            subject.onNext(result);
                            releaseFetchGuard();
                        }
                    });
        }
        // Merge the first four cached transactions with the fetched ones, newest first.
        return Observable.combineLatest(subject, RequestValues.getTodayRecordSubject(requestValues),
                new BiFunction<AccountBookRecords, List<AccountBookRecords.Order.Transaction>, List<AccountBookRecords.Order.Transaction>>() {
                    @Override
                    public List<AccountBookRecords.Order.Transaction> apply(AccountBookRecords data, List<AccountBookRecords.Order.Transaction> transactions) throws Exception {
                        // The cached list is copied first, so the subList edits below change the
                        // copy and not the list the subject holds.
                        List<AccountBookRecords.Order.Transaction> cache = new ArrayList<>(transactions);
                        // dst is a live view of at most the first four cached entries; removing
                        // from or adding to it changes cache too.
                        final List<AccountBookRecords.Order.Transaction> dst = cache.subList(0, Math.min(4, cache.size()));
                        final List<AccountBookRecords.Order.Transaction> src = attachPayWayIcons(data);
                        final List<AccountBookRecords.Order.Transaction> sort;
                        // same holds the leading cached entries that also appear in the fetched
                        // list, matched by equals. Removing them from dst keeps each one once,
                        // taken from src. Example: cached [a, b, c, d, e] and fetched [c, x] give
                        // dst [a, b, d, c, x] before sorting.
                        final List<AccountBookRecords.Order.Transaction> same = new ArrayList<>(dst);
                        same.retainAll(src);
                        dst.removeAll(same);
                        dst.addAll(src);
                        sort = dst;
                        Collections.sort(sort, new Comparator<AccountBookRecords.Order.Transaction>() {
                            @Override
                            public int compare(AccountBookRecords.Order.Transaction t1, AccountBookRecords.Order.Transaction t2) {
                                // Sorts by descending ctime: t1 goes after t2 when t2 is newer.
                                // Equal times return 0, and Collections.sort is stable, so those
                                // entries keep their merged order.
                                return t2.getCtime() > t1.getCtime() ? 1 : (t2.getCtime() < t1.getCtime() ? -1 : 0);
                            }
                        });
                        // The returned list is the sorted view over the front of the copy; cached
                        // entries beyond the fourth are left out.
                        return sort;
                    }
                });
    }

    /**
     * Flattens the day groups into one list and writes each day's day, sales amount and sales
     * count onto its transactions in place. Returns an empty list when data or its order list is
     * null. A transaction whose pay way has no entry among the pay way icons gets no icons. When
     * pay ways repeat, the later icon wins.
     */
    public List<AccountBookRecords.Order.Transaction> attachPayWayIcons(AccountBookRecords data) {
        Map<String, AccountBookRecords.PayWayIcon> payWayIconMap = new HashMap<>();
        final List<AccountBookRecords.Order.Transaction> transactions = new ArrayList<>();
        if (data == null) {
            return transactions;
        }

        List<AccountBookRecords.Order> order = data.getData();
        if (order == null) return transactions;
        for (AccountBookRecords.PayWayIcon icon : data.getPayWayIcons()) {
            payWayIconMap.put(icon.getPayWay(), icon);
        }

        if (!order.isEmpty()) {
            for (AccountBookRecords.Order o : order) {
                String day = o.getDay();
                int salesAmount = o.getSalesAmount();
                int salesCount = o.getSalesCount();
                // Example: a day group with sales amount 300 and count 2 holds t1, whose pay way
                // has an icon entry, and t2, whose pay way has none. Both rows get that day, 300
                // and 2; t1 gets its icon pair and t2 gets nulls.
                for (AccountBookRecords.Order.Transaction t : o.getTransactions()) {
                    AccountBookRecords.PayWayIcon icon = payWayIconMap.get(t.getPayWay());
                    t.setDay(day)
                            .setSalesAmount(salesAmount).setSalesCount(salesCount)
                            .setPayWayIcon(icon == null ? null : icon.getPayWayIcon())
                            .setPayWayGreyIcon(icon == null ? null : icon.getPayWayGreyIcon());
                    transactions.add(t);
                }
            }
        }
        return transactions;
    }

    public TodayTransactionsUseCase() {
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * lastRecordTime, storeIds and params are passed unchanged to getMoreRecords.
         */
        public Long lastRecordTime;
        public String storeIds;
        public Map<String, String> params;
        /**
         * Supplies the cached transactions merged in loadRecords. It must be non-null, because
         * combineLatest rejects a null source.
         */
        public BehaviorSubject<List<AccountBookRecords.Order.Transaction>> todayRecordSubject;
        /**
         * Each new, distinct value on this subject starts a load in executeUseCase.
         */
        public BehaviorSubject<String> refreshSubject;

        public RequestValues(Long lastRecordTime, String storeIds, Map<String, String> params, BehaviorSubject<String> refreshSubject, BehaviorSubject<List<AccountBookRecords.Order.Transaction>> todayRecordSubject) {
            this.lastRecordTime = lastRecordTime;
            this.storeIds = storeIds;
            this.params = params;
            this.refreshSubject = refreshSubject;
            this.todayRecordSubject = todayRecordSubject;
        }


        public static BehaviorSubject getRefreshSubject(RequestValues requestValues) {
            return requestValues.refreshSubject;
        }

        public static Long getLastRecordTime(RequestValues requestValues) {
            return requestValues.lastRecordTime;
        }

        public static String getStoreIds(RequestValues requestValues) {
            return requestValues.storeIds;
        }

        public static Map getParams(RequestValues requestValues) {
            return requestValues.params;
        }

        public static BehaviorSubject getTodayRecordSubject(RequestValues requestValues) {
            return requestValues.todayRecordSubject;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValues {
        /**
         * The merged, newest-first list produced by the combiner in loadRecords.
         */
        public List<AccountBookRecords.Order.Transaction> transactions;

        public ResponseValue(List<AccountBookRecords.Order.Transaction> transactions) {
            this.transactions = transactions;
        }

        public List<AccountBookRecords.Order.Transaction> getTransactions() {
            return transactions;
        }
    }
}

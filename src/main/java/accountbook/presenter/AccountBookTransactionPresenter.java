/*
 * Fetches account-book records for a shop and time range and turns them into transaction lists. A
 * caller can take all of them, those of one leading day, or those whose creation time falls inside
 * a day-based range. A TransactionQuery is filled by chained setters and passed to executeUseCase,
 * whose groupByDay flag picks the grouped or the plain repository request. The records arrive on
 * the Android main thread wrapped in TransactionRecords. Both list builders fill a shared pay-way
 * icon map from the records and change the returned transactions in place, so repeated calls work
 * on the same objects.
 */
package accountbook.presenter;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.AccountBookRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import dateutil.DateUtils;
import callback.Callback2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import collections.CollectionUtils2;

public class AccountBookTransactionPresenter extends LoadingPresenter<AccountBookTransactionPresenter.TransactionQuery, AccountBookTransactionPresenter.TransactionRecords> {

    public AccountBookTransactionPresenter(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    @Override
    public void executeUseCase(TransactionQuery transactionQuery) {
        // Only the grouped request takes merchantId and departmentId. The plain request ignores both
        // fields.
        if (TransactionQuery.isGroupByDay(transactionQuery)) {
            // Besides the shop and start time, this request sends the end time, store id and date
            // type. Both branches pass null and 0 at the same fixed positions.
            AccountBookRepository.getInstance()
                    .getRecordsForGroup(TransactionQuery.getShopId(transactionQuery),
                            TransactionQuery.getStartTime(transactionQuery),
                            TransactionQuery.getEndTime(transactionQuery),
                            TransactionQuery.getStoreId(transactionQuery),
                            null,
                            TransactionQuery.getDateType(transactionQuery),
                            0,
                            transactionQuery.merchantId,
                            transactionQuery.departmentId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<AccountBookRecords>(this, getLoadingView(), getStateView()) {
                        @Override
                        public void onNext(AccountBookRecords accountBookRecords) {
                            // This runs on the main thread because of the observeOn above. The
                            // records are only wrapped here, and flattening is left to whoever
                            // reads the TransactionRecords.
                            getUseCaseCallback().onSuccess(new TransactionRecords(accountBookRecords));
                        }
                    });
        } else {
            AccountBookRepository.getInstance()
                    .getRecords(TransactionQuery.getShopId(transactionQuery),
                            TransactionQuery.getStartTime(transactionQuery),
                            TransactionQuery.getEndTime(transactionQuery),
                            TransactionQuery.getStoreId(transactionQuery),
                            null,
                            TransactionQuery.getDateType(transactionQuery),
                            0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<AccountBookRecords>(this, getLoadingView(), getStateView()) {
                        @Override
                        public void onNext(AccountBookRecords accountBookRecords) {
                            getUseCaseCallback().onSuccess(new TransactionRecords(accountBookRecords));
                        }
                    });
        }
    }

    public AccountBookTransactionPresenter() {}

    /**
     * Request values. The constructor requires only shopId and sets groupByDay to false, so the
     * plain request is used unless setGroupByDay(true) is called. Every setter returns this for
     * chaining.
     */
    public static class TransactionQuery implements UseCase.RequestValues {

        public Long shopId;
        public Long startTime;
        public Long endTime;
        public String storeId;
        public String terminalId;
        /**
         * dateType starts at 0 and goes unchanged to both repository requests and to nothing else
         * here.
         */
        public int dateType = 0;
        public String keyword;
        public boolean groupByDay;
        public String merchantId;
        public String departmentId;

        public TransactionQuery(Long shopId) {
            this.groupByDay = false;
            this.shopId = shopId;
        }

        public TransactionQuery setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public TransactionQuery setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public TransactionQuery setGroupByDay(boolean groupByDay) {
            this.groupByDay = groupByDay;
            return this;
        }

        public TransactionQuery setTerminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public TransactionQuery setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public TransactionQuery setStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public TransactionQuery setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public TransactionQuery setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
            return this;
        }

        public TransactionQuery setDateType(int dateType) {
            this.dateType = dateType;
            return this;
        }

        public static boolean isGroupByDay(TransactionQuery transactionQuery) {
            return transactionQuery.groupByDay;
        }

        public static Long getShopId(TransactionQuery transactionQuery) {
            return transactionQuery.shopId;
        }

        public static Long getStartTime(TransactionQuery transactionQuery) {
            return transactionQuery.startTime;
        }

        public static Long getEndTime(TransactionQuery transactionQuery) {
            return transactionQuery.endTime;
        }

        public static String getStoreId(TransactionQuery transactionQuery) {
            return transactionQuery.storeId;
        }

        public static int getDateType(TransactionQuery transactionQuery) {
            return transactionQuery.dateType;
        }

        public static String getTerminalId(TransactionQuery transactionQuery) {
            return transactionQuery.terminalId;
        }

        public static String getKeyword(TransactionQuery transactionQuery) {
            return transactionQuery.keyword;
        }
    }

    /**
     * Response wrapper around the fetched records. It offers the full transaction list, a
     * day-limited list and a time-range list, and keeps a pay-way icon lookup that each builder
     * refills.
     */
    public static class TransactionRecords implements UseCase.ResponseValues {

        /**
         * Keyed by pay way. Because it is a field, entries from earlier calls remain, and a
         * repeated pay way keeps the icon listed last.
         */
        public Map<String, AccountBookRecords.PayWayIcon> payWayIcons = new HashMap<>();
        public AccountBookRecords records;

        public TransactionRecords(AccountBookRecords records) {
            this.records = records;
        }

        public AccountBookRecords getRecords() {
            return records;
        }

        /**
         * A null day and callback select every order that has transactions and skip all callbacks.
         */
        public List<AccountBookRecords.Order.Transaction> getTransactions() {
            return collectTransactions(null, null);
        }

        /**
         * Unlike collectTransactions, this does not stop at day boundaries. Every order is
         * scanned, and a transaction is kept when its ctime lies in the range
         * DateUtils.getTimeRange derives from day and dateType, with both ends inclusive. For a
         * range of 1000 to 2000, ctimes 1000 and 2000 are kept and 2001 is dropped.
         */
        public List<AccountBookRecords.Order.Transaction> filterTransactionsByDateRange(String day, int dateType) {
            // A null or empty day returns null rather than an empty list, and the icon map is left
            // untouched in that case.
            if (TextUtils.isEmpty(day)) {
                return null;
            }
            List<AccountBookRecords.Order.Transaction> transactions = new ArrayList<>();

            List<AccountBookRecords.PayWayIcon> list = records.getPayWayIcons();
            // A null or empty icon list is accepted; transactions then keep their existing icons.
            if(CollectionUtils2.isNotEmpty(list)){
                for (AccountBookRecords.PayWayIcon payWayIcon : list) {
                    payWayIcons.put(payWayIcon.getPayWay(), payWayIcon);
                }
            }

            List<AccountBookRecords.Order> orders = records.getData();
            // With no orders an empty list comes back, and the time range is never computed.
            if (orders == null || orders.isEmpty()) {
                return transactions;
            }

            // The range is computed once per call and then compared against each transaction's
            // ctime.
            Pair<Long, Long> dateTimeRange = DateUtils.getTimeRange(day, dateType);
            long start = dateTimeRange.first;
            long end = dateTimeRange.second;

            for (AccountBookRecords.Order order : orders) {
                List<AccountBookRecords.Order.Transaction> orderTransactions = order.getTransactions();
                // Orders without transactions are skipped whole.
                if (CollectionUtils2.isEmpty(orderTransactions)) {
                    continue;
                }
                String orderDay = order.getDay();
                int orderSalesAmount = order.getSalesAmount();
                int orderSalesCount = order.getSalesCount();
                for (AccountBookRecords.Order.Transaction orderTransaction : orderTransactions) {
                    long ctime = orderTransaction.getCtime();

                    if (ctime >= start && ctime <= end) {
                        // Transactions are changed in place. They take the order's day, sales
                        // amount and sales count plus the icons for their pay way when known, so
                        // the objects inside records change too.
                        AccountBookRecords.PayWayIcon payWayIcon = payWayIcons.get(orderTransaction.getPayWay());
                        orderTransaction
                                .setDay(orderDay)
                                .setSalesAmount(orderSalesAmount)
                                .setSalesCount(orderSalesCount);
                        if (payWayIcon != null) {
                            orderTransaction
                                    .setPayWayIcon(payWayIcon.getPayWayIcon())
                                    .setPayWayGreyIcon(payWayIcon.getPayWayGreyIcon());
                        }
                        transactions.add(orderTransaction);
                    }
                }
            }

            return transactions;
        }

        /**
         * With a non-null day, collection takes the leading orders whose day equals it and returns
         * at the first order that has transactions and another day. For days A, A, B, A and day A,
         * only the first two orders count. Orders with no transactions are skipped before the day
         * test, so an empty order with another day does not end the scan. A given callback
         * receives each matching order before its transactions are added.
         */
        public List<AccountBookRecords.Order.Transaction> collectTransactions(String day, Callback2<AccountBookRecords.Order> callback) {
            List<AccountBookRecords.Order.Transaction> transactions = new ArrayList<>();

            List<AccountBookRecords.PayWayIcon> list = records.getPayWayIcons();
            if(CollectionUtils2.isNotEmpty(list)){
                for (AccountBookRecords.PayWayIcon payWayIcon : list) {
                    payWayIcons.put(payWayIcon.getPayWay(), payWayIcon);
                }
            }

            List<AccountBookRecords.Order> orders = records.getData();
            if (orders == null || orders.isEmpty()) {
                return transactions;
            }

            for (AccountBookRecords.Order order : orders) {
                List<AccountBookRecords.Order.Transaction> orderTransactions = order.getTransactions();
                if (CollectionUtils2.isEmpty(orderTransactions)) {
                    continue;
                }
                String orderDay = order.getDay();
                int orderSalesAmount = order.getSalesAmount();
                int orderSalesCount = order.getSalesCount();
                if (day != null) {
                    if (day.equals(orderDay)) {
                        if (callback != null) {
                            callback.call(order);
                        }
                    } else {
                        return transactions;
                    }
                }

                // Same in-place update as in filterTransactionsByDateRange: each transaction gets
                // the order's day and order-level sales figures, and gets icons only when its pay
                // way is listed.
                for (AccountBookRecords.Order.Transaction orderTransaction : orderTransactions) {
                    AccountBookRecords.PayWayIcon payWayIcon = payWayIcons.get(orderTransaction.getPayWay());
                    orderTransaction
                            .setDay(orderDay)
                            .setSalesAmount(orderSalesAmount)
                            .setSalesCount(orderSalesCount);
                    if (payWayIcon != null) {
                        orderTransaction
                                .setPayWayIcon(payWayIcon.getPayWayIcon())
                                .setPayWayGreyIcon(payWayIcon.getPayWayGreyIcon());
                    }
                    transactions.add(orderTransaction);
                }
            }
            return transactions;
        }
    }
}

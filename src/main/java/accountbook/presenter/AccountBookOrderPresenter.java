/*
 * Loads account-book records for a set of order numbers and flattens them into a list of
 * transactions for display. A caller builds an OrderQuery and passes it to executeUseCase, and the
 * query's byOrder flag picks between the repository's grouped and plain "more records" requests.
 * The result arrives on the Android main thread wrapped in OrderRecords. Its collectTransactions
 * walks the orders, copies each order's day and sales figures onto that order's transactions and
 * attaches pay-way icons. Transactions are changed in place, so the returned list shares its
 * objects with the wrapped records.
 */
package accountbook.presenter;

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

import callback.Callback2;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountBookOrderPresenter extends LoadingPresenter<AccountBookOrderPresenter.OrderQuery, AccountBookOrderPresenter.OrderRecords> {

    public AccountBookOrderPresenter() {}

    @Override
    public void executeUseCase(OrderQuery orderQuery) {
        // With byOrder set, the grouped request also sends the end date and the store id.
        // Otherwise only the shop id, start date and order numbers go out, and those two fields
        // are not read.
        if (OrderQuery.isByOrder(orderQuery)) {
            AccountBookRepository.getInstance()
                    .getMoreRecordsForGroup(OrderQuery.getShopId(orderQuery),
                            OrderQuery.getStartDate(orderQuery),
                            OrderQuery.getEndDate(orderQuery),
                            OrderQuery.getStoreId(orderQuery),
                            OrderQuery.getOrderSns(orderQuery))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<AccountBookRecords>(this, getLoadingView(), getStateView()) {
                        @Override
                        public void onNext(AccountBookRecords accountBookRecords) {
                            // This runs on the main thread because of the observeOn above. The raw
                            // records are only wrapped here, so flattening waits until a caller
                            // asks for transactions.
                            getUseCaseCallback().onSuccess(new OrderRecords(accountBookRecords));
                        }
                    });

        } else {
            AccountBookRepository.getInstance()
                    .getMoreRecords(OrderQuery.getShopId(orderQuery),
                            OrderQuery.getStartDate(orderQuery),
                            OrderQuery.getOrderSns(orderQuery))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<AccountBookRecords>(this, getLoadingView(), getStateView()) {
                        @Override
                        public void onNext(AccountBookRecords accountBookRecords) {
                            getUseCaseCallback().onSuccess(new OrderRecords(accountBookRecords));
                        }
                    });
        }
    }

    /**
     * Request values are built by a constructor plus chained setters; each setter returns this, so
     * a query can be filled in one expression. Fields stay null unless set, and byOrder defaults
     * to false, which sends the plain request.
     */
    public static class OrderQuery implements UseCase.RequestValues {

        public Long shopId;
        public Map<String, String> orderSns;
        public boolean byOrder = false;
        public String startDate;
        public String endDate;
        public String orderSn;
        public String storeId;

        /**
         * Single-order form. The order number is kept on its own and also in a one-entry map under
         * the key "orderSns", and that map is what the repository receives. shopId stays null
         * here.
         */
        public OrderQuery(String orderSn) {
            this.orderSn = orderSn;
            this.orderSns = new HashMap<>(1);
            this.orderSns.put("orderSns", orderSn);
        }

        /**
         * The caller's map is stored as given, not copied, so later changes to it show up in the
         * request.
         */
        public OrderQuery(Long shopId, Map<String, String> orderSns) {
            this.shopId = shopId;
            this.orderSns = orderSns;
        }

        public OrderQuery setStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public OrderQuery setByOrder(boolean byOrder) {
            this.byOrder = byOrder;
            return this;
        }

        public OrderQuery setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public OrderQuery setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public static boolean isByOrder(OrderQuery orderQuery) {
            return orderQuery.byOrder;
        }

        public static Long getShopId(OrderQuery orderQuery) {
            return orderQuery.shopId;
        }

        public static String getStartDate(OrderQuery orderQuery) {
            return orderQuery.startDate;
        }

        public static String getEndDate(OrderQuery orderQuery) {
            return orderQuery.endDate;
        }

        public static String getStoreId(OrderQuery orderQuery) {
            return orderQuery.storeId;
        }

        /**
         * Returns the raw Map type, so the element types are not checked where the repository call
         * receives it.
         */
        public static Map getOrderSns(OrderQuery orderQuery) {
            return orderQuery.orderSns;
        }
    }

    /**
     * Response wrapper holding the fetched records plus a pay-way-to-icon lookup that
     * collectTransactions fills.
     */
    public static class OrderRecords implements UseCase.ResponseValues {

        /**
         * Keyed by pay way. Because it is a field, each call adds to it, and a later icon with the
         * same pay way replaces an earlier one.
         */
        public Map<String, AccountBookRecords.PayWayIcon> payWayIcons = new HashMap<>();
        public AccountBookRecords records;

        public OrderRecords(AccountBookRecords records) {
            this.records = records;
        }

        public AccountBookRecords getRecords() {
            return records;
        }

        /**
         * Passing null for both arguments collects every order's transactions and invokes no
         * callback.
         */
        public List<AccountBookRecords.Order.Transaction> getTransactions() {
            return collectTransactions(null, null);
        }

        /**
         * With a non-null day, only the leading run of orders whose day equals it is collected,
         * and the first order with another day ends the scan. For orders dated A, A, B, A and day
         * A, the first two orders contribute and the last is never reached. If the first order
         * differs, the result is empty. A given callback receives each matching order before that
         * order's transactions are added.
         */
        public List<AccountBookRecords.Order.Transaction> collectTransactions(String day, Callback2<AccountBookRecords.Order> callback) {
            List<AccountBookRecords.Order.Transaction> transactions = new ArrayList<>();

            for (AccountBookRecords.PayWayIcon payWayIcon : records.getPayWayIcons()) {
                payWayIcons.put(payWayIcon.getPayWay(), payWayIcon);
            }

            List<AccountBookRecords.Order> orders = records.getData();
            // Missing or empty data yields an empty list rather than null, though the icon map has
            // already been filled.
            if (orders == null || orders.isEmpty()) {
                return transactions;
            }

            for (AccountBookRecords.Order order : orders) {
                String orderDay = order.getDay();

                int orderSalesAmount = order.getSalesAmount();
                int orderSalesCount = order.getSalesCount();
                if(day != null) {
                    if (day.equals(orderDay)) {
                        if (callback != null) {
                            callback.call(order);
                        }
                    } else {
                        return transactions;
                    }
                }

                for (AccountBookRecords.Order.Transaction orderTransaction : order.getTransactions()) {
                    // Transactions are changed in place, taking the order's day and sales figures
                    // and the icons for their pay way when one is listed.
                    AccountBookRecords.PayWayIcon icon = payWayIcons.get(orderTransaction.getPayWay());
                    orderTransaction
                            .setDay(orderDay)
                            .setSalesAmount(orderSalesAmount)
                            .setSalesCount(orderSalesCount);
                    // A transaction whose pay way is not listed keeps whatever icons it already
                    // had.
                    if (icon != null) {
                        orderTransaction
                                .setPayWayIcon(icon.getPayWayIcon())
                                .setPayWayGreyIcon(icon.getPayWayGreyIcon());
                    }
                    transactions.add(orderTransaction);

                }
            }
            return transactions;
        }
    }


    public AccountBookOrderPresenter(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }
}

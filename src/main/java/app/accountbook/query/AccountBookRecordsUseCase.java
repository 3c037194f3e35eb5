/*
 * Fetches today's account book records for a merchant and its stores through the shared main
 * repository, and delivers the result to the use-case callback on the UI scheduler. A named event
 * is tracked when the query starts and again for each emitted result. The request class is an
 * immutable set of query parameters, read back through static accessors when the repository call
 * is built. The response indexes the returned pay-way icon entries by pay way once, at
 * construction, so that each record converted by toTransaction can pick up its icons with a map
 * lookup.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.home.MainRepository;
import app.network.UseCase;
import schedulers.SchedulerProvider;
import app.util4.EventTracker;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only onNext is overridden; everything else about the subscription is left to LoadingObserver,
 * which receives this use case.
 */
public class AccountBookRecordsUseCase extends UseCase<AccountBookRecordsUseCase.AccountBookRecordsRequest, AccountBookRecordsUseCase.AccountBookRecordsResponse> {

    @Override
    public void executeUseCase(AccountBookRecordsUseCase.AccountBookRecordsRequest requestValues) {
        // Tracked before the repository is asked, so it fires even if the query later fails or
        // emits nothing.
        EventTracker.trackNamedEvent("ATQ_A6");
        final MainRepository repository = MainRepository.getInstance();
        // The repository takes merchant id first and store ids second, the reverse of the request
        // constructor's order, so the values are read by accessor rather than by position.
        repository.getTodayAccountBookRecords(AccountBookRecordsRequest.getMerchantId(requestValues),
                AccountBookRecordsRequest.getStoreIds(requestValues),
                AccountBookRecordsRequest.getLastRecordTime(requestValues),
                AccountBookRecordsRequest.getPageSize(requestValues),
                AccountBookRecordsRequest.getIsSimple(requestValues),
                AccountBookRecordsRequest.getOffsetHour(requestValues))
                .observeOn(SchedulerProvider.ui())
                .subscribe(new LoadingObserver<TodayAccountBookRecords>(this) {

                    @Override
                    public void onNext(TodayAccountBookRecords records) {
                        // Tracked once per emitted result, before the callback runs, so the event
                        // still counts if the callback throws.
                        EventTracker.trackNamedEvent("ATQ_A7");
                        getUseCaseCallback().onSuccess(new AccountBookRecordsUseCase.AccountBookRecordsResponse(records));
                    }
                });
    }

    /**
     * Every field is final and set once by the constructor, so a request can be reused for the
     * same query but never changed.
     */
    public static class AccountBookRecordsRequest implements UseCase.RequestValues {

        public final String merchantId;
        public final String storeIds;
        public final Long lastRecordTime;
        public final Boolean isSimple;
        public final int pageSize;
        public final int offsetHour;

        /**
         * Store ids come before merchant id here; both are Strings, so passing them in the wrong
         * order compiles and silently queries the wrong scope.
         */
        public AccountBookRecordsRequest(String storeIds, String merchantId, Long lastRecordTime, int pageSize, Boolean isSimple, int offsetHour) {
            this.storeIds = storeIds;
            this.merchantId = merchantId;
            this.lastRecordTime = lastRecordTime;
            this.pageSize = pageSize;
            this.isSimple = isSimple;
            this.offsetHour = offsetHour;
        }

        /**
         * The accessors are static and take the request as an argument; passing null throws a
         * NullPointerException.
         */
        public static String getMerchantId(AccountBookRecordsRequest request) {
            return request.merchantId;
        }

        public static String getStoreIds(AccountBookRecordsRequest request) {
            return request.storeIds;
        }

        public static Long getLastRecordTime(AccountBookRecordsRequest request) {
            return request.lastRecordTime;
        }

        public static int getPageSize(AccountBookRecordsRequest request) {
            return request.pageSize;
        }

        public static Boolean getIsSimple(AccountBookRecordsRequest request) {
            return request.isSimple;
        }

        public static int getOffsetHour(AccountBookRecordsRequest request) {
            return request.offsetHour;
        }
    }


    public static class AccountBookRecordsResponse implements UseCase.ResponseValues {

        public final TodayAccountBookRecords records;
        /**
         * Keyed by pay way; if two icon entries share a pay way, the later one in the list
         * replaces the earlier.
         */
        public Map<String, TodayAccountBookRecords.PayWayIconsBean> payWayIcons = new HashMap<>();

        /**
         * The records must not be null, because getPayWayIcons is called on them at once; a null
         * icon list just leaves the map empty.
         */
        public AccountBookRecordsResponse(TodayAccountBookRecords records) {
            this.records = records;
            List<TodayAccountBookRecords.PayWayIconsBean> payWayIcons = records.getPayWayIcons();
            if (payWayIcons != null) {
                for (TodayAccountBookRecords.PayWayIconsBean bean : payWayIcons) {
                    this.payWayIcons.put(bean.getPayWay(), bean);
                }
            }
        }

        public TodayAccountBookRecords getRecords() {
            return records;
        }

        /**
         * Builds a new list on every call, in the same order as the records, and returns an empty
         * list when the records have none or the list is null.
         */
        public List<AccountBookRecords.Order.Transaction> getTransactions() {
            List<AccountBookRecords.Order.Transaction> list = new ArrayList<>();
            List<TodayAccountBookRecords.AccountRecordsBean> accountRecordsBeans = records.getAccountRecords();
            if (accountRecordsBeans == null || accountRecordsBeans.isEmpty()) return list;
            for (TodayAccountBookRecords.AccountRecordsBean record : accountRecordsBeans) {
                list.add(toTransaction(record));
            }
            return list;
        }

        /**
         * Copies the record's fields one by one into a new transaction; pay-way icons are set only
         * when the record's pay way was found in the icon map built by the constructor.
         */
        public final AccountBookRecords.Order.Transaction toTransaction(TodayAccountBookRecords.AccountRecordsBean record) {
            AccountBookRecords.Order.Transaction transaction = new AccountBookRecords.Order.Transaction();
            transaction.setTransactionSn(record.getTransactionSn())
                    .setOrderSn(record.getOrderSn())
                    .setCtime(record.getCtime())
                    .setStatus(record.getStatus())
                    .setType(record.getType())
                    .setTotalFee(record.getTotalFee())
                    .setDiscountIconList(record.getDiscountIconList())
                    .setOperatorName(record.getOperatorName())
                    .setDetailUrl(record.getDetailUrl())
                    .setActualReceiveAmount(record.getActualReceiveAmount())
                    .setOuterDiscount(record.getOuterDiscount())
                    .setTag(record.getTag()) //设置标签
                    .setCategory(record.getCategory()); //设置类目
            // When the pay way has no icon entry, both icon setters are skipped and the
            // transaction keeps whatever icon values its constructor gives it.
            if (payWayIcons.containsKey(record.getPayWay())) {
                transaction.setPayWayIcon(payWayIcons.get(record.getPayWay()).getPayWayIcon())
                        .setPayWayGreyIcon(payWayIcons.get(record.getPayWay()).getPayWayGreyIcon());
            }
            return transaction;
        }
    }
}

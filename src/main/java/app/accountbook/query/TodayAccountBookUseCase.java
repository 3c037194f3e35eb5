/*
 * Queries today's account book through the repository's map-based records call and delivers each
 * result to the use-case callback on the UI scheduler. The request's values are turned into a
 * query map in which optional parameters appear only when they are set. The response builds a
 * pay-way-to-icon index at construction and uses it to turn each returned record into a
 * transaction with icons attached.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.home.MainRepository;
import app.network.UseCase;
import schedulers.SchedulerProvider;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:查询今日账本
 */
public class TodayAccountBookUseCase extends UseCase<TodayAccountBookUseCase.TodayAccountBookRequest, TodayAccountBookUseCase.TodayAccountBookResponse> {

    /**
     * Builds the query map key by key, so an unset value is left out of the map rather than sent
     * as null.
     */
    @Override
    public void executeUseCase(TodayAccountBookRequest requestValues) {
        Map<String, Object> query = new HashMap<>();
        // Page size is sent only in detail mode. With the five-argument constructor, isDetail is
        // false and pageSize is 0, so the key is omitted.
        if (TodayAccountBookRequest.isDetail(requestValues))
            query.put("pageSize", TodayAccountBookRequest.getPageSize(requestValues));

        // Keys are passed exactly as written, with mixed snake and camel case, so renaming one
        // changes what the repository receives.
        if (TodayAccountBookRequest.getMerchantId(requestValues) != null)
            query.put("merchant_id", TodayAccountBookRequest.getMerchantId(requestValues));

        if (TodayAccountBookRequest.getStoreIds(requestValues) != null)
            query.put("storeIds", TodayAccountBookRequest.getStoreIds(requestValues));

        if (TodayAccountBookRequest.getLastRecordTime(requestValues) != null)
            query.put("lastRecordTime", TodayAccountBookRequest.getLastRecordTime(requestValues));

        if (TodayAccountBookRequest.getIsSimple(requestValues) != null)
            query.put("simple", TodayAccountBookRequest.getIsSimple(requestValues));
        // Always sent; as a primitive int it defaults to 0 rather than being missing.
        query.put("offsetHour", TodayAccountBookRequest.getOffsetHour(requestValues));

        MainRepository repository = MainRepository.getInstance();
        repository.getTodayAccountBookRecordsV2(query)
                .observeOn(SchedulerProvider.ui())
                .subscribe(new LoadingObserver<TodayAccountBookRecords>(this) {

                    @Override
                    public void onNext(TodayAccountBookRecords records) {
                        getUseCaseCallback().onSuccess(new TodayAccountBookResponse(records));
                    }
                });
    }

    public static class TodayAccountBookRequest implements UseCase.RequestValues {

        /**
         * Decides whether pageSize goes into the query at all; pageSize is ignored when this is
         * false.
         */
        public final boolean isDetail;
        public final String merchantId;
        public final Long lastRecordTime;
        public final String storeIds;
        public final Boolean isSimple;
        public final int pageSize;
        public final int offsetHour;

        /**
         * Store ids come before merchant id; both are Strings, so swapped arguments compile and
         * query the wrong scope.
         */
        public TodayAccountBookRequest(String storeIds, String merchantId, Long lastRecordTime, int pageSize, Boolean isSimple, int offsetHour, boolean isDetail) {
            this.storeIds = storeIds;
            this.merchantId = merchantId;
            this.lastRecordTime = lastRecordTime;
            this.pageSize = pageSize;
            this.isSimple = isSimple;
            this.offsetHour = offsetHour;
            this.isDetail = isDetail;
        }

        /**
         * Short form for non-detail queries: it fixes pageSize at 0 and isDetail at false, so no
         * page size is ever sent.
         */
        public TodayAccountBookRequest(String storeIds, String merchantId, Long lastRecordTime, Boolean isSimple, int offsetHour) {
            this(storeIds, merchantId, lastRecordTime, 0, isSimple, offsetHour, false);
        }

        /**
         * The accessors are static and take the request; a null request throws a
         * NullPointerException.
         */
        public static boolean isDetail(TodayAccountBookRequest request) {
            return request.isDetail;
        }

        public static int getPageSize(TodayAccountBookRequest request) {
            return request.pageSize;
        }

        public static String getMerchantId(TodayAccountBookRequest request) {
            return request.merchantId;
        }

        public static String getStoreIds(TodayAccountBookRequest request) {
            return request.storeIds;
        }

        public static Long getLastRecordTime(TodayAccountBookRequest request) {
            return request.lastRecordTime;
        }

        public static Boolean getIsSimple(TodayAccountBookRequest request) {
            return request.isSimple;
        }

        public static int getOffsetHour(TodayAccountBookRequest request) {
            return request.offsetHour;
        }
    }

    public static class TodayAccountBookResponse implements UseCase.ResponseValues {

        public final TodayAccountBookRecords records;
        public Map<String, TodayAccountBookRecords.PayWayIconsBean> payWayIcons = new HashMap<>();

        /**
         * The records must not be null, because getPayWayIcons is called on them at once. If
         * several entries share a pay way, the last one wins in the map.
         */
        public TodayAccountBookResponse(TodayAccountBookRecords records) {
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
         * Returns a new list each call, in record order, and returns an empty list when the
         * records have no list or an empty one.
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
         * Copies the record's fields into a new transaction and attaches both icon variants only
         * when the record's pay way has an entry in the map built by the constructor.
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
            // A pay way with no entry in the map skips both icon setters, so the icons stay at the
            // transaction's own defaults.
            if (payWayIcons.containsKey(record.getPayWay())) {
                transaction.setPayWayIcon(payWayIcons.get(record.getPayWay()).getPayWayIcon())
                        .setPayWayGreyIcon(payWayIcons.get(record.getPayWay()).getPayWayGreyIcon());
            }
            return transaction;
        }

    }
}

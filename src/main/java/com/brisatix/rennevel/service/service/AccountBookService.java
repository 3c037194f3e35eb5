/*
 * Declares the Retrofit endpoints for the account book: filter conditions, a yesterday-data check,
 * a password auth code, first and follow-up pages of records for a set of stores or for a group,
 * and daily summaries. Each method returns an RxJava Observable whose body is converted into the
 * declared model, and the request goes out only when that Observable is subscribed. The record
 * calls come in pairs. A first-page call carries the full time range and query flags, and a "more"
 * call pages on from lastRecordTime with any further filters passed as a map.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountBookService {
    /**
     * Both values go into the query string, and storeIds is a single string, so several stores
     * must already be joined by the caller.
     */
    @GET("V2/AccountBookV2/conditions")
    Observable<List<TerminalType<Filter>>> conditions(@Query("upayQueryType") int upayQueryType, @Query("storeId") String storeIds);

    @GET("v4/account_report/checkDataIsExist")
    Observable<BooleanResponse> checkYesterdayDataIsExist();

    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPasswordAuthCode")
    Observable<StringResponse> findMerchantManagerPasswordAuthCode(@Field("cellphone") String cellphone);

    /**
     * The boxed Long and Boolean fields may be null, and Retrofit then leaves them out of the form
     * body; the two int fields are always sent.
     */
    @FormUrlEncoded
    @POST("v4/accountBook/getAccountBookRecords")
    Observable<AccountBookRecords> getAccountBookRecords(
            @Field("lastRecordTime") Long lastRecordTime,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("storeIds") String storeIds,
            @Field("needTodayDefault") Boolean needTodayDefault,
            @Field("upayQueryType") int upayQueryType,
            @Field("isConditionQuery") int isConditionQuery);


    /**
     * Same form body as getAccountBookRecords plus merchantIds and departmentIds, posted to the
     * group endpoint instead.
     */
    @FormUrlEncoded
    @POST("v4/upay_transaction_group/getAccountBookRecordsForGroup")
    Observable<AccountBookRecords> getAccountBookRecordsForGroup(
            @Field("lastRecordTime") Long lastRecordTime,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("storeIds") String storeIds,
            @Field("needTodayDefault") Boolean needTodayDefault,
            @Field("upayQueryType") int upayQueryType,
            @Field("isConditionQuery") int isConditionQuery,
            @Field("merchantIds") String merchantIds,
            @Field("departmentIds") String departmentIds);

    /**
     * Unlike the other calls, this one sends merchant_id in snake case and passes its dates as
     * strings; size and offsetHour are always sent.
     */
    @FormUrlEncoded
    @POST("v4/account_report/getAccountSummaryByDayProxy")
    Observable<List<AccountSummaryByDay>> getAccountSummaryByDay(
            @Field("merchant_id") String merchantId,
            @Field("storeIds") String storeIds,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate,
            @Field("size") int size,
            @Field("offsetHour") int offsetHour);

    /**
     * Follow-up page: lastRecordTime marks where the previous page ended, and every entry of
     * queryFields becomes its own form field; Retrofit rejects a null key or value in that map.
     */
    @FormUrlEncoded
    @POST("v4/accountBook/getMoreAccountBookRecords")
    Observable<AccountBookRecords> getMoreAccountBookRecords(
            @Field("lastRecordTime") Long lastRecordTime,
            @Field("storeIds") String storeIds,
            @FieldMap Map<String, String> queryFields);

    /**
     * Group variant of the follow-up page, with the same rules for queryFields and the two extra
     * id strings.
     */
    @FormUrlEncoded
    @POST("v4/upay_transaction_group/getMoreAccountBookRecordsForGroup")
    Observable<AccountBookRecords> getMoreAccountBookRecordsForGroup(
            @Field("lastRecordTime") Long lastRecordTime,
            @Field("storeIds") String storeIds,
            @Field("merchantIds") String merchantIds,
            @Field("departmentIds") String departmentIds,
            @FieldMap Map<String, String> queryFields);
}

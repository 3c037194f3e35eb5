/*
 * Declares the Retrofit endpoints behind the finance screens: summaries, balance and its rules,
 * withdrawal checks and submission, purchases, automatic-purchase settings, paged records, ads,
 * notices and questionnaires. Each method returns an RxJava Observable that makes the HTTP call
 * when subscribed and emits the decoded body, so callers choose threads and how calls are
 * combined. Paths are relative and mix v3, v4 and V2 prefixes, all resolved against the base URL
 * of whichever Retrofit instance builds the proxy. GET methods send their arguments as query
 * parameters, and methods marked FormUrlEncoded send theirs as a form-encoded POST body.
 */
package com.brisatix.rennevel.ui.finance.domain.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.LongResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.finance.FinanceAlertText;
import com.brisatix.rennevel.data.model.finance.FinanceCollectMain;
import com.brisatix.rennevel.data.model.finance.FinanceLastIncome;
import com.brisatix.rennevel.data.model.finance.FinanceMaxMoney;
import com.brisatix.rennevel.data.model.finance.FinanceNotice;
import com.brisatix.rennevel.data.model.finance.FinancePurchaseCheck;
import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;
import com.brisatix.rennevel.data.model.finance.FinanceRecordList;
import com.brisatix.rennevel.data.model.finance.FinanceStatistic;
import com.brisatix.rennevel.data.model.finance.FinanceSwitchRule;
import com.brisatix.rennevel.data.model.finance.FinanceUser;
import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.ui.finance.domain.model.AllowPurchase;
import com.brisatix.rennevel.ui.finance.domain.model.AllowWithdraw;
import com.brisatix.rennevel.ui.finance.domain.model.AvailableCouponTypeInfo;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceRecords;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceUserAmount;
import com.brisatix.rennevel.ui.finance.domain.model.ProfitTimeResult;
import com.brisatix.rennevel.ui.finance.domain.model.PurchaseResult;
import com.brisatix.rennevel.ui.finance.domain.model.TitleTextDest;
import com.brisatix.rennevel.data.model.withdraw.WithdrawDepositResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FinanceService {

    @GET("v3/finance/main/collect")
    Observable<FinanceCollectMain> collectMain();

    @GET("v3/finance/main/latestincome")
    Observable<FinanceLastIncome> laststIncome();

    @GET("v3/finance/main/statistic")
    Observable<FinanceStatistic> statistic();

    @GET("v3/finance/user")
    Observable<FinanceUser> getUser();

    @GET("v3/finance/entrance/text")
    Observable<StringResponse> financeTips();

    /**
     * The amount goes in the POST form body, and the response is left untyped as Object, so
     * callers can rely only on success or error and not on its contents.
     */
    @FormUrlEncoded
    @POST("v3/finance/user/auto/setamount")
    Observable<Object> setAutoAmount(@Field("amount") long amount);

    /**
     * The amount comes back wrapped in a StringResponse rather than as the long that setAutoAmount
     * sends.
     */
    @GET("v3/finance/user/auto/getamount")
    Observable<StringResponse> getAutoAmount();

    /**
     * Form POST carrying the mode and the amount (the circuit argument) as a long, while the
     * query-based withdrawal checks below take the amount as a String.
     */
    @FormUrlEncoded
    @POST("v3/finance/withdraw/submit")
    Observable<WithdrawDepositResult> withdrawSubmit(@Field("withdraw_mode") int mode,
                                                     @Field("amount") long circuit);

    /**
     * Opening and closing automatic purchase each post only a token form field and answer with a
     * BooleanResponse.
     */
    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/open")
    Observable<BooleanResponse> autoPurchaseOpen(@Field("token") String token);

    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/close")
    Observable<BooleanResponse> autoPurchaseClose(@Field("token") String token);

    /**
     * Retrofit leaves null query values out of the URL, so a null dateStart requests the list
     * without that parameter.
     */
    @GET("v3/finance/withdraw/list")
    Observable<FinanceRecordList> withdrawRecord(@Query("dateStart") Long dateStart);

    // 获取可提现信息
    @GET("v3/finance/withdraw/allow")
    Observable<AllowWithdraw> withdrawAllow(@Query("withdraw_mode") int mode, @Query("amount") String circuit);

    /**
     * 获取提现手续费
     * @param mode 提现模式
     * @param circuit 提现金额
     */
    @GET("v3/finance/withdraw/fee")
    Observable<LongResponse> withdrawFee(@Query("withdraw_mode") int mode, @Query("amount") String circuit);

    /**
     * 获取提现预计到达时间
     * @param mode 提现模式
     * @param circuit 提现金额
     */
    @GET("v3/finance/withdraw/eta")
    Observable<LongResponse> withdrawEta(@Query("withdraw_mode") int mode, @Query("amount") String circuit);

    /**
     * 获取当前提现额度上限
     */
    @GET("v3/finance/withdraw/maxmoney")
    Observable<FinanceMaxMoney> withdrawMaxMoney(@Query("withdraw_mode") int mode);

    /**
     * 获取最近未完成提现文案
     */
    @GET("v3/finance/withdraw/latest/unfinished/text")
    Observable<StringResponse> latestUnfinishedText();

    /**
     * 获取提现模式
     */
    @GET("v3/finance/withdraw/modes")
    Observable<List<FinanceWithdrawMode>> withdrawModes();

    /**
     * 获取提现申购校验结果
     */
    @GET("v3/finance/purchase/check")
    Observable<FinancePurchaseCheck> withdrawCheckPurchase();

    /**
     * 获取昨日申购文案
     */
    @GET("v3/finance/purchase/yesterday/text")
    Observable<StringResponse> yesterdayText();

    /**
     * 获取余额规则
     */
    @GET("v3/balance/rule")
    Observable<TitleTextDest> getBalanceRule();

    /**
     * 获取余额
     */
    @GET("v3/balance/total")
    Observable<LongResponse> total();

    /**
     * Uses the same LongResponse wrapper as total() above, but from a different v3 path.
     */
    @GET("v3/finance/getAmount")
    Observable<LongResponse> balance();

    /**
     * 获取余额切换规则
     */
    @GET("v3/finance/balanceswitch/rule")
    Observable<FinanceSwitchRule> getSwitchRule();

    /**
     * Each map entry becomes its own query parameter, so the caller decides which filters the
     * request carries, and the result arrives as a List rather than the array used by AdsService.
     */
    @GET("V2/AppAds/finance")
    Observable<List<Ad>> getFinanceAD(@QueryMap Map<String, Object> map);

    /**
     * Page-numbered record query for which the record fragment passes 1 as its first page, and
     * null dateStart, dateEnd or change values are dropped from the URL, so one method serves both
     * filtered and unfiltered lists.
     */
    @GET("v4/finance/appEdge/findUserAmountRecords")
    Observable<FinanceRecords> financeRecord(@Query("page") int page,
                                             @Query("date_start") Long dateStart,
                                             @Query("date_end") Long dateEnd,
                                             @Query("business_change_type") String change);

    /**
     * Takes the same mode, amount and scene query parameters as submitPurchase, apart from the
     * ticket id.
     */
    @GET("v4/finance/appEdge/allowPurchase")
    Observable<AllowPurchase> allowPurchase(@Query("purchase_mode") int mode,
                                            @Query("amount") long circuit,
                                            @Query("purchase_scene") int scene);


    /**
     * Sent as a GET with the amount as a query parameter, and a null amount drops that parameter
     * from the request.
     */
    @GET("v4/finance/appEdge/openAndSetAutoPurchaseRetainsAmount")
    Observable<Object> openAndSetAutoPurchaseRetainsAmount(@Query("auto_purchase_retains_amount") Long amount);


    /**
     * Submits the purchase through GET query parameters, with the ticket id passed as tickId and
     * the scene passed as source.
     */
    @GET("v4/finance/appEdge/submitPurchase")
    Observable<PurchaseResult> submitPurchase(@Query("ticket_id") String tickId,
                                              @Query("purchase_mode") int mode,
                                              @Query("amount") long circuit,
                                              @Query("purchase_scene") int source);

    /**
     * Returns the same FinanceUser type as the v3 getUser(), but from the v4 path.
     */
    @GET("v4/finance/appEdge/getUserInfo")
    Observable<FinanceUser> getUserInfo();

    @GET("v4/finance/appEdge/getUserAmount")
    Observable<FinanceUserAmount> getUserAmount();


    /**
     * Coupon types are decoded into a plain array rather than a List.
     */
    @GET("v4/finance/appEdge/getAvailableCouponTypeInfos")
    Observable<AvailableCouponTypeInfo[]> getAvailableCouponTypeInfos();

    /**
     * Takes mode and amount only, without the scene parameter used by the purchase calls.
     */
    @GET("v4/finance/appEdge/expectPurchaseDate")
    Observable<ProfitTimeResult> getProfitTime(@Query("purchase_mode") int mode,
                                               @Query("amount") long circuit);

    /**
     * Both where and userId are passed through unchanged as string query values.
     */
    @GET("v4/question/isDisplay")
    Observable<FinanceQuestionIsDisplay> getQuestionDisplay(@Query("where") String where,
                                                            @Query("userId") String userId);


    /**
     * The three notice-rule methods share FinanceNotice as their result and differ only by path.
     */
    @GET("v3/finance/noticerule/index")
    Observable<FinanceNotice> getIndexNoticeRule();


    @GET("v3/finance/noticerule/rollout")
    Observable<FinanceNotice> getRolloutNoticeRule();

    @GET("v3/finance/noticerule/my")
    Observable<FinanceNotice> getMyNoticeRule();

    @GET("v4/finance/rule/getAppOpenAutoPurchaseAlertText")
    Observable<FinanceAlertText> getAppOpenAutoPurchaseAlertText();
}

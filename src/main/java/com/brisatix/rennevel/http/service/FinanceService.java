/*
 * Declares the finance and withdrawal calls: balances and totals, notice and switch rules,
 * auto-purchase settings, income statistics and the withdraw flow. That flow covers modes, eta,
 * allowance, max money, fee and submit. Every withdraw-flow call takes the same int withdraw_mode,
 * while amount travels as a String for the queries but as a long for submit, so callers must
 * format it per call. Each call returns a cold Observable that sends a fresh request on every
 * subscription.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.LongResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.finance.FinanceAlertText;
import com.brisatix.rennevel.data.model.finance.FinanceCollectMain;
import com.brisatix.rennevel.data.model.finance.FinanceLastIncome;
import com.brisatix.rennevel.data.model.finance.FinanceMaxMoney;
import com.brisatix.rennevel.data.model.finance.FinanceNotice;
import com.brisatix.rennevel.data.model.finance.FinancePurchaseCheck;
import com.brisatix.rennevel.data.model.finance.FinancePurchaseShortcut;
import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;
import com.brisatix.rennevel.data.model.finance.FinanceRecordList;
import com.brisatix.rennevel.data.model.finance.FinanceShortcut;
import com.brisatix.rennevel.data.model.finance.FinanceStatistic;
import com.brisatix.rennevel.data.model.finance.FinanceSwitchRule;
import com.brisatix.rennevel.data.model.finance.FinanceUser;
import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.data.model.withdraw.WithdrawDepositResult;
import com.brisatix.rennevel.http.model.AllowWithdraw;
import com.brisatix.rennevel.http.model.PluginUrl;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.ui.finance.domain.model.TitleTextDest;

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

    /**
     * This path sits under v3/getAmount, as does total below, while balance uses
     * v3/finance/getAmount.
     */
    @GET("v3/getAmount/rule")
    Observable<TitleTextDest> getBalanceRule();

    @GET("v3/finance/balanceswitch/rule")
    Observable<FinanceSwitchRule> getSwitchRule();

    @GET("v3/finance/main/latestincome")
    Observable<FinanceLastIncome> laststIncome();

    /**
     * The leading slash makes this path resolve from the host root, so any path segment in the
     * base URL is dropped for this call alone.
     */
    @GET("/v3/finance/purchase/shortcut")
    Observable<FinancePurchaseShortcut> getPurchaseShortcut();

    @GET("v3/finance/noticerule/rollout")
    Observable<FinanceNotice> getRolloutNoticeRule();

    @GET("v3/finance/noticerule/index")
    Observable<FinanceNotice> getIndexNoticeRule();

    @GET("v3/finance/noticerule/my")
    Observable<FinanceNotice> getMyNoticeRule();

    @GET("v3/finance/user")
    Observable<FinanceUser> getUser();

    @GET("v3/finance/user/auto/getamount")
    Observable<StringResponse> getAutoAmount();

    /**
     * Each map entry becomes a query parameter; the ads are read into List<Ad>, unlike the Ad
     * arrays returned by AdsService.
     */
    @GET("V2/AppAds/finance")
    Observable<List<Ad>> getFinanceAD(@QueryMap Map<String, Object> param);

    @GET("v3/finance/getAmount")
    Observable<LongResponse> balance();

    @GET("v3/getAmount/total")
    Observable<LongResponse> total();

    /**
     * The token is sent as a form field, the same way for both open and close.
     */
    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/close")
    Observable<BooleanResponse> autoPurchaseClose(@Field("token") String token);

    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/open")
    Observable<BooleanResponse> autoPurchaseOpen(@Field("token") String token);

    /**
     * The amount goes as a whole number; the response type is plain Object, so callers get no
     * typed fields from it.
     */
    @FormUrlEncoded
    @POST("v3/finance/user/auto/setamount")
    Observable<Object> setAutoAmount(@Field("amount") long amount);

    @GET("v3/finance/purchase/yesterday/text")
    Observable<StringResponse> yesterdayText();

    @GET("v3/finance/main/collect")
    Observable<FinanceCollectMain> collectMain();

    @GET("v3/finance/main/statistic")
    Observable<FinanceStatistic> statistic();

    @GET("v3/finance/purchase/check")
    Observable<FinancePurchaseCheck> withdrawCheckPurchase();

    /**
     * The boxed Long lets callers pass null, which leaves dateStart out of the query.
     */
    @GET("v3/finance/withdraw/list")
    Observable<FinanceRecordList> withdrawRecord(@Query("dateStart") Long d);

    @GET("v3/finance/withdraw/latest/unfinished/text")
    Observable<StringResponse> latestUnfinishedText();

    @GET("v3/finance/withdraw/eta")
    Observable<LongResponse> withdrawEta(@Query("withdraw_mode") int withdraw_mode, @Query("amount") String amount);

    /**
     * Returns FinanceWithdrawMode entries, a type separate from the http model WithdrawMode bean.
     */
    @GET("v3/finance/withdraw/modes")
    Observable<List<FinanceWithdrawMode>> withdrawModes();

    @GET("v3/finance/withdraw/allow")
    Observable<AllowWithdraw> withdrawAllow(@Query("withdraw_mode") int withdraw_mode, @Query("amount") String amount);


    @GET("v3/finance/withdraw/maxmoney")
    Observable<FinanceMaxMoney> withdrawMaxMoney(@Query("withdraw_mode") int withdraw_mode);

    @GET("v3/finance/withdraw/fee")
    Observable<LongResponse> withdrawFee(@Query("withdraw_mode") int withdraw_mode, @Query("amount") String amount);

    /**
     * Form-encoded, with amount as a long, whereas the preceding eta, allow and fee queries take
     * it as a String.
     */
    @FormUrlEncoded
    @POST("v3/finance/withdraw/submit")
    Observable<WithdrawDepositResult> withdrawSubmit(@Field("withdraw_mode") int withdraw_mode, @Field("amount") long amount);


    /**
     * This path sits under v3/main, not under v3/finance like its neighbours.
     */
    @GET("v3/main/withdraw/shortcut")
    Observable<List<FinanceShortcut>> shortcut();

    @GET("v3/finance/entrance/text")
    Observable<StringResponse> financeTips();

    /**
     * questionTemplate is sent as the where parameter and userId as userId.
     */
    @GET("v4/question/isDisplay")
    Observable<FinanceQuestionIsDisplay> getQuestionDisplay(@Query(value = "where") String questionTemplate, @Query(value = "userId")String userId);

    /**
     * 营销插件URL获取
     *
     * @param data 请求参数
     */
    @GET("v4/plugin/coupon/getPluginUrl")
    Observable<PluginUrl> getPluginUrl(@Query("data") String data);

    @GET("v4/finance/rule/getAppOpenAutoPurchaseAlertText")
    Observable<FinanceAlertText> getAppOpenAutoPurchaseAlertText();

}

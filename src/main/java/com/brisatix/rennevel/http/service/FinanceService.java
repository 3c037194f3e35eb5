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

import n70.z_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Most paths are relative to the base URL, but the purchase shortcut path starts with a slash.
 */
public interface FinanceService {

    /**
     * This path has no finance segment, unlike balance() at v3/finance/getAmount.
     */
    @GET("v3/getAmount/rule")
    z_2<TitleTextDest> getBalanceRule();

    @GET("v3/finance/balanceswitch/rule")
    z_2<FinanceSwitchRule> getSwitchRule();

    @GET("v3/finance/main/latestincome")
    z_2<FinanceLastIncome> laststIncome();

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/v3/finance/purchase/shortcut")
    z_2<FinancePurchaseShortcut> getPurchaseShortcut();

    @GET("v3/finance/noticerule/rollout")
    z_2<FinanceNotice> getRolloutNoticeRule();

    @GET("v3/finance/noticerule/index")
    z_2<FinanceNotice> getIndexNoticeRule();

    @GET("v3/finance/noticerule/my")
    z_2<FinanceNotice> getMyNoticeRule();

    @GET("v3/finance/user")
    z_2<FinanceUser> getUser();

    @GET("v3/finance/user/auto/getamount")
    z_2<StringResponse> getAutoAmount();

    /**
     * Retrofit rejects a null map and a null value for any key.
     */
    @GET("V2/AppAds/finance")
    z_2<List<Ad>> getFinanceAD(@QueryMap Map<String, Object> param);

    @GET("v3/finance/getAmount")
    z_2<LongResponse> balance();

    @GET("v3/getAmount/total")
    z_2<LongResponse> total();

    /**
     * The token goes as a form field, not a header.
     */
    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/close")
    z_2<BooleanResponse> autoPurchaseClose(@Field("token") String token);

    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/open")
    z_2<BooleanResponse> autoPurchaseOpen(@Field("token") String token);

    /**
     * The amount goes as a long, while the eta, allow and fee queries take it as a String.
     */
    @FormUrlEncoded
    @POST("v3/finance/user/auto/setamount")
    z_2<Object> setAutoAmount(@Field("amount") long amount);

    @GET("v3/finance/purchase/yesterday/text")
    z_2<StringResponse> yesterdayText();

    @GET("v3/finance/main/collect")
    z_2<FinanceCollectMain> collectMain();

    @GET("v3/finance/main/statistic")
    z_2<FinanceStatistic> statistic();

    @GET("v3/finance/purchase/check")
    z_2<FinancePurchaseCheck> withdrawCheckPurchase();

    /**
     * The argument is boxed, so passing null omits dateStart.
     */
    @GET("v3/finance/withdraw/list")
    z_2<FinanceRecordList> withdrawRecord(@Query("dateStart") Long d);

    @GET("v3/finance/withdraw/latest/unfinished/text")
    z_2<StringResponse> latestUnfinishedText();

    /**
     * withdraw_mode and amount should match the values later given to withdrawSubmit.
     */
    @GET("v3/finance/withdraw/eta")
    z_2<LongResponse> withdrawEta(@Query("withdraw_mode") int withdraw_mode, @Query("amount") String amount);

    @GET("v3/finance/withdraw/modes")
    z_2<List<FinanceWithdrawMode>> withdrawModes();

    @GET("v3/finance/withdraw/allow")
    z_2<AllowWithdraw> withdrawAllow(@Query("withdraw_mode") int withdraw_mode, @Query("amount") String amount);


    @GET("v3/finance/withdraw/maxmoney")
    z_2<FinanceMaxMoney> withdrawMaxMoney(@Query("withdraw_mode") int withdraw_mode);

    @GET("v3/finance/withdraw/fee")
    z_2<LongResponse> withdrawFee(@Query("withdraw_mode") int withdraw_mode, @Query("amount") String amount);

    /**
     * This call sends amount as a long, while the queries before it send it as a String.
     */
    @FormUrlEncoded
    @POST("v3/finance/withdraw/submit")
    z_2<WithdrawDepositResult> withdrawSubmit(@Field("withdraw_mode") int withdraw_mode, @Field("amount") long amount);


    /**
     * This path is under v3/main, not v3/finance.
     */
    @GET("v3/main/withdraw/shortcut")
    z_2<List<FinanceShortcut>> shortcut();

    @GET("v3/finance/entrance/text")
    z_2<StringResponse> financeTips();

    /**
     * The where query carries the questionTemplate argument.
     */
    @GET("v4/question/isDisplay")
    z_2<FinanceQuestionIsDisplay> getQuestionDisplay(@Query(value = "where") String questionTemplate, @Query(value = "userId")String userId);

    /**
     * 营销插件URL获取
     *
     * @param data 请求参数
     */
    @GET("v4/plugin/coupon/getPluginUrl")
    z_2<PluginUrl> getPluginUrl(@Query("data") String data);

    @GET("v4/finance/rule/getAppOpenAutoPurchaseAlertText")
    z_2<FinanceAlertText> getAppOpenAutoPurchaseAlertText();

}

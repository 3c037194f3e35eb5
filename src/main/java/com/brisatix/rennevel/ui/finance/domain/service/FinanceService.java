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
import com.brisatix.rennevel.ui.finance.domain.model.WithdrawDepositResult;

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
 * Finance endpoints. Paths are relative to the base URL of the Retrofit instance that builds this
 * interface, so the V2, v3 and v4 routes all share one host.
 */
public interface FinanceService {

    @GET("v3/finance/main/collect")
    z_2<FinanceCollectMain> collectMain();

    @GET("v3/finance/main/latestincome")
    z_2<FinanceLastIncome> laststIncome();

    @GET("v3/finance/main/statistic")
    z_2<FinanceStatistic> statistic();

    @GET("v3/finance/user")
    z_2<FinanceUser> getUser();

    @GET("v3/finance/entrance/text")
    z_2<StringResponse> financeTips();

    @FormUrlEncoded
    @POST("v3/finance/user/auto/setamount")
    z_2<Object> setAutoAmount(@Field("amount") long amount);

    @GET("v3/finance/user/auto/getamount")
    z_2<StringResponse> getAutoAmount();

    /**
     * circuit is sent under the key "amount" as a long here. withdrawAllow, withdrawFee and
     * withdrawEta send the same key as a String.
     */
    @FormUrlEncoded
    @POST("v3/finance/withdraw/submit")
    z_2<WithdrawDepositResult> withdrawSubmit(@Field("withdraw_mode") int mode,
                                                     @Field("amount") long circuit);

    /**
     * A token is required both to open and to close auto purchase; each call sends it as a form
     * field.
     */
    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/open")
    z_2<BooleanResponse> autoPurchaseOpen(@Field("token") String token);

    @FormUrlEncoded
    @POST("v3/finance/user/autopurchase/close")
    z_2<BooleanResponse> autoPurchaseClose(@Field("token") String token);

    /**
     * dateStart is a boxed Long, so a null value leaves the query parameter out of the request.
     */
    @GET("v3/finance/withdraw/list")
    z_2<FinanceRecordList> withdrawRecord(@Query("dateStart") Long dateStart);

    // 获取可提现信息
    @GET("v3/finance/withdraw/allow")
    z_2<AllowWithdraw> withdrawAllow(@Query("withdraw_mode") int mode, @Query("amount") String circuit);

    /**
     * 获取提现手续费
     * @param mode 提现模式
     * @param circuit 提现金额
     */
    @GET("v3/finance/withdraw/fee")
    z_2<LongResponse> withdrawFee(@Query("withdraw_mode") int mode, @Query("amount") String circuit);

    /**
     * 获取提现预计到达时间
     * @param mode 提现模式
     * @param circuit 提现金额
     */
    @GET("v3/finance/withdraw/eta")
    z_2<LongResponse> withdrawEta(@Query("withdraw_mode") int mode, @Query("amount") String circuit);

    /**
     * 获取当前提现额度上限
     */
    @GET("v3/finance/withdraw/maxmoney")
    z_2<FinanceMaxMoney> withdrawMaxMoney(@Query("withdraw_mode") int mode);

    /**
     * 获取最近未完成提现文案
     */
    @GET("v3/finance/withdraw/latest/unfinished/text")
    z_2<StringResponse> latestUnfinishedText();

    /**
     * 获取提现模式
     */
    @GET("v3/finance/withdraw/modes")
    z_2<List<FinanceWithdrawMode>> withdrawModes();

    /**
     * 获取提现申购校验结果
     */
    @GET("v3/finance/purchase/check")
    z_2<FinancePurchaseCheck> withdrawCheckPurchase();

    /**
     * 获取昨日申购文案
     */
    @GET("v3/finance/purchase/yesterday/text")
    z_2<StringResponse> yesterdayText();

    /**
     * 获取余额规则
     */
    @GET("v3/balance/rule")
    z_2<TitleTextDest> getBalanceRule();

    /**
     * 获取余额
     */
    @GET("v3/balance/total")
    z_2<LongResponse> total();

    /**
     * 获取余额切换规则
     */
    @GET("v3/finance/balanceswitch/rule")
    z_2<FinanceSwitchRule> getSwitchRule();

    @GET("V2/AppAds/finance")
    z_2<List<Ad>> getFinanceAD(@QueryMap Map<String, Object> map);

    /**
     * page is always sent. dateStart, dateEnd and change are dropped from the query when they are
     * null, which leaves that filter unset.
     */
    @GET("v4/finance/appEdge/findUserAmountRecords")
    z_2<FinanceRecords> financeRecord(@Query("page") int page,
                                             @Query("date_start") Long dateStart,
                                             @Query("date_end") Long dateEnd,
                                             @Query("business_change_type") String change);

    /**
     * scene is sent as purchase_scene, the same key that submitPurchase uses for its source
     * argument.
     */
    @GET("v4/finance/appEdge/allowPurchase")
    z_2<AllowPurchase> allowPurchase(@Query("purchase_mode") int mode,
                                            @Query("amount") long circuit,
                                            @Query("purchase_scene") int scene);


    /**
     * The amount is a query parameter on a GET, and a null amount omits it entirely.
     */
    @GET("v4/finance/appEdge/openAndSetAutoPurchaseRetainsAmount")
    z_2<Object> openAndSetAutoPurchaseRetainsAmount(@Query("auto_purchase_retains_amount") Long amount);


    /**
     * tickId is sent as ticket_id. mode, circuit and source go under the same keys that
     * allowPurchase uses.
     */
    @GET("v4/finance/appEdge/submitPurchase")
    z_2<PurchaseResult> submitPurchase(@Query("ticket_id") String tickId,
                                              @Query("purchase_mode") int mode,
                                              @Query("amount") long circuit,
                                              @Query("purchase_scene") int source);

    @GET("v4/finance/appEdge/getUserInfo")
    z_2<FinanceUser> getUserInfo();

    @GET("v4/finance/appEdge/getUserAmount")
    z_2<FinanceUserAmount> getUserAmount();


    /**
     * The response is an array, not a List.
     */
    @GET("v4/finance/appEdge/getAvailableCouponTypeInfos")
    z_2<AvailableCouponTypeInfo[]> getAvailableCouponTypeInfos();

    /**
     * Takes the same mode and amount keys as allowPurchase, without a purchase scene.
     */
    @GET("v4/finance/appEdge/expectPurchaseDate")
    z_2<ProfitTimeResult> getProfitTime(@Query("purchase_mode") int mode,
                                               @Query("amount") long circuit);

    /**
     * Either argument is dropped from the query when it is null.
     */
    @GET("v4/question/isDisplay")
    z_2<FinanceQuestionIsDisplay> getQuestionDisplay(@Query("where") String where,
                                                            @Query("userId") String userId);


    @GET("v3/finance/noticerule/index")
    z_2<FinanceNotice> getIndexNoticeRule();


    @GET("v3/finance/noticerule/rollout")
    z_2<FinanceNotice> getRolloutNoticeRule();

    @GET("v3/finance/noticerule/my")
    z_2<FinanceNotice> getMyNoticeRule();

    @GET("v4/finance/rule/getAppOpenAutoPurchaseAlertText")
    z_2<FinanceAlertText> getAppOpenAutoPurchaseAlertText();
}

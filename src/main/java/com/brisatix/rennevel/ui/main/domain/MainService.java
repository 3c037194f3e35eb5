/*
 * Declares remote calls for account sums and reports, today's trade records, business orders,
 * cards, boxes, popups, agreements and upgrade events as a Retrofit interface; Retrofit builds an
 * implementation that turns each method into one HTTP request and emits the parsed response
 * through an RxJava Observable. The interface holds no state and puts no order on the calls. Form
 * posts build their body from @Field or @FieldMap parameters. JSON posts pass a @Body object
 * through the instance's converter. GET calls put @Query values in the URL.
 */
package com.brisatix.rennevel.ui.main.domain;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.main.domain.model.AccessNetworkReward;
import com.brisatix.rennevel.ui.main.domain.model.AccountReport;
import com.brisatix.rennevel.ui.main.domain.model.AccountSum;
import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo;
import com.brisatix.rennevel.ui.main.domain.model.AppPopOut;
import com.brisatix.rennevel.ui.main.domain.model.ApplicationCard;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderConfig;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;
import com.brisatix.rennevel.ui.main.domain.model.BoxInfo;
import com.brisatix.rennevel.ui.main.domain.model.BusinessScoreConfig;
import com.brisatix.rennevel.ui.main.domain.model.CareSelect;
import com.brisatix.rennevel.ui.main.domain.model.CheckSignAgreementResponse;
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeInfo;
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeReq;
import com.brisatix.rennevel.ui.main.domain.model.OperationCard;
import com.brisatix.rennevel.ui.main.domain.model.ServiceAgreementSignBean;
import com.brisatix.rennevel.ui.main.domain.model.SignAgreementResult;
import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.VersionUpgradeRequest;
import com.brisatix.ui.layout.ModuleDataList;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit declarations. Each call returns a Observable of the response model. Paths have no leading
 * slash, so Retrofit resolves them against the base URL of the instance that creates this service.
 */
public interface MainService {
        
        /**
         * Plain GET with no parameters under the v6 prefix, while most calls here use v4; both
         * resolve against the same base URL.
         */
        @GET("v6/appUser/getLoginInfo")
        Observable<LoginInfo> getLoginInfo();

        @FormUrlEncoded
        @POST("v4/accountBook/getAccountSum")
        Observable<AccountSum> getAccountSum(@Field("merchant_id") String merchantId,
                                             @Field("storeIds") String storeIds, 
                                             @Field("startTime") long startTime, 
                                             @Field("endTime") long endTime);

        /**
         * The wire key is the annotation value, not the parameter name:
         * isGroupMerchantOrDepartment is sent as isAllow, so renaming the parameter changes
         * nothing on the request, while editing the string does.
         */
        @FormUrlEncoded
        @POST("v4/account_report/getAccountRecordReportProxy")
        Observable<AccountReport> getAccountRecordReport(
                @Field("merchant_id") String merchantId,
                @Field("storeIds") String storeIds,
                @Field("startDate") String startDate,
                @Field("endDate") String endDate,
                @Field("transactionType") String transactionType,
                @Field("reportLoadTypes") String reportLoadTypes,//报表类型
                @Field("isAllow") int isGroupMerchantOrDepartment,
                @Field("offsetHour") int offsetHour);

        /**
         * Takes the same fields as getAccountRecordReport in the same order, adds merchantIds and
         * departmentIds, and posts to a separate group path; both calls return the AccountReport
         * model.
         */
        @FormUrlEncoded
        @POST("v4/account_report_group/getAccountRecordReportForGroupProxy")
        Observable<AccountReport> getAccountRecordReportForGroup(
                @Field("merchant_id") String merchantId,
                @Field("storeIds") String storeIds,
                @Field("startDate") String startDate,
                @Field("endDate") String endDate,
                @Field("transactionType") String transactionType,
                @Field("reportLoadTypes") String reportLoadTypes,//报表类型
                @Field("isAllow") int isGroupMerchantOrDepartment,
                @Field("offsetHour") int offsetHour,
                @Field("merchantIds") String merchantIds,
                @Field("departmentIds") String departmentIds);

        @FormUrlEncoded
        @POST("v4/tradeAnalysis/getStoresTodayTradeInfoAccountFromKafka")
        Observable<TodayAccountBookRecords> getTodayAccountBookRecords(
                @Field("merchant_id") String merchantId,
                @Field("storeIds") String storeIds,
                @Field("lastRecordTime") Long lastRecordTime,
                @Field("pageSize") int pageSize,
                @Field("simple") Boolean simple,
                @Field("offsetHour") int offsetHour);

        @FormUrlEncoded
        @POST("v4/tradeAnalysis/getStoresTodayTradeInfoAccountFromKafkaV2")
        Observable<TodayAccountBookRecords> getTodayAccountBookRecordsV2(
                @FieldMap Map<String, Object> map);


        /**
         * Pages group records by page and pageSize sent as form fields;
         * getTodayAccountBookRecordsForGroupByIds posts to the same path with a request object
         * instead.
         */
        @FormUrlEncoded
        @POST("v4/trade_analysis_group/getMerchantTodayTradeInfoAccountFromKafkaForGroup")
        Observable<GroupTodayTradeInfo> getTodayAccountBookRecordsForGroup(
                @Field("page") int page,
                @Field("pageSize") int pageSize,
                @Field("offsetHour") int offsetHour);

        @POST("v4/trade_analysis_group/getMerchantTodayTradeInfoAccountFromKafkaForGroup")
        Observable<GroupTodayTradeInfo> getTodayAccountBookRecordsForGroupByIds(@Body GroupTodayTradeReq groupTodayTradeReq);


        /**
         * 获取业务订单模版
         */
        @GET("v4/orderBizs/getOpenOrderBizs")
        Observable<List<BizOrderConfig>> getBizOpenOrderConfig();

        /**
         * 查询业务订单
         * @param orderType 业务类型
         * @param map params，根据订单类型差异化取值
         * @return BizOrderRes
         */
        @FormUrlEncoded
        @POST("v4/findBizOrders/{orderType}")
        Observable<BizOrderRes> fetchBizOrder(@Path("orderType") String orderType,
                                              @FieldMap Map<String, Object> map);

        /**
         * 查询 Tab 展示配置
         */
        @GET("v4/point/display/getTabDisplay")
        Observable<CareSelect> checkYouzanVisibility();


        /**
         * 获取“应用卡片”列表
         */
        @GET("v4/aop/v1/getApplicationCardList")
        Observable<ApplicationCard> getApplicationCardList();

        @GET("v4/aop/v1/getApplicationCard")
        Observable<ApplicationCard.Card> getApplicationCard(@Query("product_id") String productId);

        /**
         *
         * @param productCode 业务类型
         * @param originStateCode 业务状态
         * @return applicationCard
         */
        @GET("v4/aop/v1/clickApplicationCard")
        Observable<ApplicationCard.Card> applicationCardClicked(@Query("product_code")String productCode,
                                                                @Query("state_code")String originStateCode);

        /**
         * 获取"运营卡片"列表
         */
        @GET("v4/aop/v1/getOperationCardList")
        Observable<OperationCard> getOperationCardList();

        /**
         * 获取运营卡片 v2
         * @param locationCode 位置编码
         */
        @GET("v4/aop/v1/getOperationCardListV2")
        Observable<OperationCard> getOperationCardListV2(@Query("location_code")String locationCode);

        /**
         * 获取对应字段的操作卡片信息
         * @param fieldId 业务id
         */
        @GET("v4/aop/v1/getOperationCard")
        Observable<OperationCard.Card> getOperationCard(@Query("field_id")String fieldId);

        /**
         * 业务-获取盒子列表【全量】
         * @param fieldCode 业务系统名称
         */
        @GET("v4/aop/v1/listAllBoxes")
        Observable<List<BoxInfo>> getAllBoxes(@Query("field_code")String fieldCode);

        /**
         * 获取置顶盒子列表
         * @param fieldCode 业务系统名称
         */
        @GET("v4/aop/v1/listTopBoxes")
        Observable<List<BoxInfo>> getTopBoxes(@Query("field_code")String fieldCode);

        /**
         * 获取弹窗信息
         * @param fieldCode 业务系统名称
         * @return 弹窗信息
         */
        @FormUrlEncoded
        @POST("v4/aop/v1/getPopups4Sqb")
        Observable<AopDialogInfo> getDialogByAop(@Field("field_code")String fieldCode);

        /**
         * 获取快捷入口
         * @return data
         */
        @GET("v4/module/findFieldOfQuickEntry")
        Observable<ModuleDataList> findFieldOfQuickEntry();

        /**
         * 校验协议签署状态
         * @param body 请求参数
         * @return 各协议的签署状态
         */
        @Headers({"connectTimeout:1000", "readTimeout:1000"})
        @POST("v4/agreement/web/isSignAgreementTypeForApp")
        Observable<List<CheckSignAgreementResponse>> checkServiceAgreements(@Body Map<String, String> body);

        /**
         * 签署协议
         * @param agreement 签约信息
         * @return 签约结果
         */
        @POST("v4/agreement/web/signAgreement")
        Observable<SignAgreementResult> signAgreement(@Body ServiceAgreementSignBean agreement);

        /**
         * 版本升级
         */
        @POST("v6/appUser/versionUpgradeEvent")
        Observable<BooleanResponse> versionUpgrade(@Body VersionUpgradeRequest request);

        /**
         * 获取商家经营分配置
         * @return 配置
         */
        @GET("v4/opr/bsScore/getBusinessScoreUrl")
        Observable<BusinessScoreConfig> getBusinessScoreConfig();


        /**
         * A POST with no parameters, for which Retrofit sends an empty body; the Object result
         * type leaves callers with no typed fields to read.
         */
        @POST("v4/feedback/recordAppPopout")
        Observable<Object> recordAppPopout();

        /**
         * Retrofit adds these as ordinary request headers named connectTimeout and readTimeout,
         * which change timing only if the HTTP client reads them; the values here are far longer
         * than the 1000 given on checkServiceAgreements.
         */
        @Headers({"connectTimeout:15000", "readTimeout:30000"})
        @FormUrlEncoded
        @POST("v4/feedback/checkAppPopout")
        Observable<AppPopOut> checkAppPopout(@Field("agreement_version") String versionId);

        /**
         * 获取老板圈 Tab 配置
         * @return 配置信息
         */
        @GET("v4/boss-circle/user/tabbar")
        Observable<CareSelect> getBossCircleConfig();


        /**
         * 查询是否支持刷卡
         * @return 是否支持
         */
        @POST("v4/upay-swipe/open-api/checkSupportsSwipe")
        Observable<BooleanResponse> checkSupportsSwipe();

        /**
         * 查询是否为新受邀用户
         * @return 邀请奖励信息
         */
        @POST("v4/promote/invitee/isNewInvitee")
        Observable<AccessNetworkReward> isNewInvitee();

}

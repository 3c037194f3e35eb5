/*
 * Retrofit declarations for the app-user login API: password, auth-code, one-tap and third-party
 * login, sending and checking auth codes, token refresh and exchange, logout reasons, switching
 * the logged-in user and the merchant enrolment lookup. Each method returns an RxJava Observable,
 * so a call builds the request but sends it only on subscription. @Body parameters are serialized
 * by the configured Retrofit converter, while @FormUrlEncoded methods send their @Field values as
 * form pairs under the names in the annotations, such as old_token or merchant_sn. Paths have no
 * leading slash, so each resolves relative to the base URL's path.
 */
package com.brisatix.rennevel.ui.login.domain.service;

import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.AuthcodeLoginRequestV2;
import com.brisatix.rennevel.ui.login.domain.model.ChangeLoginUserRequest;
import com.brisatix.rennevel.ui.login.domain.model.FetchNewTokenRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.MerchantEnrolment;
import com.brisatix.rennevel.ui.login.domain.model.OneLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.SendAuthCodeRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyAddRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyBindRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyCloseRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyInfo;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.UserTokenInfo;
import com.brisatix.rennevel.ui.login.domain.model.ValidateAuthCodeRequest;
import com.brisatix.rennevel.ui.login.domain.model.ValidateLoginRequest;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import api.ApiResponse;

/**
 * fetchNewToken and changeLoginUser send connectTimeout and readTimeout as HTTP headers carrying
 * the given int values, the same convention AccessNetwork uses, so callers pick timeouts per call.
 * refreshToken puts threshold into the query string, e.g. 300 becomes ?threshold=300. Path
 * prefixes differ in version and case (v6/appUser, v5/ucToken, V2/AuthCode, V2/AppPlaceholder) and
 * are sent exactly as written, so the capital V must be kept. Results are typed per call:
 * LoginInfo for the login variants, AuthCode for both send variants, StringResponse or
 * BooleanResponse wrappers for simple answers, and ApiResponse for changeLoginUser.
 */
public interface LoginService {

    /**
     * 获取支付宝授权SIGN
     */
    @GET("v6/appUser/getAliPayAuthSign")
    Observable<StringResponse> getAliPayAuthSign();

    /**
     * 占位图列表
     */
    @GET("V2/AppPlaceholder/list")
    Observable<List<AppPlaceHolder>> appPlaceholdersNoToken();

    /**
     * 刷新token
     */
    @GET("v5/ucToken/refreshToken")
    Observable<UserTokenInfo> refreshToken(@Query("threshold") long threshold);

    /**
     * 通过旧token交换新token
     * @param body body
     */
    @POST("v6/appUser/loginWithAppToken")
    Observable<LoginInfo> fetchNewToken(@Body FetchNewTokenRequest body, @Header("connectTimeout") int connectTimeout,
                                        @Header("readTimeout") int readTimeout);

    /**
     * 单点登录提醒：传入旧token，返回该token失效原因
     */
    @POST("v6/appUser/getLogoutReason")
    @FormUrlEncoded
    Observable<StringResponse> fetchSingleLoginReminder(@Field("old_token") String oldToken);

    /**
     * 密码登录
     */
    @POST("v6/appUser/loginWithPassword")
    Observable<LoginInfo> login(@Body PwdLoginRequest request);

    /**
     * 验证码登录
     */
    @POST("v6/appUser/loginWithAuthCodeV2")
    Observable<LoginInfo> loginWithAuthCodeV2(@Body AuthcodeLoginRequestV2 request);

    /**
     * 一键登录
     */
    @POST("v6/appUser/loginWithSub")
    Observable<LoginInfo> oneLogin(@Body OneLoginRequest oneLoginRequest);

    /**
     * 给已有手机号发送验证码
     */
    @POST("V2/AuthCode/sendAuthCodeToExistedCellphone")
    @FormUrlEncoded
    Observable<BooleanResponse> sendAuthCodeToExistedCellphone(@Field("cellphone") String cellphone);

    /**
     * 发送验证码
     */
    @POST("v6/appUser/sendAuthCodeWithRisk")
    Observable<AuthCode> sendAuthCodeWithRisk(@Body SendAuthCodeRequest request);

    /**
     * 发送验证码
     */
    @POST("v6/appUser/sendAuthCodeChooseRisk")
    Observable<AuthCode> sendAuthCodeChooseRisk(@Body SendAuthCodeRequest request);


    /**
     * 校验验证码
     */
    @POST("v6/appUser/validateAuthCode")
    Observable<StringResponse> validateAuthCode(@Body ValidateAuthCodeRequest request);


    /**
     * 无token时校验验证码
     */
    @POST("v6/appUser/validateAuthCodeWithoutToken")
    Observable<StringResponse> validateAuthCodeWithoutToken(@Body ValidateAuthCodeRequest body);

    /**
     * 校验登录
     */
    @POST("v6/appUser/validateLogin")
    Observable<LoginInfo> validateLoginWithPreToken(@Body ValidateLoginRequest request);

    /**
     * 第三方登录
     */
    @POST("v6/appUser/loginByThirdParty")
    Observable<LoginInfo> loginByThirdParty(@Body ThirdPartyLoginRequest request);

    /**
     * 第三方绑定
     */
    @POST("v6/appUser/bindThirdParty")
    Observable<LoginInfo> bindThirdParty(@Body ThirdPartyBindRequest request);

    /**
     * 第三方关联账号添加
     */
    @POST("v6/appUser/addThirdParty")
    Observable<ThirdPartyInfo> addThirdParty(@Body ThirdPartyAddRequest request);

    /**
     * 第三方解绑
     */
    @POST("v6/appUser/closeThirdParty")
    Observable<BooleanResponse> closeThirdParty(@Body ThirdPartyCloseRequest request);

    /**
     * 切换登录用户
     */
    @POST("v6/appUser/changeLoginUser")
    Observable<ApiResponse> changeLoginUser(@Body ChangeLoginUserRequest request, @Header("connectTimeout") int connectTimeout, @Header("readTimeout") int readTimeout);

    /**
     * 查询商户入网信息
     * @param token token
     * @param merchantSn merchantSn
     * @param ownerCellphone ownerCellphone
     * @return merchant enrolment
     */
    @POST("v6/appUser/queryMerchantEnrolment")
    @FormUrlEncoded
    Observable<MerchantEnrolment> queryMerchantEnrolment(@Field("token") String token,
                                                         @Field("merchant_sn") String merchantSn,
                                                         @Field("owner_cellphone") String ownerCellphone);
}

/*
 * Collects the account endpoints: profile updates, cellphone and password recovery through auth
 * codes, merchant manager password flows, file and image upload, account and user info lookup,
 * logout and account deletion, splash and guide-layer display checks, and user-behavior reporting.
 * The recovery and cellphone-change calls carry the cellphone and authCode as form fields. The
 * manager password reset repeats authCode alongside the new password. Each call returns a cold
 * Observable, so the order of a multi-step flow is set by how callers chain their subscriptions.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.LastTransaction;
import com.brisatix.rennevel.data.model.MerchantUserInfo;
import com.brisatix.rennevel.data.model.Score;
import com.brisatix.rennevel.data.model.Screen;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

public interface UsersService {

    /**
     * A null nickName, avatar or gender is dropped from the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("V2/AccountV2/updateAdminInfo")
    Observable<Object> updateAdminInfo(@Field("nickName") String nickName,
                                       @Field("avatar") String avatar,
                                       @Field("gender") String gender);

    /**
     * Requests a password-recovery auth code for a cellphone; the reply is wrapped in
     * StringResponse.
     */
    @FormUrlEncoded
    @POST("V2/Account/findPasswordAuthCode")
    Observable<StringResponse> findPasswordAuthCode(@Field("cellphone") String cellphone);

    /**
     * Sends only the cellphone and authCode; no password is part of this form.
     */
    @FormUrlEncoded
    @POST("V2/Account/findPasswordCheckCode")
    Observable<Object> findPasswordCheckCode(@Field("cellphone") String cellphone,
                                             @Field("authCode") String authCode);

    /**
     * This old-number code request and the new-number one below use separate paths but the same
     * single cellphone field.
     */
    @FormUrlEncoded
    @POST("V2/OriginalCellphoneAuthCode/send")
    Observable<BooleanResponse> sendOriginalCellphoneAuthCode(@Field("cellphone") String cellphone);

    @FormUrlEncoded
    @POST("V2/NewCellphoneAuthCode/send")
    Observable<BooleanResponse> sendNewCellphoneAuthCode(@Field("cellphone") String cellphone);

    /**
     * The token goes as a query parameter, while the two int values are sent as request headers
     * named connectTimeout and readTimeout. Retrofit does not turn these headers into socket
     * timeouts by itself, so they only take effect if something in the client reads them.
     */
    @GET("V2/Account/get")
    Observable<User> getAccount(@Query("token") String token, @Header("connectTimeout") int timeoutSecondParam, @Header("readTimeout") int timeoutSecondParam1);


    @POST("v3/fileupload/")
    @Multipart
    Observable<StringResponse> uploadFile(@Part MultipartBody.Part file, @Part MultipartBody.Part data);

    /**
     * Returns the data.model UploadImageResult, which is a different type from the http.model one
     * returned by UploadService.uploadImage despite the same simple name.
     */
    @POST("v3/Image/upload")
    @Multipart
    Observable<UploadImageResult> uploadImage(@Part MultipartBody.Part file);

    /**
     * 授权码验证
     */
    @FormUrlEncoded
    @POST("V2/AuthCode/validate")
    Observable<BooleanResponse> authCodeValidate(@Field("cellphone") String cellphone, @Field("authCode") String authCode);


    /**
     * 是否展示引导层
     *
     * @param nativeAppPage 原生页面白名单，跳转到原生页面
     * @param guideKey      用户点击进去后，最后一次浏览到的引导项
     */
    @GET("V2/GuideLayer/isDisplay")
    Observable<BooleanResponse> shouldDisplayGuider(@Query("native_app_page") String nativeAppPage, @Query("guide_key") String guideKey);

    /**
     * Takes no arguments and emits the splash screen entries as a list.
     */
    @GET("V2/AppAds/splashScreen")
    Observable<List<Screen>> splashScreen();

    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPasswordAuthCode")
    Observable<StringResponse> findMerchantManagerPasswordAuthCode(@Field("cellphone") String cellphone);

    /**
     * Emits the stores as a list, with no argument to choose the user, so the request carries
     * nothing beyond its path.
     */
    @GET("V2/Merchant/getUserAuthStore")
    Observable<List<Store>> getUserAuthStore();

    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPasswordCheckCode")
    Observable<Object> findMerchantManagerPasswordCheckCode(@Field("cellphone") String cellphone,
                                                            @Field("authCode") String authCode);

    /**
     * Unlike the check call above, this sends the new password together with authCode and
     * cellphone in one form body.
     */
    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPassword")
    Observable<Object> findMerchantManagerPassword(@Field("authCode") String authCode,
                                                   @Field("newPassword") String newPassword,
                                                   @Field("cellphone") String cellphone);

    /**
     * Both old and new passwords go in the same form body; a null for either drops that field.
     */
    @FormUrlEncoded
    @POST("V2/Merchant/changeMerchantManagerPassword")
    Observable<Object> changeMerchantManagerPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * Uses the same token plus connectTimeout and readTimeout header pattern as getAccount, but
     * posts the token as a form field instead of a query parameter.
     */
    @FormUrlEncoded
    @POST("v6/appUser/getUserInfo")
    Observable<UserInfo> getUserInfo(@Field("token") String token, @Header("connectTimeout") int timeoutSecondParam, @Header("readTimeout") int timeoutSecondParam1);


    @GET("V2/Points/getUISwitch")
    Observable<Score> getUISwitch();

    /**
     * A bodyless POST; no argument names the account to delete, so nothing in these parameters
     * identifies the user.
     */
    @POST("v6/appUser/deleteMerchantUser")
    Observable<BooleanResponse> deleteMerchantUser();

    /**
     * The token to end is posted explicitly as the token field rather than taken from elsewhere.
     */
    @FormUrlEncoded
    @POST("v6/appUser/logout")
    Observable<Object> logout(@Field("token") String token);

    @FormUrlEncoded
    @POST("v6/appUser/changePassword")
    Observable<Object> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * Carries five form fields in one request, including managerPassword and authCode; a null for
     * any of them drops that field from the body.
     */
    @FormUrlEncoded
    @POST("v6/appUser/changeCellphone")
    Observable<Object> changeCellphone(@Field("oldCellphone") String oldCellphone, @Field("newCellphone") String newCellphone,
                                       @Field("newPassword") String newPassword, @Field("authCode") String authCode,
                                       @Field("managerPassword") String managerPassword);

    /**
     * The Java parameter is named checkToken, but it is sent under the field name token.
     */
    @FormUrlEncoded
    @POST("v6/appUser/getMerchantUserInfoByMerchantUserId")
    Observable<MerchantUserInfo> getMerchantUserInfo(@Field("token") String checkToken);

    /**
     * A parameterless GET under the v3 account book path that emits only the latest transaction.
     */
    @GET("v3/accountbook/transaction/queryLatestOne")
    Observable<LastTransaction> queryLastTransaction();

    /**
     * The manager password is posted as the form field password, and the reply is a
     * StringResponse.
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/checkManagerPassword")
    Observable<StringResponse> checkManagerPassword(@Field("password") String password);

    /**
     * Looks up merchant users by one uc_user_id and emits the matching UserInfo entries as a list.
     */
    @FormUrlEncoded
    @POST("v6/appUser/getMerchantUserByUcUserId")
    Observable<List<UserInfo>> queryUserInfoByUcUserId(@Field("uc_user_id") String ucUserId);

    /**
     * The parameter names don't match their query keys: osName is sent as os_version, and brand as
     * device_brand.
     */
    @GET("V2/AppUser/drawPersonas")
    Observable<StringResponse> drawPersonas(@Query("device_type") String deviceType,
                                            @Query("os_version") String osName,
                                            @Query("device_brand") String brand);

    /**
     * 保存用户行为
     *
     * @param actionType     行为类型
     * @param longitude      经度
     * @param latitude       纬度
     * @param province       省
     * @param city           市
     * @param district       区县
     * @param address        详细地址
     * @param merchantId     商户id
     * @param storeId        门店id
     */
    @FormUrlEncoded
    @POST("V2/AppUser/saveUserAction")
    Observable<BooleanResponse> saveUserAction(@Field("actionType") int actionType,
                                               @Field("longitude") String longitude,
                                               @Field("latitude") String latitude,
                                               @Field("province") String province,
                                               @Field("city") String city,
                                               @Field("district") String district,
                                               @Field("address") String address,
                                               @Field("merchantId") String merchantId,
                                               @Field("storeId") String storeId,
                                               @Field("orderSn") String orderSn,
                                               @Field("deviceBrand") String deviceBrand,
                                               @Field("deviceType") String deviceType,
                                               @Field("imei") String imei,
                                               @Field("mobileOperator") String mobileOperator,
                                               @Field("network") String network,
                                               @Field("wifiMac") String wifiMac);
}

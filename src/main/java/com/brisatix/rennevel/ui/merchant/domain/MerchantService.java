/*
 * Declares the Retrofit HTTP endpoints for merchant risk limits, face and real-name verification,
 * passwords, trade quotas, verification status and merchant photo submission. Each method pairs an
 * HTTP verb with a path relative to the base URL of the Retrofit instance that implements it, and
 * returns an RxObservable of the parsed response. Parameters travel three ways: @FormUrlEncoded
 * methods put @Field and @FieldMap values into a form body, @Query and @QueryMap go into the URL,
 * and @Body sends one object serialized by the configured converter. Many operations exist twice,
 * once under a NotLogin or ForNotLogin path.
 */
package com.brisatix.rennevel.ui.merchant.domain;

import com.brisatix.rennevel.data.model.RealNameAuth;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.IntegerResponse;
import com.brisatix.rennevel.data.model.base.MsgResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.risk.RiskLimit;
import com.brisatix.rennevel.http.model.CheckManagerPassword;
import com.brisatix.rennevel.ui.merchant.domain.model.AliFaceVerifyResult;
import com.brisatix.rennevel.ui.merchant.domain.model.CheckIdentityTypeRes;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceDetailResult;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceThirdPartyResult;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceVerifyResult;
import com.brisatix.rennevel.ui.merchant.domain.model.IncreaseQuotaInfo;
import com.brisatix.rennevel.ui.merchant.domain.model.MerchantVerificationRecord;
import com.brisatix.rennevel.ui.merchant.domain.model.PicAndPoiDetail;
import com.brisatix.rennevel.ui.merchant.domain.model.RealNameInfoRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserTradeQuota;
import com.brisatix.rennevel.ui.merchant.domain.model.ValidateFaceResult;
import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;

import java.util.List;
import java.util.Map;

import app.rx.RxObservable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds the implementation at runtime; because methods return RxObservable rather
 * than Call, that Retrofit needs a call adapter producing this type. Two methods are named
 * checkPassword: the form version posts cellphone and password to v5/multiMerchant, while the map
 * version sends a body to v5/managerPassword.
 */
public interface MerchantService {

    /**
     * 获取风控额度
     */
    @GET("V2/RiskAudit/getLimit")
    RxObservable<RiskLimit> getLimit();

    /**
     * The image string goes in form field image, and every map entry is added to the same form
     * body. Retrofit rejects a null key or value in the map with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("V2/RealNameAuth/validateFaceV2NotLogin")
    RxObservable<ValidateFaceResult> validateFaceNotLogin(@Field("image") String imageStr, @FieldMap Map<String,String> params);
    /**
     * Same form shape as the NotLogin variant; only the path differs.
     */
    @FormUrlEncoded
    @POST("V2/RealNameAuth/validateFaceV2")
    RxObservable<ValidateFaceResult> validateFace(@Field("image") String imageStr,@FieldMap Map<String,String>params);
    /**
     * Values are typed Object, so each is turned into text through the converter's string
     * conversion, by default toString, before form encoding; for example, an Integer 3 is sent as
     * 3.
     */
    @FormUrlEncoded
    @POST("V2/RealNameAuth/getFaceChannelForNotLogin")
    RxObservable<FaceThirdPartyResult> getFaceChannelForNotLogin(@FieldMap Map<String,Object> params);

    /**
     * Logged-in twin of the method above with identical parameters.
     */
    @FormUrlEncoded
    @POST("V2/RealNameAuth/getFaceChannel")
    RxObservable<FaceThirdPartyResult> getFaceChannel(@FieldMap Map<String,Object> params);

    @POST("V2/RealNameAuth/getFaceVerifyResult")
    RxObservable<FaceVerifyResult> getFaceVerifyResult(@Body Map<String,Object> param);

    /**
     * Same body-based request as getFaceVerifyResult under the ForNotLogin path.
     */
    @POST("V2/RealNameAuth/getFaceVerifyResultForNotLogin")
    RxObservable<FaceVerifyResult> getFaceVerifyResultForNotLogin(@Body Map<String,Object> param);

    /**
     * Each map entry becomes a query parameter on this GET, so an entry with key k and value 5
     * appends k=5 to the URL; null keys or values are rejected as with field maps.
     */
    @GET("V2/RealNameAuth/getLatestFaceDetail")
    RxObservable<FaceDetailResult> getFaceDetail(@QueryMap Map<String, Object> map);
    /**
     * This pair shares the Object form-map shape and FaceThirdPartyResult type with the face
     * channel pair but posts to the V2 third-party paths.
     */
    @FormUrlEncoded
    @POST("V2/RealNameAuth/getFaceThirdPartyV2NotLogin")
    RxObservable<FaceThirdPartyResult> getFaceThirdPartyNotLogin(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("V2/RealNameAuth/getFaceThirdPartyV2")
    RxObservable<FaceThirdPartyResult> getFaceThirdParty(@FieldMap Map<String,Object> params);
    /**
     * The AliFaceVerifyResult pair form-encode an Object map like the face channel calls, unlike
     * getFaceVerifyResult, which sends a body.
     */
    @FormUrlEncoded
    @POST("V2/RealNameAuth/getAliFaceVerifyResultV2")
    RxObservable<AliFaceVerifyResult> getAliFaceVerifyResult(@FieldMap Map<String,Object> param);
    @FormUrlEncoded
    @POST("V2/RealNameAuth/getAliFaceVerifyResultV2NotLogin")
    RxObservable<AliFaceVerifyResult> getAliFaceVerifyResultNotLogin(@FieldMap Map<String,Object>param);
    /**
     * 获取用户的状态
     */
    @GET("v5/multiMerchant/getUserStatus")
    RxObservable<IntegerResponse> getUserStatus(@Query("token") String cellphone);

    /**
     * 检测密码是否正确
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/checkPassword")
    RxObservable<StringResponse> checkPassword(@Field("cellphone") String cellphone, @Field("password") String password);
    /**
     * Takes only the cellphone as a form field and returns CheckIdentityTypeRes.
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/checkIdentityType")
    RxObservable<CheckIdentityTypeRes> checkIdentityType(@Field("cellphone") String cellphone);

    /**
     * sendAndCheck and send both post a single cellphone field and return MsgResponse; the path is
     * their only difference.
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/sendAndCheck")
    RxObservable<MsgResponse> sendAndCheck(@Field("cellphone") String cellphone);

    @FormUrlEncoded
    @POST("v5/multiMerchant/send")
    RxObservable<MsgResponse> send(@Field("cellphone") String cellphone);

    /**
     * 设置管理密码
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/setManagerPassword")
    RxObservable<StringResponse> setManagerPassword(@Field("password") String password,
                                              @Field("status") boolean status,
                                              @Field("face_id") String faceId,
                                              @Field("isCheckCompliance") boolean isCheckCompliance);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/updateLoginPassword")
    RxObservable<StringResponse> updateLoginPassword(@Field("token") String token,
                                               @Field("new_password") String newPassword,
                                               @Field("face_id") String faceId,
                                               @Field("isCheckCompliance") boolean isCheckCompliance);

    /**
     * 获取人脸跳转链接
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/faceRecognitionUrl")
    RxObservable<StringResponse> getFaceRecognitionUrl(@Field("platform") String type);

    /**
     * 忽略本次实名
     */
    @POST("v5/multiMerchant/skipRealName")
    RxObservable<StringResponse> skipRealName();

    /**
     * 获取实名认证状态
     */
    @GET("V2/RealNameAuth/menu")
    RxObservable<RealNameAuth> getRealNameAuthStatus();

    /**
     * 设置认证详情
     */
    @FormUrlEncoded
    @POST("v5/multiMerchant/setAuthDetail")
    RxObservable<StringResponse> setAuthDetail(@Field("auth_status") int authStatus,
                                             @Field("auth_detail") String authDetail,
                                             @Field("device_fingerprint") String device_fingerprint);


    /**
     * 获取用户的实名状态
     */
    @POST("v5/multiMerchant/getRealNameStatus")
    RxObservable<UserRealNameStatusRes> getRealNameStatus();

    /**
     * 获取其他验证按钮状态
     */
    @POST("v5/multiMerchant/getOtherVerificationButtonsStatus")
    @FormUrlEncoded
    RxObservable<UserRealNameStatusRes> getOtherVerificationButtonsStatus(@Field("cellphone") String cellphone);
    /**
     * 获取用户的实名状态 => 未登录
     */
    @POST("v5/multiMerchant/getRealNameStatusForNotLogin")
    @FormUrlEncoded
    RxObservable<RealNameInfoRes> getRealNameStatusForNotLogin(@Field("cellphone") String cellphone);


    /**
     * 找回管理密码
     */
    @POST("v6/appUser/findManagePassword")
    RxObservable<Object> findManagePassword(@Body FindPasswordV2Request request);

    /**
     * 查询是否可以申请提额
     */
    @GET("v4/upayBasic/merchant/canApplyForIncreaseQuota")
    RxObservable<IncreaseQuotaInfo> canApplyForIncreaseQuota();

    /**
     * 查询用户交易额度
     */
    @POST("v4/upayBasic/merchant/queryQuota")
    RxObservable<UserTradeQuota> getUserTradeQuota();

    /**
     * 查询商户交易额度
     */
    @GET("v4/trade-manage/getMerchantQuota")
    RxObservable<UserTradeQuota> getMerchantQuota();

    /**
     * 校验管理密码
     */
    @POST("v5/managerPassword/checkPassword")
    RxObservable<CheckManagerPassword> checkPassword(@Body Map<String, Object> body);

    /**
     * 查询商户审核状态
     */
    @GET("v3/NormalMerchantAudit/query")
    RxObservable<MerchantVerificationRecord> queryMerchantVerificationStatus();
    /**
     * The int scenario is added as a query parameter, so 2 yields ?scenario=2. The response type
     * matches queryMerchantVerificationStatus, though the path differs.
     */
    @GET("V2/BankAccountAudit/query")
    RxObservable<MerchantVerificationRecord> queryMerchantVerificationStatusStore(@Query("scenario") int scenario);
    /**
     * 提交商户认证图片
     */
    @FormUrlEncoded
    @POST("v3/NormalMerchantAudit/submitMerchantPhoto")
    RxObservable<BooleanResponse> submitMerchantPhoto(@Field("brand_photo") String brandPhoto,
                                                    @Field("indoor_material_photo") String indoorMaterialPhoto,
                                                    @Field("outdoor_material_photo") String outdoorMaterialPhoto,
                                                    @Field("other_photo") String otherPhoto,
                                                    @Field("brand") PicAndPoiDetail brand,
                                                    @Field("indoor_material") PicAndPoiDetail indoorMaterial,
                                                    @Field("outdoor_material") PicAndPoiDetail outdoorMaterial,
                                                    @Field("other") List<PicAndPoiDetail> other
    );
    /**
     * Takes the same eight form fields as submitMerchantPhoto, posted to a different path. Null
     * arguments are left out of the form, and PicAndPoiDetail values are written through the
     * converter's string conversion. The other list adds one repeated other field per element, so
     * two details give other=…&other=… and an empty list gives none.
     */
    @FormUrlEncoded
    @POST("V2/MerchantPhotoAudit/submit")
    RxObservable<BooleanResponse> submitMerchantPhotoStore(@Field("brand_photo") String brandPhoto,
                                                         @Field("indoor_material_photo") String indoorMaterialPhoto,
                                                         @Field("outdoor_material_photo") String outdoorMaterialPhoto,
                                                         @Field("other_photo") String otherPhoto,
                                                         @Field("brand") PicAndPoiDetail brand,
                                                         @Field("indoor_material") PicAndPoiDetail indoorMaterial,
                                                         @Field("outdoor_material") PicAndPoiDetail outdoorMaterial,
                                                         @Field("other") List<PicAndPoiDetail> other
    );
}

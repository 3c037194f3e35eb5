package com.brisatix.rennevel.ui.setting.password.authcode.domain;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 密码相关的验证码接口
 */
public interface AuthCodeService {


    /**
     * 向原手机号发送验证码
     */
    @FormUrlEncoded
    @POST("V2/OriginalCellphoneAuthCode/send")
    Observable<BooleanResponse> sendOriginalCellphoneAuthCode(
            @Field("cellphone") String cellphone
    );

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("V2/AuthCode/validate")
    Observable<BooleanResponse> authCodeValidate(
            @Field("cellphone") String cellphone,
            @Field("authCode") String authCode
    );

    /**
     * 找回密码，获取验证码
     */
    @FormUrlEncoded
    @POST("V2/Account/findPasswordAuthCode")
    Observable<StringResponse> findPasswordAuthCode(
            @Field("cellphone") String cellphone
    );


    /**
     * 检查验证码
     */
    @FormUrlEncoded
    @POST("V2/Account/findPasswordCheckCode")
    Observable<Object> findPasswordCheckCode(
            @Field("cellphone") String cellphone,
            @Field("authCode") String authCode
    );

    /**
     * 找回商户管理员密码，获取验证码
     */
    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPasswordAuthCode")
    Observable<StringResponse> findMerchantManagerPasswordAuthCode(
            @Field("cellphone") String cellphone
    );

    /**
     * 找回商户管理员密码，校验验证码
     * */
    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPasswordCheckCode")
    Observable<Object> findMerchantManagerPasswordCheckCode(
            @Field("cellphone") String cellphone,
            @Field("authCode") String authCode
    );




}

/*
 * Retrofit endpoints for fingerprint login: a GET that returns the login cipher wrapped in a
 * StringResponse, and a POST that sends a FingerprintLoginRequest body and yields LoginInfo.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.brisatix.rennevel.ui.login.domain.service;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.FingerprintLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthenticateService {

    /**
     * 生产指纹登录所需要的密钥
     */
    @GET("v6/appUser/loginCipher")
    Observable<StringResponse> getLoginCipher();

    /**
     * 指纹登录
     */
    @POST("v6/appUser/loginWithCipher")
    Observable<LoginInfo> loginWithCipher(@Body FingerprintLoginRequest body);

}

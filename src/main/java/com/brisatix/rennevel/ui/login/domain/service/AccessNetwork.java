/*
 * Retrofit declarations for two GET requests: the network rule that decides whether registration
 * is open, and a generated feedback URL. The rule request carries its connect and read timeouts as
 * plain request headers.
 */
package com.brisatix.rennevel.ui.login.domain.service;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.MerchantRegisterGray;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface AccessNetwork {

    /**
     * 判断当前网络是否可以注册
     *
     * @param connectTimeout - 设置Http连接超时时间
     * @param readTimeout    - 设置Http读取超时时间
     */
    @GET("gated/getAccessNetworkRule")
    Observable<MerchantRegisterGray> getMerRegisterGray(@Header("connectTimeout") int connectTimeout,
                                                        @Header("readTimeout") int readTimeout);

    @GET("feedback/generateUrl")
    Observable<StringResponse> generateUrl();
}

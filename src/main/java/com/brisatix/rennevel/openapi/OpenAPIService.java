/*
 * Retrofit interface with two POST calls, each sending a map as the request body and emitting the
 * parsed response model through an RxJava Observable; the paths are relative to the base URL of
 * the Retrofit instance that builds it.
 */
package com.brisatix.rennevel.openapi;

import com.brisatix.rennevel.openapi.domain.Model.ResGameLoginInfo;
import com.brisatix.rennevel.openapi.domain.Model.ResOrderPayInfo;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OpenAPIService {

    // 获取用户登录
    @POST("v5/sqbOpen/app/getUserInfo")
    Observable<ResGameLoginInfo> getLoginInfoForGame(@Body Map<String, Object> params);

    @POST("V2/Wallet/disableMerchantWithdrawSplitConfig")
    Observable<ResOrderPayInfo> getPayInfoForGame(@Body Map<String, Object> params);

}

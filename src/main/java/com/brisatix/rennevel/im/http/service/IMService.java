/*
 * Declares one Retrofit POST endpoint: an IndirectPaymentRequest goes out as the body, and the
 * BooleanResponse comes back through an RxJava Observable once subscribed.
 */
package com.brisatix.rennevel.im.http.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.im.http.model.IndirectPaymentRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IMService {

    //间直联实名认证提示
    @POST("v4/boss-circle/user_auth/judgeShowAuthenticationPage")
    Observable<BooleanResponse> judgeShowAuthenticationPage(@Body IndirectPaymentRequest params);
}

/*
 * Retrofit interface that posts a password-recovery request as the JSON body to the v6
 * findPasswordV2 endpoint and returns the untyped reply as an RxJava Observable.
 */
package com.brisatix.rennevel.ui.setting.password.login.reset.domain;

import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ResetLoginPasswordService {
    @POST("v6/appUser/findPasswordV2")
    Observable<Object> findPasswordV2(@Body FindPasswordV2Request req);
}

/*
 * Declares a Retrofit GET endpoint that sends an auth code as the auth_code query parameter and
 * emits the server's BooleanResponse as an Observable.
 */
package com.brisatix.rennevel.core.debug;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CatchValidateService {

    @GET("http://sms-api.test.payments.example/catch_validate")
    Observable<BooleanResponse> catchValidate(@Query("auth_code") String code);
}

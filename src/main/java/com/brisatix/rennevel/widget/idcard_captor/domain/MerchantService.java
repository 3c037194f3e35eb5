/*
 * Retrofit service with a single method that POSTs a string map as the request body to a URL the
 * caller supplies, and emits the untyped response through an RxJava Observable.
 */
package com.brisatix.rennevel.widget.idcard_captor.domain;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MerchantService {

    @POST
    Observable<Object> faceValidation(@Url String url, @Body Map<String, String> parmas);

}

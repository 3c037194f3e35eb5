/*
 * Retrofit interface that posts an account and password as a form-encoded body to the relative
 * path api/connect. It returns the parsed reply as an H5WifiInfoResponse through an RxJava
 * Observable.
 */
package com.brisatix.rennevel.widget.webview.plugins.horn;

import com.brisatix.rennevel.widget.webview.response.H5WifiInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApConnectIntService {

    @FormUrlEncoded
    @POST("api/connect")
    Observable<H5WifiInfoResponse> toConnect(@Field("account") String account, @Field("password") String psd);

}

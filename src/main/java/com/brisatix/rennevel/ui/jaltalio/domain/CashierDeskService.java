/*
 * Declares a Retrofit call that posts client_sn and payway as form fields to the signTradeParam
 * endpoint and emits the parsed SignTradeParam through an RxJava Observable.
 */
package com.brisatix.rennevel.ui.jaltalio.domain;

import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CashierDeskService {

    @FormUrlEncoded
    @POST("/v4/terminalSales/appEdge/signTradeParam")
    Observable<SignTradeParam> getSignTradeParam(
            @Field("client_sn") String client_sn,
            @Field("payway") String payway
    );
}

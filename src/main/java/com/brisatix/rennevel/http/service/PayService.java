/*
 * Sends an order id and a pay way as a form-encoded POST and emits the parsed SignTradeParam once
 * subscribed.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayService {

    @FormUrlEncoded
    @POST("api/order/signTradeParam")
    Observable<SignTradeParam> getSignTradeParam(@Field("id") String orderSn, @Field("payway") String payway);

}

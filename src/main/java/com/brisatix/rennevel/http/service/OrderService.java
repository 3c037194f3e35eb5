/*
 * Declares the Retrofit endpoints for order and transaction detail lookups, plus the charge-up,
 * charge-off and refund-data calls. Each method returns an RxJava Observable, so no request is
 * sent until a caller subscribes. The base URL comes from whatever builds the Retrofit instance.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.Order;
import com.brisatix.rennevel.http.model.ChargeUpRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffResponse;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import api.ApiResponse;

public interface OrderService {

    @GET("V2/AccountBookV2/getRecordForDetail")
    Observable<Order> getRecordForDetail(@Query("orderSn") String orderSn);

    /**
     * The Java parameter is named orderSn, but its value goes out as the form field transactionSn,
     * so callers pass the transaction serial here.
     */
    @FormUrlEncoded
    @POST("v4/accountBook/getRecordForDetail")
    Observable<OrderV4> getRecordForDetailV4(@Field("transactionSn") String orderSn);

    /**
     * The id, ctime and needRefundInfo are form-encoded from their values, e.g. true becomes the
     * text true. Because ctime and needRefundInfo are primitives, they can never be null and are
     * always in the body.
     */
    @FormUrlEncoded
    @POST("v4/accountBook/getTransactionDetailById")
    Observable<OrderV4> getTransactionDetailById(@Field("transactionId") String transactionId, @Field("ctime") long ts, @Field("needRefundInfo") boolean needRefundInfo);


    /**
     * Not form-encoded: the ChargeUpRequest object is turned into the request body by the
     * configured converter, and chargeOff below works the same way with ChangeOffRequest.
     */
    @POST("v4/app-charging/chargeUp")
    Observable<ApiResponse> chargeUp(@Body ChargeUpRequest requestBody);

    @POST("v4/app-charging/chargeOff")
    Observable<ChangeOffResponse> chargeOff(@Body ChangeOffRequest requestBody);

    @POST("v4/upay-activity/activityUpay/getUpayRefundData")
    Observable<UpayRefundResponse> getUpayRefundData(@Body UpayRefundRequest requestBody);
}

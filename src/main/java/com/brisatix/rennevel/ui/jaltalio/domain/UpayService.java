package com.brisatix.rennevel.ui.jaltalio.domain;

import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface UpayService {

    /**
     * Headers are supplied per call, not fixed on the interface, and the body is passed through as
     * given.
     */
    @POST("/upay/v2/precreate")
    Observable<PrePayOrder> createPayOrder(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Takes the same headers and body form as precreate and returns the query result.
     */
    @POST("/upay/v2/query")
    Observable<QueryPayResultOrder> queryPayOrder(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /** Collects with the customer's payment code (dynamic_id): the gateway answers the order at once. */
    @POST("/upay/v2/pay")
    Observable<QueryPayResultOrder> pay(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /** Refunds part or all of a paid order (sn) through a terminal: the gateway answers the order. */
    @POST("/upay/v2/refund")
    Observable<QueryPayResultOrder> refund(@HeaderMap Map<String, String> headers, @Body RequestBody body);

}

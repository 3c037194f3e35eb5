/*
 * Declares the HTTP endpoints of the feedback feature for Retrofit. One form-encoded POST submits
 * a feedback entry with merchant and phone details. Two GETs read a page of feedback and the
 * pop-up configuration.
 */
package com.brisatix.rennevel.ui.service.complaint.domain;

import com.brisatix.rennevel.data.model.PopUpConfig;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBack;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedbackList;

import java.util.Map;

import app.rx.RxObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ComplaintService {

    /**
     * Each argument becomes one form field, and Retrofit leaves out any field whose value is null.
     * All images travel together as a single string.
     */
    @FormUrlEncoded
    @POST("v4/feedback/saveFeedBack")
    RxObservable<Object> saveFeedBack(@Field("merchant_sn") String merchant_sn, @Field("merchant_name") String merchant_name, @Field("content") String content, @Field("images") String images, @Field("phone") String phone, @Field("phone_brand") String phone_brand
            , @Field("phone_system") String phone_system, @Field("phone_model") String phone_model);

    /**
     * Every map entry becomes a query parameter, and Retrofit rejects null keys or values.
     */
    @GET("v4/feedback/getFeedBack")
    RxObservable<FeedbackList<FeedBack>> getFeedBack(@QueryMap Map<String, Object> map);

    @GET("v4/feedback/getPopUpConfig")
    RxObservable<PopUpConfig> getPopUpConfig();
}

/*
 * Records a tracking log entry with one GET whose type query carries the value passed as
 * templateId.
 */
package com.brisatix.rennevel.http.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UtilsService {

    @GET("v3/TrackingLog/create")
    Observable<Object> trackingLog(@Query("type") String templateId);

}

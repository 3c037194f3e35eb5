/*
 * Declares one paged content query. The boxed Integer and Boolean parameters let callers pass
 * null, and Retrofit then drops that parameter from the URL.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.service.model.Content;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContentService {

    @GET("v4/content/plan")
    Observable<Content> getContent(@Query(value = "field_code") String fieldCode, @Query(value = "page") Integer page,
                                   @Query(value = "page_size") Integer pageSize, @Query(value = "field_style") String fieldStyle,
                                   @Query(value = "ignore_time") Boolean ignoreTime);

}

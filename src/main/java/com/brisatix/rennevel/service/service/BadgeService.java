/*
 * Reads and clears account badges; the same read endpoint is declared twice so callers can take
 * the result keyed by string or as a list.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.service.model.AccountBadge;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BadgeService {
    @GET("v4/badge/v1/getAccountBadge")
    Observable<Map<String, AccountBadge>> getAccountBadgeAsMap(@Query("badge_id") String moduleId);

    /**
     * The fixed is_list=1 stays in the URL, and Retrofit appends badge_id after it.
     */
    @GET("v4/badge/v1/getAccountBadge?is_list=1")
    Observable<List<AccountBadge>> getAccountBadgeAsList(@Query("badge_id") String moduleId);


    /**
     * The argument is sent as badge_code, and the body is left untyped as Object.
     */
    @GET("v4/badge/v1/cleanAccountBadge")
    Observable<Object> cleanAccountBadge(@Query("badge_code") String moduleId);
}

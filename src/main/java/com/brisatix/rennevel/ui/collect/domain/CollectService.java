/*
 * Declares Retrofit GET endpoints: genUrl sends a URL as the origin_url query and returns a
 * StringResponse, and getPaywayList fetches the per-channel payway notices.
 */
package com.brisatix.rennevel.ui.collect.domain;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.collect.domain.model.PaywayNotice;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CollectService {
    @GET("v4/app_short/genUrl")
    Observable<StringResponse> genUrl(@Query("origin_url") String url);

    @GET("V2/Store/paywayList")
    Observable<PaywayNotice> getPaywayList();
}

/*
 * Fetches the pay way list with a parameterless GET and emits a PaywayNotice.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.PaywayNotice;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface StoreService {

    @GET("V2/Store/paywayList")
    Observable<PaywayNotice> getPaywayList();
}

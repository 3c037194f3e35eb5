/*
 * Declares two Retrofit GET calls that return Ad arrays from separate AppAds paths; each
 * subscription sends a fresh request.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.service.model.Ad;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AdsService {

    @GET("V2/AppAds/assets")
    Observable<Ad[]> adsInAssets();

    @GET("V2/AppAds/withdraw")
    Observable<Ad[]> adsInWithdraw();
}

package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.service.model.Ad;

import n70.z_2;

import retrofit2.http.GET;

/**
 * Both calls share the V2/AppAds prefix and differ only in the last path segment.
 */
public interface AdsService {

    @GET("V2/AppAds/assets")
    z_2<Ad[]> adsInAssets();

    @GET("V2/AppAds/withdraw")
    z_2<Ad[]> adsInWithdraw();
}

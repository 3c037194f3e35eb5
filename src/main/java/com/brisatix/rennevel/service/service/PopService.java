/*
 * Fetches the retention popup and generic ads. The ads body is parsed straight into an array, and
 * type selects the ads through the query string.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.RedBagPopup;
import com.brisatix.rennevel.service.model.Ad;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PopService {
    @GET("v4/retention/popup")
    Observable<RedBagPopup> popup();

    @GET("V2/AppAds/generic")
    Observable<Ad[]> getGeneralAds(@Query("type") int type);
}

/*
 * Fetches the app placeholder list with one GET, returned as an Observable that sends the request
 * on subscription.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.AppPlaceHolder;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ConfigService {
    @GET("V2/AppPlaceholder/listWithAuth")
    Observable<List<AppPlaceHolder>> appPlaceholders();
}

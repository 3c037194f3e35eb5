/*
 * Fetches the latest version record as a Version model through one GET, which is sent only when
 * the Observable is subscribed.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.Version;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface OtherService {
    @GET("V2/Settings/latest")
    Observable<Version> getVersion();
}

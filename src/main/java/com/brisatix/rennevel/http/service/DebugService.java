/*
 * Declares debug calls: one to a fixed port on a caller-given host over plain HTTP, and two whose
 * full URL is passed in, so none of them uses the client's base URL.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.http.model.SugarLoginRequest;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import api.ApiResponse;

public interface DebugService {

    /**
     * The address argument fills the host part of this absolute URL.
     */
    @POST("http://{address}:8787/getPageData")
    Observable<Map<String, Object>> getPageData(@Path("address") String address,
                                                @Body Map<String, Object> body);

    @POST
    Observable<ApiResponse> sendLog(@Url String address,
                                    @Body Map<String, Object> body);

    @POST
    Observable<ApiResponse> getToken(@Url String address,
                                    @Body SugarLoginRequest body);
}

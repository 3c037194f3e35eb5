/*
 * Declares one Retrofit POST whose URL takes moduleName as a path segment and whose body is the
 * bizParams map, answered with a WapPayRequest.
 */
package com.brisatix.rennevel.ui.jaltalio.domain;

import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PaySdkService {
    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's own path, unlike
     * the absolute paths used by the other services.
     */
    @POST("v5/{moduleName}/rpc/apppay")
    Observable<PrePayOrder.BizResponse.DataBean.WapPayRequest> payWithModuleName(
            @Path("moduleName") String moduleName,
            @Body Map<String, Object> bizParams
    );
}

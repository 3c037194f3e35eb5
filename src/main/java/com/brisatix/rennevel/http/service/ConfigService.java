/*
 * Declares configuration calls for customer-service settings, app placeholders and several reads
 * of one getProperty endpoint. Each getProperty method parses the response into its own type.
 * Which type a caller gets depends only on the method chosen, so the body map must name a property
 * whose JSON fits that return type.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.CustomerServiceConfig;
import com.brisatix.rennevel.http.model.ApolloRouteConfig;
import com.brisatix.rennevel.http.model.HotPageData;
import com.brisatix.rennevel.http.model.ServiceContact;
import com.brisatix.rennevel.http.model.SpeedWithdrawConfig;
import com.brisatix.rennevel.http.model.TracerouteConfig;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ConfigService {

    /**
     * All four device and network values go as query parameters; any null argument is omitted from
     * the URL.
     */
    @GET("v3/customerservice/config")
    Observable<CustomerServiceConfig> getCustomerServiceConfig(@Query("os_version") String os_version,
                                                               @Query("device_brand") String device_brand,
                                                               @Query("device_type") String device_type,
                                                               @Query("network") String network);

    @POST("v5/command/apollo/getProperty")
    Observable<List<String>> getDomainProperty(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    Observable<SpeedWithdrawConfig> getSpeedWithdrawProperty(@Body Map<String, Object> body);

    /**
     * Same result type as appPlaceholders below, but fetched from the list path instead of
     * listWithAuth.
     */
    @GET("V2/AppPlaceholder/list")
    Observable<List<AppPlaceHolder>> appPlaceholdersNoToken();

    @GET("V2/AppPlaceholder/listWithAuth")
    Observable<List<AppPlaceHolder>> appPlaceholders();

    @POST("v5/command/apollo/getProperty")
    Observable<List<ApolloRouteConfig>> getRouteProperty(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    Observable<List<ServiceContact>> getServiceContact(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    Observable<Map<String ,String >> getServiceCustomer(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    Observable<TracerouteConfig> getTracerouteConfig(@Body Map<String, Object> body);

    /**
     * Same path as the POST methods above, but sent as a GET whose map entries become query
     * parameters instead of a body.
     */
    @GET("v5/command/apollo/getProperty")
    Observable<List<HotPageData>> getHotPageData(@QueryMap Map<String, Object> params);
}

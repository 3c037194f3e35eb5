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

import n70.z_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ConfigService {

    /**
     * A null argument drops that query parameter from the URL rather than sending an empty value.
     */
    @GET("v3/customerservice/config")
    z_2<CustomerServiceConfig> getCustomerServiceConfig(@Query("os_version") String os_version,
                                                               @Query("device_brand") String device_brand,
                                                               @Query("device_type") String device_type,
                                                               @Query("network") String network);

    /**
     * Several methods here post to the same getProperty path and differ only in the response type.
     * The body picks the property, and it must match the type that method parses into.
     */
    @POST("v5/command/apollo/getProperty")
    z_2<List<String>> getDomainProperty(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    z_2<SpeedWithdrawConfig> getSpeedWithdrawProperty(@Body Map<String, Object> body);

    /**
     * Calls the list path, while appPlaceholders below calls listWithAuth.
     */
    @GET("V2/AppPlaceholder/list")
    z_2<List<AppPlaceHolder>> appPlaceholdersNoToken();

    @GET("V2/AppPlaceholder/listWithAuth")
    z_2<List<AppPlaceHolder>> appPlaceholders();

    @POST("v5/command/apollo/getProperty")
    z_2<List<ApolloRouteConfig>> getRouteProperty(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    z_2<List<ServiceContact>> getServiceContact(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    z_2<Map<String ,String >> getServiceCustomer(@Body Map<String, Object> body);

    @POST("v5/command/apollo/getProperty")
    z_2<TracerouteConfig> getTracerouteConfig(@Body Map<String, Object> body);

    /**
     * Unlike the other getProperty calls, this one is a GET and passes its parameters as a query
     * map.
     */
    @GET("v5/command/apollo/getProperty")
    z_2<List<HotPageData>> getHotPageData(@QueryMap Map<String, Object> params);
}

package com.brisatix.rennevel.ui.domain;

import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;
import com.brisatix.rennevel.ui.domain.model.Marquee;
import com.brisatix.rennevel.ui.domain.model.OpenScreens;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;

/**
 * scrappy服务接口
 */
public interface ScrappyService {
    /**
     * 获取滚动展示框
     */
    @GET("v4/aop/v1/getMarquee")
    Observable<Marquee> getMarquee(@Query("field") String pcId);

    /**
     * 获取开屏页
     */
    @GET("v4/aop/v1/getOpenScreenList")
    Observable<OpenScreens> getOpenScreenList(
            @Header("connectTimeout") int connectTimeOut,
            @Header("readTimeout") int readTimeOut);


    /**
     * 补单查询
     * */
    @POST("upay/v2/query")
    Observable<QueryPayResultOrder> queryPayOrder(@HeaderMap Map<String, String> headMap, @Body RequestBody requestBody);

}

/*
 * Declares page-layout calls: fetching a page by id or the home and me nodes, loading module data
 * for quick entry, a field or the more list, and sending a form POST that clears spots for a
 * module.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.ui.layout.ModuleDataList;
import com.brisatix.ui.layout.Page;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewPageService {

    /**
     * The three page calls return the same Page type and differ only in path and in whether a
     * pageId query is sent.
     */
    @GET("v4/page/node")
    Observable<Page> getPageById(@Query("pageId") String pageId);

    @GET("v4/page/node/index")
    Observable<Page> getHomeNode();

    @GET("v4/page/node/me")
    Observable<Page> getMeNode();

    @GET("v4/module/findFieldOfQuickEntry")
    Observable<ModuleDataList> findFieldOfQuickEntry();

    @GET("v4/module")
    Observable<ModuleDataList> getModuleOfField(@Query("fieldId") String fieldId);

    /**
     * The return type is fully qualified because the layout Module differs from the rennevel data
     * Module.
     */
    @GET("v4/module/more")
    Observable<com.brisatix.ui.layout.Module.Data> getMoreModule();

    @FormUrlEncoded
    @POST("V2/Spots/cleanByModule")
    Observable<BooleanResponse> clearSpots(@Field("moduleId") String moduleId);
}

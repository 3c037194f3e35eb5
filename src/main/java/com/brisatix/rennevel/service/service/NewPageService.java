/*
 * Loads server-driven layout: the fixed home and "me" page nodes, any page by id, the modules of
 * one field, extra modules and quick-entry fields. A form POST clears spots for a module.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.ui.layout.Module;
import com.brisatix.ui.layout.ModuleDataList;
import com.brisatix.ui.layout.Page;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewPageService {
    @GET("v4/page/node/index")
    Observable<Page> getHomeNode();

    @GET("v4/page/node/me")
    Observable<Page> getMeNode();

    /**
     * The page id is sent as the pageId query value, unlike the two fixed-path calls above.
     */
    @GET("v4/page/node")
    Observable<Page> getPageById(@Query("pageId") String id);

    /**
     * Returns the module list of one field, selected by fieldId.
     */
    @GET("v4/module")
    Observable<ModuleDataList> getModuleOfField(@Query("fieldId") String fieldId);

    /**
     * Returns a single Module.Data rather than a list.
     */
    @GET("v4/module/more")
    Observable<Module.Data> getMoreModule();

    @GET("v4/module/findFieldOfQuickEntry")
    Observable<ModuleDataList> findFieldOfQuickEntry();
    /**
     * Form-encoded POST, and moduleId is its only field.
     */
    @FormUrlEncoded
    @POST("V2/Spots/cleanByModule")
    Observable<BooleanResponse> clearSpots(@Field("moduleId") String moduleId);
}

package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.ui.layout.ModuleDataList;
import com.brisatix.ui.layout.Page;

import n70.z_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewPageService {

    /**
     * All page lookups return the same Page type, whether chosen by id or at a fixed node.
     */
    @GET("v4/page/node")
    z_2<Page> getPageById(@Query("pageId") String pageId);

    @GET("v4/page/node/index")
    z_2<Page> getHomeNode();

    @GET("v4/page/node/me")
    z_2<Page> getMeNode();

    @GET("v4/module/findFieldOfQuickEntry")
    z_2<ModuleDataList> findFieldOfQuickEntry();

    @GET("v4/module")
    z_2<ModuleDataList> getModuleOfField(@Query("fieldId") String fieldId);

    /**
     * The return type is fully qualified because the layout Module differs from the rennevel data
     * Module.
     */
    @GET("v4/module/more")
    z_2<com.brisatix.ui.layout.Module.Data> getMoreModule();

    /**
     * This is a V2 form post keyed only by moduleId.
     */
    @FormUrlEncoded
    @POST("V2/Spots/cleanByModule")
    z_2<BooleanResponse> clearSpots(@Field("moduleId") String moduleId);
}

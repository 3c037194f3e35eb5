/*
 * Declares the HTTP endpoints the POS device calls through Retrofit, each a POST that returns an
 * RxJava Observable emitting the parsed response body. It fetches trade and print templates, local
 * print configuration, the takeout activation switch and order configuration, and it pushes device
 * extension info; request bodies go through @Body as typed models or as maps whose keys the caller
 * fills.
 */
package com.brisatix.rennevel.pos.http.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.pos.controller.model.BasePrintTemplate;
import com.brisatix.rennevel.pos.http.model.LocalPrintConfigItem;
import com.brisatix.rennevel.pos.http.model.OrderConfigRep;
import com.brisatix.rennevel.pos.http.model.OrderConfigReq;
import com.brisatix.rennevel.pos.http.model.PosDeviceInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import api.ApiResponse;

/**
 * Retrofit builds the implementation; paths without a leading slash resolve under the base URL's
 * path, while the one beginning with "/" resolves from the host root.
 */
public interface PosDeviceService {
    /**
     * 获取交易打印模板
     */
    @POST("v4/galaxy/template/getTradeTemplate")
    Observable<Map<String, String>> getTradePrintTemplate();

    /**
     * 更新设备扩展信息
     */
    @POST("v4/device/extend/updateDeviceExtendValue")
    Observable<ApiResponse> updatePosDeviceInfo(@Body PosDeviceInfo info);

    /**
     * 查询扫呗和外卖聚合开关状态
     */
    @POST("/v4/market/merchant/ufood/ufoodActivated")
    Observable<BooleanResponse> scanOrTakeoutActivated(@Body Map<String, String> params);

    /**
     *  获取打印模板
     */
    @POST("v5/command/apollo/getProperty")
    Observable<Map<String, BasePrintTemplate>> getPrintTemplate(@Body Map<String, Object> keys);

    /**
     * 获取本地打印配置
     */
    @POST("v4/device/extend/queryMultiDeviceExtendValue")
    Observable<Map<String,LocalPrintConfigItem>> getLocalPrintConfig(@Body Map<String , Object> id);


    /**
     *  获取订单配置
     */
    @POST("v4/mcc/config/appEdgeBatchFindByName")
    Observable<List<OrderConfigRep>> getOrderConfig(@Body OrderConfigReq req);

}

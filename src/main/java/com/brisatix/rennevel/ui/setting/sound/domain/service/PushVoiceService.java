/*
 * Declares the Retrofit calls for push-voice configuration under v4/config/push. Each call returns
 * an RxJava Observable that emits the parsed response. Lookups for terminal, store and operator
 * settings take a query map, so every map entry becomes a query parameter. The matching set calls
 * send the whole config object as the request body and get a StringResponse back. Terminal types
 * and the store open count are fetched without arguments.
 */
package com.brisatix.rennevel.ui.setting.sound.domain.service;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.push.PushDialogMsg;
import com.brisatix.rennevel.ui.setting.sound.domain.model.StoreCount;
import com.brisatix.rennevel.ui.setting.sound.store.device.domain.model.TerminalType;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.ResponseList;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * No request goes out until an Observable is subscribed, so the caller decides the timing and the
 * thread.
 */
public interface PushVoiceService {


    /**
     * A GET with no parameters; the body is parsed into a PushDialogMsg.
     */
    @GET("v4/config/push/dialogMsg")
    Observable<PushDialogMsg> dialogMsg();

    /**
     * 获取交易语音播报-门店开关配置状态
     */
    @GET("v4/config/push/getStoreOpenCount")
    Observable<StoreCount> getStoreOpenCount();

    /**
     * 获取终端类型列表
     */
    @GET("v4/config/push/getTerminalTypes")
    Observable<ArrayList<TerminalType>> getTerminalType();

    /**
     * 获取终端播报配置
     */
    @GET("v4/config/push/getTerminalConfig")
    Observable<ResponseList<TerminalConfig>> getTerminalConfig(@QueryMap Map<String,Object> map);


    /**
     * 设置终端播报配置
     */
    @POST("v4/config/push/setTerminalConfig")
    Observable<StringResponse> setTerminalConfig(@Body TerminalConfig terminalConfig);

    /**
     * 获取门店播报配置
     */
    @GET("v4/config/push/getStoreConfig")
    Observable<ResponseList<StoreConfig>> getStoreConfig(@QueryMap Map<String,Object> map);

    /**
     * 设置门店播报配置
     */
    @POST("v4/config/push/setStoreConfig")
    Observable<StringResponse> setStoreConfig(@Body StoreConfig storeConfig);



    /**
     *  获取操作员播报状态
     */
    @GET("v4/config/push/getOperatorConfig")
    Observable<ResponseList<OperatorConfig>> getOperatorConfig(@QueryMap Map<String,Object> map);

    /**
     * 设置操作员播报状态
     */
    @POST("v4/config/push/setOperatorConfig")
    Observable<StringResponse> setOperatorConfig(@Body OperatorConfig operatorConfig);
}

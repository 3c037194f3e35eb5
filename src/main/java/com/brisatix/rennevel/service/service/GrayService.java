/*
 * Queries server-side switches for the current merchant: an experiment payload by app id, store
 * support as StoreSupportCSBInfo, dialect whitelist membership, the isOpenAppBsc flag, and
 * merchant gray membership and type. Each one is a single GET whose body is converted into the
 * declared model and delivered through an Observable.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.DialectAutoShow;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.push.GrayConfig;
import com.brisatix.rennevel.service.model.MerchantGrayInfo;
import com.brisatix.rennevel.service.model.StoreSupportCSBInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GrayService {
    /**
     * appId is sent as the app_id query value, and the body is parsed as GrayConfig.
     */
    @GET("v4/experiment/getPayload")
    Observable<GrayConfig> getPayload(@Query("app_id") int appId);

    /**
     * The store id goes out as pay_store_id.
     */
    @GET("v4/upayQrcode/paynetC2bAllowed")
    Observable<StoreSupportCSBInfo> isSupportCSB(@Query("pay_store_id") String payStoreId);

    @GET("v4/voicepack/whitelist/exists")
    Observable<DialectAutoShow> checkDialectWhiteList();

    /**
     * Sends no query and gets back only the BooleanResponse wrapper.
     */
    @GET("v4/merchat-management/merchantDisable/isOpenAppBsc")
    Observable<BooleanResponse> isOpenAppBsc();


    /**
     * 判断当前商户是否已经 配置到了灰度
     */
    @GET("v4/merchantGray/isExist")
    Observable<BooleanResponse> isInMerchantGray(@Query("type") int type);


    /**
     * 当前商户配置到灰度 的类型
     */
    @GET("v4/merchantGray/query")
    Observable<MerchantGrayInfo> merchantGrayQuery(@Query("type") int type);
}

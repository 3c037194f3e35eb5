/*
 * Toggles and queries cross-store refunds. The open and close calls are bodyless POSTs that return
 * ApiResponse, and the status query yields an IntegerResponse.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.base.IntegerResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

import api.ApiResponse;

public interface TradeManageService {
    //开启跨店退款
    @POST("v4/tradeManage/openAcrossStoreRefund")
    Observable<ApiResponse> openAcrossStoreRefund();

    //关闭跨店退款
    @POST("v4/tradeManage/closeAcrossStoreRefund")
    Observable<ApiResponse> closeAcrossStoreRefund();

    // 查询是否已开启跨店退款
    @GET("v4/tradeManage/queryAcrossStoreRefundStatus")
    Observable<IntegerResponse> queryAcrossStoreRefundStatus();
}

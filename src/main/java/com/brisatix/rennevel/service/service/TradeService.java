/*
 * Reads trade figures: today's trade info from two different endpoints that share the
 * TodayTradeInfo model, and the latest single transaction from a v3 account-book endpoint. None of
 * the three takes an argument.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.LastTransaction;
import com.brisatix.rennevel.data.model.TodayTradeInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TradeService {
    @GET("v4/trade/getTodayTradeInfo")
    Observable<TodayTradeInfo> getTodayTradeInfo();

    @GET("v4/tradeAnalysis/getTodayTradeStatisticFromKafka")
    Observable<TodayTradeInfo> getTodayTradeInfoFromV4();

    @GET("v3/accountbook/transaction/queryLatestOne")
    Observable<LastTransaction> queryLastTransaction();
}

/*
 * Fetches the merchant's withdraw split configuration with a single form-encoded POST.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WalletService {

    @FormUrlEncoded
    @POST("V2/Wallet/getMerchantWithdrawSplitConfig")
    Observable<WithdrawSplitConfig> getMerchantWithdrawSplitConfig(@Field("ignore") boolean ignore);
}

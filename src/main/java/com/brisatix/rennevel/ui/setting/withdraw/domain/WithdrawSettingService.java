/*
 * Retrofit interface for the withdraw-setting endpoints; each call returns an RxJava Observable.
 * Form-encoded POSTs send their arguments as fields, GETs send them as query parameters, and the
 * mode change sends its request object as the body. Calls declared with Observable<Object> return
 * a body that is not mapped to any model here.
 */
package com.brisatix.rennevel.ui.setting.withdraw.domain;

import com.brisatix.rennevel.ui.setting.withdraw.domain.model.NoticeSetting;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoShow;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoText;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawModeChangeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WithdrawSettingService {
    /**
     * Shares its path with the GET below; only the HTTP method tells reading the setting apart
     * from updating it.
     */
    @FormUrlEncoded
    @POST("V2/Withdraw/noticeSetting")
    Observable<NoticeSetting> updateNoticeSetting(@Field("merchantId") String merchantId, @Field("push") boolean push);

    @GET("V2/Withdraw/noticeSetting")
    Observable<NoticeSetting> noticeSetting(@Query("merchantId") String merchantId);

    @POST("v4/merchant/withdrawMode/changeMerchantWithdrawModeV2")
    Observable<Object> withdrawModeChange(@Body WithdrawModeChangeRequest withdrawModeChangeRequest);

    /**
     * Enable and disable have separate paths, yet both send an enable field whose value the caller
     * supplies.
     */
    @FormUrlEncoded
    @POST("V2/Wallet/enableMerchantWithdrawSplitConfig")
    Observable<Object> enableMerchantWithdrawSplitConfig(@Field("enable") Boolean enable);

    @FormUrlEncoded
    @POST("V2/Wallet/disableMerchantWithdrawSplitConfig")
    Observable<Object> disableMerchantWithdrawSplitConfig(@Field("enable") Boolean enable);

    @GET("v4/withdraw/auto/show")
    Observable<WithdrawAutoShow> withdrawAutoShow();

    @GET("v4/withdraw/auto/text")
    Observable<WithdrawAutoText> withdrawAutoText();
}

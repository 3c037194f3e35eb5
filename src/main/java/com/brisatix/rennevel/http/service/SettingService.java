/*
 * Reads and writes user settings, the merchant withdraw split configuration and the compact
 * account book switch. Reads use GET and writes use form-encoded POST. For example,
 * compactAccountBook uses one path for both the GET and the POST.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SettingService {

    @GET("V2/UserSettings/list")
    Observable<UserSetting> getUserSettings();

    /**
     * Both type and value are sent as strings, so callers must turn other setting values into text
     * before calling.
     */
    @FormUrlEncoded
    @POST("V2/UserSettings/set")
    Observable<List> setUserSetting(@Field("type") String type, @Field("value") String value);

    /**
     * The ignore flag is a primitive boolean, so it is always sent, as true or false.
     */
    @FormUrlEncoded
    @POST("V2/Wallet/getMerchantWithdrawSplitConfig")
    Observable<WithdrawSplitConfig> getMerchantWithdrawSplitConfig(@Field("ignore") boolean ignore);

    /**
     * enable is a boxed Boolean here and in the two calls below; Retrofit leaves a null field out
     * of the form body instead of sending it.
     */
    @FormUrlEncoded
    @POST("V2/Wallet/enableMerchantWithdrawSplitConfig")
    Observable<Object> enableMerchantWithdrawSplitConfig(@Field("enable") Boolean enable);

    @FormUrlEncoded
    @POST("V2/Wallet/disableMerchantWithdrawSplitConfig")
    Observable<Object> disableMerchantWithdrawSplitConfig(@Field("enable") Boolean enable);

    @GET("v3/setting/compactAccountBook")
    Observable<CompactAccountBook> getCompactAccountBook();

    @FormUrlEncoded
    @POST("v3/setting/compactAccountBook")
    Observable<BooleanResponse> setCompactAccountBook(@Field("enable") Boolean enable);
}

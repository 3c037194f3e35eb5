/*
 * Declares Retrofit calls that read and change one on/off status at V2/AppPush/activityStatus.
 */
package com.brisatix.rennevel.ui.setting.sound.domain.service;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * A GET returns the status wrapped in a BooleanResponse, and a form-encoded POST to the same path
 * sends the new boolean as the activityStatus field.
 */
public interface AppPushService {

    /**
     *获取用户语音播报功能开关状态
     */
    @GET("V2/AppPush/activityStatus")
    Observable<BooleanResponse> getActivityStatus();

    /**
     * 更新语音播报开关
     */
    @POST("V2/AppPush/activityStatus")
    @FormUrlEncoded
    Observable<Object> updateActivityStatus(
            @Field("activityStatus") boolean isOpen);
}

/*
 * Groups the push-channel calls: reading and updating an activity flag, binding and unbinding a
 * client id for push targets and MQTT, registering a device fingerprint, acknowledging a voice
 * push task, and a keepalive. The bind and unbind calls share the appId, appKey and client_id form
 * field names. The keepalive sends a DeviceStatus object as its body instead of form fields.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.BindTargetResult;
import com.brisatix.rennevel.data.model.DeviceStatus;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.login.domain.model.UserTokenInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushService {

    //活动状态获取
    @GET("V2/AppPush/activityStatus")
    Observable<BooleanResponse> getActivityStatus();

    //活动状态更新
    @FormUrlEncoded
    @POST("V2/AppPush/activityStatus")
    Observable<Object> updateActivityStatus(@Field("activityStatus") boolean activityStatus);

    @FormUrlEncoded
    @POST("V2/Push/unBindTarget")
    Observable<BooleanResponse> unbindTarget(@Field("client_id") String clientId);

    /**
     * Differs from bindMQTT only by the extra os_version field and the path it posts to.
     */
    @FormUrlEncoded
    @POST("v3/push/bindTarget")
    Observable<BindTargetResult> bindTarget(@Field("appId") String appId,
                                            @Field("appKey") String appKey,
                                            @Field("client_id") String client_id,
                                            @Field("device_type") String deviceType,
                                            @Field("os_version") String osVersion
    );

    @FormUrlEncoded
    @POST("v6/appUser/setPushConfig")
    Observable<UserTokenInfo> setPushConfig(@Field("device_fingerprint") String deviceFingerprint, @Field("client_id") String clientId);

    /**
     * The task_id goes in the query string of a GET, and a null taskId leaves the key off the URL.
     */
    @GET("v4/aop/v1/updateVoicePush")
    Observable<BooleanResponse> updateVoicePush(@Query("task_id") String taskId);

    /**
     * The DeviceStatus object is converted into the body by the configured converter, and the
     * reply is left untyped as Object.
     */
    @POST("v4/push/keepalive")
    Observable<Object> keepalive(@Body DeviceStatus deviceStatus);

    @FormUrlEncoded
    @POST("v3/push/bindMQTT")
    Observable<BindTargetResult> bindMQTT(@Field("appId") String appId,
                                          @Field("appKey") String appKey,
                                          @Field("client_id") String client_id,
                                          @Field("device_type") String deviceType
    );

    @FormUrlEncoded
    @POST("v3/push/unBindMQTT ")
    Observable<BooleanResponse> unBindMQTT(@Field("appId") String appId,
                                   @Field("appKey") String appKey,
                                   @Field("client_id") String client_id
    );
}

/*
 * Wraps the push backend's HTTP endpoints as RxJava Observables: registering a device for a client
 * id, binding a channel and vendor token, registering for MQTT, refreshing the MQTT token and
 * uploading device info. Each public method defers to a private builder that wraps one POST
 * through BrisatixHttpClient in Observable.create with a NetworkRetryPolicy. A private post method
 * adapts the client's three callbacks to the emitter. URLs are joined from BrisatixPushConfig's
 * stored base URL at request time, and one shared instance keeps the Context used for both the
 * config and the client.
 */
package com.brisatix.pushservice.pushsdk.http;

import android.content.Context;
import android.os.Build;

import com.brisatix.pushservice.pushsdk.http.core.BrisatixHttpClient;
import com.brisatix.pushservice.pushsdk.http.core.BrisatixObjectParam;
import com.brisatix.pushservice.pushsdk.http.core.BrisatixResponse;
import com.brisatix.pushservice.pushsdk.http.core.BrisatixStringParam;
import com.brisatix.pushservice.pushsdk.model.DeviceInfo;
import com.brisatix.pushservice.pushsdk.model.RegisterMqttResponse;

import app.http.NetworkRetryPolicy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

public class BrisatixPushHttpApi {
    /**
     * Set by the first getInstance call; later calls return it whatever context they pass, so it
     * keeps the first caller's Context.
     */
    public static BrisatixPushHttpApi instance;

    /**
     * Used both to read the base URL from BrisatixPushConfig and as the context handed to
     * BrisatixHttpClient on every post.
     */
    public Context mContext;


    public static final String AccountId = "YOUR_HTTPDNS_ACCOUNT_ID";
    // 接口url
    public static final String API_DEVICE_REGISTER = "/api/v2/device/register";
    public static final String API_BIND_CHANNEL = "/api/v2/device/bind";
    public static final String API_REGISTER_MQTT = "/api/push/registerMqtt";
    public static final String API_REFRESH_MQTT_TOKEN = "/api/push/refreshToken";
    public static final String API_UPLOAD_DEVICE_INFO = "/dc/v1/updateDeviceExtendValue";


    // 请求对应的bag key
    public static final String BAG_KEY_CHANNEl = "CH";

    // cid
    public static final String BAG_KEY_3CID = "CID";

    /**
     * Both values are handed to every NetworkRetryPolicy below, which decides how transport errors
     * are retried using them.
     */
    public static final int RETRY_DELAY_IN_MILL = 1500;
    public static final int MAX_RETRY_TIME = 5;

    public BrisatixPushHttpApi(Context context) {
        this.mContext = context;
    }

    /**
     * Lazily creates the shared instance with no locking; ctx matters only on the call that
     * creates it.
     */
    public static BrisatixPushHttpApi getInstance(Context ctx) {
        if (instance == null) {
            instance = new BrisatixPushHttpApi(ctx);
        }
        return instance;
    }


    /**
     * Reads the base URL from preferences on every call, so a setBaseUrl change applies to the
     * next request; e.g. after setBaseUrl(ctx, 0) the register request goes to
     * PROD_MALAYSIA_BASE_URL followed by API_DEVICE_REGISTER.
     */
    private String fullUrl(String path) {
        return BrisatixPushConfig.getBaseUrl(mContext) + path;
    }

    /**
     * 注册拿到clientID  第一步
     *
     * @param deviceToken 厂商token
     * @param platform    平台
     * @param version     上报的appversion
     * @param sdkVersion  这里是sdk版本号
     */
    public Observable<ClientIdResponse> registerClientId(String deviceToken, String platform, String version, String sdkVersion) {
        // defer builds the retrying Observable per subscriber, so nothing is sent until
        // subscription and each subscriber triggers its own POST.
        return Observable.defer(() -> registerDeviceWithRetry(deviceToken, platform, version, sdkVersion));
    }

    private ObservableSource registerDeviceWithRetry(String deviceToken, String platform, String version, String sdkVersion) throws Exception {
        // create runs postDeviceRegister on every subscription and resubscription, so each retry
        // sends a fresh POST. Only errors passed to onError, or thrown by the post, reach
        // retryWhen. This code never calls onComplete, so the stream ends only by error or
        // disposal.
        return Observable.<ClientIdResponse>create(emitter -> postDeviceRegister(deviceToken, platform, version, sdkVersion, emitter))
                .retryWhen(new NetworkRetryPolicy(MAX_RETRY_TIME, RETRY_DELAY_IN_MILL));
    }

    // 注册拿到clientID请求发送
    private void postDeviceRegister(String deviceToken, String platform, String version, String sdkVersion, ObservableEmitter<ClientIdResponse> emitter) throws Exception {
        // Sends the device token, platform, both versions, the device's Build.BRAND and
        // Build.MODEL, and a fixed mqtt_sdk value of mqtt as string parameters.
        BrisatixHttpClient
                .getInstance()
                .post(mContext,
                        fullUrl(API_DEVICE_REGISTER),
                        new BrisatixResponse<ClientIdResponse>() {
                            @Override
                            public void onSuccess(ClientIdResponse clientIdResponse) {
                                emitter.onNext(clientIdResponse);
                            }

                            @Override
                            public void onFailure(ClientIdResponse clientIdResponse) {
                                // A server-side failure reply is emitted as a normal item, not an
                                // error, so it is not retried and subscribers must inspect the
                                // response to tell it apart from success.
                                emitter.onNext(clientIdResponse);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // Only Throwable failures become errors, and errors are what
                                // retryWhen resubscribes on.
                                emitter.onError(t);
                            }
                        },
                        new BrisatixStringParam("device_token", deviceToken),
                        new BrisatixStringParam("platform", platform),
                        new BrisatixStringParam("sdk_version", sdkVersion),
                        new BrisatixStringParam("version", version),
                        new BrisatixStringParam("brand", Build.BRAND),
                        new BrisatixStringParam("mqtt_sdk", "mqtt"),
                        new BrisatixStringParam("model", Build.MODEL)
                );
    }


    /**
     * 第二步 绑定 channel 及厂商token
     */
    public Observable<ClientIdResponse> bindChannel(String clientId, String channel, String thirdToken) {
        // Same deferred, retried shape as registerClientId, posting client_id, channel and
        // third_token to API_BIND_CHANNEL.
        return Observable.defer(() -> bindChannelWithRetry(clientId, channel, thirdToken));
    }

    private ObservableSource bindChannelWithRetry(String clientId, String channel, String thirdToken) throws Exception {
        // As with registration, each resubscription re-runs postBindChannel and sends a new
        // request.
        return Observable.<ClientIdResponse>create(emitter -> postBindChannel(clientId, channel, thirdToken, emitter))
                .retryWhen(new NetworkRetryPolicy(MAX_RETRY_TIME, RETRY_DELAY_IN_MILL));
    }

    // 绑定渠道请求发送
    private void postBindChannel(String clientId, String channel, String thirdToken, ObservableEmitter<ClientIdResponse> emitter) throws Exception {
        BrisatixHttpClient
                .getInstance()
                .post(mContext,
                        fullUrl(API_BIND_CHANNEL),
                        new BrisatixResponse<ClientIdResponse>() {
                            @Override
                            public void onSuccess(ClientIdResponse clientIdResponse) {
                                emitter.onNext(clientIdResponse);
                            }

                            @Override
                            public void onFailure(ClientIdResponse clientIdResponse) {
                                emitter.onNext(clientIdResponse);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                emitter.onError(t);
                            }
                        },
                        new BrisatixStringParam("client_id", clientId),
                        new BrisatixStringParam("channel", channel),
                        new BrisatixStringParam("third_token", thirdToken)
                );
    }


    /**
     * 第三步 注册mqtt
     */
    public Observable<RegisterMqttResponse> registerMQTT(String appId, String appKey, String clientId) {
        // Posts appId, appKey and client_id to API_REGISTER_MQTT, with the same retry behavior and
        // the same item-on-failure behavior as the calls above.
        return Observable.defer(() -> registerMqttWithRetry(appId, appKey, clientId));
    }

    private ObservableSource registerMqttWithRetry(String appId, String appKey, String clientId) throws Exception {
        return Observable.<RegisterMqttResponse>create(emitter -> postRegisterMqtt(appId, appKey, clientId, emitter))
                .retryWhen(new NetworkRetryPolicy(MAX_RETRY_TIME, RETRY_DELAY_IN_MILL));
    }

    // 注册 mqtt请求发送
    private void postRegisterMqtt(String appId, String appKey, String clientId, ObservableEmitter<RegisterMqttResponse> emitter) throws Exception {
        BrisatixHttpClient
                .getInstance()
                .post(mContext,
                        fullUrl(API_REGISTER_MQTT),
                        new BrisatixResponse<RegisterMqttResponse>() {
                            @Override
                            public void onSuccess(RegisterMqttResponse response) {
                                emitter.onNext(response);
                            }

                            @Override
                            public void onFailure(RegisterMqttResponse response) {
                                emitter.onNext(response);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                emitter.onError(t);
                            }
                        },
                        new BrisatixStringParam("appId", appId),
                        new BrisatixStringParam("appKey", appKey),
                        new BrisatixStringParam("client_id", clientId)
                );
    }


    /**
     * 第四部 mqtt reToken 刷新token
     */
    public Observable<RegisterMqttResponse> refreshMQTTToken(String appId, String appKey, String clientId, String token) {
        // Works like registerMQTT but also sends the current token, and posts to
        // API_REFRESH_MQTT_TOKEN.
        return Observable.defer(() -> refreshMqttTokenWithRetry(appId, appKey, clientId, token));
    }

    private ObservableSource refreshMqttTokenWithRetry(String appId, String appKey, String clientId, String token) throws Exception {
        return Observable.<RegisterMqttResponse>create(emitter -> postRefreshMqttToken(appId, appKey, clientId, token, emitter))
                .retryWhen(new NetworkRetryPolicy(MAX_RETRY_TIME, RETRY_DELAY_IN_MILL));
    }

    // 刷新mqtt token
    private void postRefreshMqttToken(String appId, String appKey, String clientId, String token, ObservableEmitter<RegisterMqttResponse> emitter) throws Exception {
        BrisatixHttpClient
                .getInstance()
                .post(mContext,
                        fullUrl(API_REFRESH_MQTT_TOKEN),
                        new BrisatixResponse<RegisterMqttResponse>() {
                            @Override
                            public void onSuccess(RegisterMqttResponse registerMqttResponse) {
                                emitter.onNext(registerMqttResponse);
                            }

                            @Override
                            public void onFailure(RegisterMqttResponse response) {
                                emitter.onNext(response);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                emitter.onError(t);
                            }
                        },
                        new BrisatixStringParam("appId", appId),
                        new BrisatixStringParam("appKey", appKey),
                        new BrisatixStringParam("client_id", clientId),
                        new BrisatixStringParam("token", token)
                );
    }

    // 上报device info
    public Observable<BaseResponse> uploadDeviceInfo(String deviceSn, DeviceInfo info) {
        // Sends device_sn, a fixed type of 90 and the DeviceInfo as an object parameter named
        // device_info_map; replies are parsed as the plain BaseResponse type.
        return Observable.defer(() -> uploadDeviceInfoWithRetry(deviceSn, info));
    }

    private ObservableSource uploadDeviceInfoWithRetry(String deviceSn, DeviceInfo info) throws Exception {
        return Observable.<BaseResponse>create(emitter -> postDeviceInfo(deviceSn, info, emitter))
                .retryWhen(new NetworkRetryPolicy(MAX_RETRY_TIME, RETRY_DELAY_IN_MILL));
    }

    // 设备信息上传接口
    private void postDeviceInfo(String deviceSn, DeviceInfo info, ObservableEmitter<BaseResponse> emitter) throws Exception {
        // Unlike the other posts, this one mixes string parameters with a BrisatixObjectParam, so
        // the whole DeviceInfo object travels as one field.
        BrisatixHttpClient
                .getInstance()
                .post(mContext,
                        fullUrl(API_UPLOAD_DEVICE_INFO),
                        new BrisatixResponse<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                emitter.onNext(response);
                            }

                            @Override
                            public void onFailure(BaseResponse response) {
                                emitter.onNext(response);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                emitter.onError(t);
                            }
                        },
                        new BrisatixStringParam("device_sn", deviceSn),
                        new BrisatixStringParam("type", 90),
                        new BrisatixObjectParam<>("device_info_map", info)
                );
    }
}

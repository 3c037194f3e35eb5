/*
 * Lazily holds one process-wide Retrofit client for the camera API and hands out service proxies
 * from it. getRetrofit(Context) must run before createService, because createService reads the
 * retrofit field directly; AppEnvironment.init makes that first call.
 */
package app.camera;

import android.content.Context;

import adapter.RxCallAdapterFactory;
import app.config7.CameraConfig;
import json.JsonConverterFactory;
import app.http.RetrofitClient;
import app.image.gif.DeviceUtils;
import network.signing.SignInterceptor;
import utils.IntentUtils;

public class ApiClient{
    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to other
     * threads once it is published.
     */
    public static volatile ApiClient instance;

    public RetrofitClient retrofit;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public <S> S createService(Class<S> service) {
        // Throws NullPointerException if getRetrofit has not yet built the client.
        return retrofit.createService(service);
    }

    public RetrofitClient getRetrofit(Context context) {
        // Built only once; later calls reuse it and ignore the context argument.
        if (retrofit == null) {
            // Every request passes through SignInterceptor with client version, device id, a
            // device-model flag ("2" on MTK6580 devices, otherwise "1") and os_type "0". The
            // application context keeps this long-lived client from referencing an Activity.
            retrofit = new RetrofitClient
                    .RetrofitClientBuilder()
                    .setBaseUrl(CameraConfig.apiBaseUrl)
                    .addInterceptor(new SignInterceptor
                            .Builder()
                            .addParam("client_version", IntentUtils.getVersionName(context.getApplicationContext()))
                            .addParam("deviceId", DeviceUtils.getDeviceId2())
                            .addParam("device_model", DeviceUtils.isMtk6580Device ? "2" : "1")
                            .addParam("os_type", "0")
                            .build())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxCallAdapterFactory.create())
                    .build(context.getApplicationContext());
        }
        return retrofit;
    }
}

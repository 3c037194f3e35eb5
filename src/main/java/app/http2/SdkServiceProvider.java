/*
 * Builds the app's shared OkHttpClient and Retrofit instance once, in the singleton's constructor.
 * The client adds common parameters and a header, rewrites each request through
 * EnvConfig.toServer, and logs bodies when HttpEnv.logEnabled is set. It also records request
 * headers for error reporting and applies either pinned or default SSL settings. Because the
 * constructor reads the static baseUrl, certificates and pinningEnabled, their setters only take
 * effect when called before the first getInstance. The provider also owns a 10 MiB HttpDiskCache.
 */
package app.http2;

import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import app.http.HttpErrorReporter;

import app.image.gif.DeviceUtils;

import app.terminal2.TerminalType2;

import adapter.RxCallAdapterFactory;

import interceptor.CommonParamsInterceptor;

import httpconverter.ResponseConverterFactory;

import com.brisatix.http.HttpEnv;
import com.brisatix.http.interceptor.HttpLoggerInterceptor;
import com.brisatix.util.app.BaseApplication;

import ssl.SslHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

import utils.IntentUtils;

import prefs.PreferenceStore;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class SdkServiceProvider {

    /**
     * Preference key under which setHapiHost saves the domain and getHapiHost reads it.
     */
    public static final String DOMAIN_KEY = "hillsDomain";
    public static final int READ_TIMEOUT_SECONDS = 30;
    public static final int WRITE_TIMEOUT_SECONDS = 120;
    public static final int CONNECT_TIMEOUT_SECONDS = 20;

    public final HttpDiskCache diskCache;

    public static volatile SdkServiceProvider instance;

    /**
     * Only setHapiHost assigns it, and it must hold a URL before construction:
     * Retrofit.Builder.baseUrl throws on null and rejects a base URL whose path does not end in
     * "/".
     */
    public static String baseUrl;

    /**
     * Certificate files handed to SslHelper.getSslPair when pinning is on.
     */
    public static List<String> certificates = Arrays.asList("certs/api-host.example.cer");
    public static boolean pinningEnabled = true;

    /**
     * Reads the persisted domain from preferences, not the static baseUrl field.
     */
    public static String getHapiHost() {
        return PreferenceStore.getInstance().getString(DOMAIN_KEY);
    }

    public static SdkServiceProvider getInstance() {
        if (instance == null) {
            synchronized (SdkServiceProvider.class) {
                if (instance == null) {
                    instance = new SdkServiceProvider();
                }
            }
        }

        return instance;
    }

    public static void setTrustedCerts(List<String> certificates) {
        SdkServiceProvider.certificates = certificates;
    }

    /**
     * Sets the in-memory baseUrl and persists the domain; the result is whatever
     * PreferenceStore.putString reports.
     */
    public static boolean setHapiHost(String domain) {
        baseUrl = domain;
        return PreferenceStore.getInstance().putString(DOMAIN_KEY, domain);
    }

    public static void setCustomSslEnabled(boolean pinningEnabled) {
        SdkServiceProvider.pinningEnabled = pinningEnabled;
    }

    public Retrofit retrofit;

    public OkHttpClient client;

    public SdkServiceProvider() {
        // 10 * 1024 * 1024 = 10485760 bytes of disk for cached responses.
        diskCache = new HttpDiskCache(BaseApplication.getInstance(), 10 * 1024 * 1024);

        Dispatcher dispatcher = new Dispatcher();
        // Allows 10 concurrent requests per host on devices with more than four CPU cores running
        // Lollipop or later, otherwise 5, which is OkHttp's default.
        dispatcher.setMaxRequestsPerHost(DeviceUtils.getCpuCount() > 4 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 5);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor
                        .Builder()
                        .addParam("client_version", IntentUtils.getVersionName(BaseApplication.getInstance()))
                        .addParam("deviceId", DeviceUtils.getDeviceId2())
                        .addParam("device_model", TerminalType2.currentType())
                        .addParam("os_type", "0")
                        .addHeader("Shouqianba-Hills-Client", "sample-app-native")
                        .setCallback(new CommonParamsInterceptor.Callback() {
                            @Override
                            public void onParams(String token, Map<String, String> queryParameterNames) {
                                // Stores each request's parameters in HttpErrorReporter's shared
                                // map under the key the interceptor passes; reportResponse later
                                // reads a "timestamp" entry from this map to compute latency.
                                HttpErrorReporter.getRequestParams().put(token, queryParameterNames);
                            }
                        })
                        .build()
                )
                .addInterceptor(chain -> chain.proceed(app.config4.EnvConfig.toServer(chain.request())))
                .addInterceptor(new HttpLoggerInterceptor().setLevel(HttpEnv.logEnabled ? HttpLoggerInterceptor.Level.BODY : HttpLoggerInterceptor.Level.NONE)
                )
                .retryOnConnectionFailure(true)
                .dispatcher(dispatcher);
        // timeout
        builder
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        builder.eventListener(new EventListener() {
            @Override
            public void requestHeadersEnd(Call call, Request request) {
                super.requestHeadersEnd(call, request);
                // The key comes from call.request(), the request as first submitted, while the
                // headers come from request, the one actually sent after interceptors ran.
                HttpErrorReporter.getRequestHeaders().put(call.request().url().toString(), request.headers().toString());
            }

            @Override
            public void responseHeadersEnd(Call call, Response response) {
                super.responseHeadersEnd(call, response);
            }
        });

        Pair pair;
        // With pinning on, the SSL pair is built from the certificate files and the hostname
        // verifier from baseUrl's host; otherwise SslHelper's defaults are used.
        if (pinningEnabled) {
            pair = SslHelper.getSslPair(BaseApplication.getInstance(), certificates);
            builder.hostnameVerifier(SslHelper.getHostnameVerifier(Uri.parse(baseUrl).getHost()));
        } else {
            pair = SslHelper.getDefaultSslPair();
            builder.hostnameVerifier(SslHelper.getDefaultHostnameVerifier());
        }

        // builder.sslSocketFactory is skipped when the helper returns null.
        if (pair != null) {
            builder.sslSocketFactory((SSLSocketFactory) pair.first, (X509TrustManager) pair.second);
        }

        client = builder
                .build();

        // Runs after client is built, since the Retrofit instance is bound to it.
        initRetrofit();
    }

    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public HttpDiskCache getDiskCache() {
        return diskCache;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Calling this again replaces retrofit with one built from the current baseUrl. Services
     * created earlier by createService stay bound to the old instance.
     */
    public void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .build();
    }

}

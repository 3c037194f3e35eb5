/*
 * Builds one shared OkHttp client and a Retrofit instance on top of it, and offers static helpers
 * for JSON bodies, UTF-8 Base64 encoding and an Authorization header. Every request first passes
 * through a logger that logs bodies only when EnvConfig.effectiveNonProd is set. It then passes
 * through an interceptor that applies HTTP DNS and sets a JSON Content-Type. Retrofit uses
 * EnvConfig.upayHost as its base URL, an Rx call adapter and Gson conversion.
 */
package app.jaltalio.api;

import app.config4.EnvConfig;
import app.http.HttpDnsResolver;
import adapter.RxCallAdapterFactory;
import codec.Base64Utils;

import com.brisatix.http.interceptor.HttpLoggerInterceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端
 */
public class NetworkClient {

    /**
     * Timeouts are in seconds and are applied to the builder below.
     */
    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 120;
    public static final int CONNECT_TIMEOUT = 20;

    public static NetworkClient instance;

    public final OkHttpClient okHttpClient;
    public final Retrofit retrofit;


    public NetworkClient() {
        okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new HttpLoggerInterceptor().setLevel(EnvConfig.effectiveNonProd ?
                        HttpLoggerInterceptor.Level.BODY : HttpLoggerInterceptor.Level.NONE))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        // DNS resolution runs before the header is added, so the rewritten request
                        // is the one that carries the JSON Content-Type.
                        originalRequest = HttpDnsResolver.getInstance().applyHttpDns(originalRequest);

                        // header replaces any existing Content-Type value rather than adding a
                        // second one.
                        Request request = originalRequest.newBuilder()
                                .header("Content-Type","application/json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(EnvConfig.upayHost)
                .client(okHttpClient)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 创建json生成的请求体
     */
    public static RequestBody createJsonRequestBody(String json) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(mediaType, json);
    }

    /**
     * 将内容按UTF-8编码后进行base64
     */
    public static String encodeContent(String str) {
        return Base64Utils.encode(str.getBytes(StandardCharsets.UTF_8));
    }


    /**
     * 构建签名请求头
     */
    public static Map<String, String> buildAuthHeaders(String sn, String sign) {
        Map<String, String> header = new HashMap<>();
        // The value is sn and sign joined by one space; for example, sn "A1" and sign "xyz" give
        // "A1 xyz".
        header.put("Authorization", sn + " " + sign);
        return header;
    }


    /**
     * 获取网络客户端单例
     */
    public static NetworkClient getInstance() {
        // The outer check skips the lock once the client is built. The inner check stops a thread
        // that waited on the lock from building a second client.
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }


    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}

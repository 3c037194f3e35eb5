/*
 * Shares one ApiClient that builds Retrofit instances over an OkHttp client set up by init. init
 * must run before createRetrofit, because createRetrofit reads okHttpClient and baseUrl, which
 * stay null until then. The OkHttp client gets a 40-second read timeout, the connectTimeout
 * field's 20 seconds, and a ProgressInterceptor bound to the given Context.
 */
package app.http;

import android.content.Context;

import app.download.ProgressInterceptor;
import httpconverter.ResponseConverterFactory;
import adapter.RxCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public class ApiClient {
    public final String className = ApiClient.class.getName();
    public final int connectTimeout = 20;
    public OkHttpClient.Builder clientBuilder;
    public OkHttpClient okHttpClient;
    public String baseUrl;


    public static ApiClient getInstance() {
        return Holder.getInstance();
    }

    public Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build();


    }

    /**
     * Each call replaces the builder and client, so Retrofit instances created earlier keep the
     * previous client.
     */
    public void init(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(40, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new ProgressInterceptor(context));
        okHttpClient = clientBuilder.build();
    }

    public ApiClient() {
    }


    /**
     * The JVM creates INSTANCE when Holder is first used, so creation is lazy and needs no
     * explicit locking.
     */
    public static class Holder {
        public static final ApiClient INSTANCE = new ApiClient();

        public static ApiClient getInstance() {
            return Holder.INSTANCE;
        }
    }
}

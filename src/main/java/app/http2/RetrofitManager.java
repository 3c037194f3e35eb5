/*
 * Keeps one RetrofitClient, built by init with the given base URL, Gson conversion and Rx call
 * adapters, and hands out its OkHttpClient. init must run before getClient, which otherwise reads
 * a null retrofitClient.
 */
package app.http2;

import android.content.Context;

import app.http.RetrofitClient;

import adapter.RxCallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class RetrofitManager {

    public RetrofitClient retrofitClient;

    public static RetrofitManager instance;

    public RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return retrofitClient.getClient();
    }

    /**
     * Each call replaces the previous RetrofitClient, so later getClient calls return the new
     * client.
     */
    public void init(Context context, String baseUrl) {
        retrofitClient = new RetrofitClient.RetrofitClientBuilder()
                .setBaseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build(context);
    }
}

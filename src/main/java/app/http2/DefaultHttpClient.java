package app.http2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The plain OkHttp client for requests that go to no host of the app's own services (page
 * bundles, third-party hosts): no session headers or signing.
 */
public class DefaultHttpClient {
    private static final DefaultHttpClient INSTANCE = new DefaultHttpClient();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static DefaultHttpClient getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}

package httpclient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A plain HTTP client for hosts outside the app's domains: no signing, no user identity, default
 * TLS, the same timeouts as the API client.
 */
public class ClientProvider {

    public static volatile ClientProvider instance;

    public final OkHttpClient client;

    public ClientProvider() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    public static ClientProvider getInstance() {
        if (instance == null) {
            synchronized (ClientProvider.class) {
                if (instance == null) {
                    instance = new ClientProvider();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}

package sdk;

import android.app.Application;

import app.http2.SdkServiceProvider;

/**
 * Sets up the app's service SDK once the HTTP client is ready (HttpStartTask): it keeps the API
 * host the SDK calls and builds the SDK's own client (SdkServiceProvider).
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private Application application;
    private String apiHost;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String apiHost) {
        this.application = application;
        this.apiHost = apiHost;
        SdkServiceProvider.getInstance();
    }

    public String getApiHost() {
        return apiHost;
    }
}

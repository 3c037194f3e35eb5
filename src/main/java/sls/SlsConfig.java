package sls;

import android.content.Context;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.brisatix.util.app.BaseApplication;

/**
 * Where the app's logs go: the log service endpoint (system property rennevel.sls.endpoint, or
 * the app's log host), the access keys (system properties rennevel.sls.key and
 * rennevel.sls.secret, none by default) and the topic of every group.
 */
public class SlsConfig {

    public static final String DEFAULT_ENDPOINT = "https://log.payapp.example";
    public static final String TOPIC = "android";

    public static SlsConfig instance;

    public final ClientConfiguration clientConfiguration = new ClientConfiguration();

    public static synchronized SlsConfig getInstance() {
        if (instance == null) {
            instance = new SlsConfig();
        }
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }

    public String getEndpoint() {
        return System.getProperty("rennevel.sls.endpoint", DEFAULT_ENDPOINT);
    }

    public CredentialProvider getCredentialProvider() {
        return new PlainTextAKSKCredentialProvider(System.getProperty("rennevel.sls.key", ""),
                System.getProperty("rennevel.sls.secret", ""));
    }

    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }

    public String getTopic() {
        return TOPIC;
    }
}

/*
 * Process-wide settings holder for environment name, client credentials and an optional token
 * source, configured through chained setters that each return the same instance. init(Context)
 * builds the shared Retrofit client in ApiClient, so it must run before CameraRepository creates
 * its service.
 */
package app.camera;

import android.content.Context;

/**
 * 参数设置
 */
public class AppEnvironment {
    public static final String ENV_PROD = "prod";
    public static final String ENV_TEST = "test";

    public static AppEnvironment instance;

    /**
     * Stays ENV_TEST until setEnvironment is called.
     */
    public String environment = ENV_TEST; //环境，prod/预发布/test/测试
    public String clientId;
    public String clientSecret;
    public TokenProvider tokenProvider;

    public static AppEnvironment getInstance() {
        if (instance == null) {
            synchronized (AppEnvironment.class) {
                if (instance == null) {
                    instance = new AppEnvironment();
                }
            }
        }
        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getEnvironmentName() {
        // Any value other than "test", including null or ENV_PROD, reports "RELEASE".
        if (ENV_TEST.equals(environment)) {
            return "TEST";
        } else {
            return "RELEASE";
        }
    }

    public String getToken() {
        // Returns null when no provider has been set, so callers must handle a missing token.
        if (tokenProvider != null)
            return tokenProvider.getToken();
        return null;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        ApiClient.getInstance().getRetrofit(context);
    }

    /**
     * 设置凭证
     *
     * @param clientId     客户号
     * @param clientSecret 秘钥
     */
    public AppEnvironment setCredentials(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        return this;
    }

    /**
     * 设置环境
     *
     * @param environment 环境，prod/预发布/test/测试
     */
    public AppEnvironment setEnvironment(String environment) {
        this.environment = environment;
        return this;
    }

    public AppEnvironment setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
        return this;
    }

    /**
     * Queried on every getToken call; AppEnvironment never caches the result.
     */
    public interface TokenProvider {
        String getToken();
    }
}

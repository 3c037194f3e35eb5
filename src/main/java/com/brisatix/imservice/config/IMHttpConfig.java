package com.brisatix.imservice.config;

import java.util.List;

import lombok.Data;
import okhttp3.Interceptor;

/**
 * How the IM client reaches the IM HTTP API: the API host (EnvConfig's, so rennevel.server
 * points it elsewhere), the app's interceptor (signing, token) and the certificates to pin.
 */
@Data
public class IMHttpConfig {

    public enum Env {
        TEST,
        PROD
    }

    private Env env = Env.PROD;
    private String host;
    private Interceptor interceptor;
    private List<String> certificates;

    /**
     * The Retrofit base URL: the host with one trailing slash, as the API's relative paths need.
     */
    public String getBaseUrl() {
        return host == null || host.endsWith("/") ? host : host + "/";
    }
}

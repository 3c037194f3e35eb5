/*
 * Configures the HTTP layer, mostly by writing to process-wide static state. Builder collects the
 * debug and log flags; build(application) stores the application and calls the constructor, which
 * copies the flags into HttpEnv. The instance methods forward hosts, domain, SSL and interceptor
 * settings to HttpClientManager and HttpConfigManager. Because that state is static, building a
 * second client overwrites the environment flags set by the first.
 */
package com.brisatix.http;

import app.http.HttpClientManager;
import app.http.HttpConfigManager;
import app.http.HttpConfig;

import android.app.Application;

import netlog.NetworkLogger;

import java.util.List;

public class HttpClient {

    /**
     * The Application passed to Builder.build; it is the only state held by an instance.
     */
    public final Application application;

    public static String getVersion() {
        return HttpClientManager.getDomain();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null config is ignored; any other config is handed to the shared HttpConfigManager
     * instance.
     */
    public void addInterceptor(HttpConfig callback) {
        if (callback != null) {
            HttpConfigManager.getInstance().apply(callback);
        }
    }

    public void init() {
        // provide a default logger config
        if (NetworkLogger.getState() == 0) {
            NetworkLogger.setConfig(new NetworkLogger.NetworkConfigBuilder());
        }
    }

    public void setHosts(List<String> hosts) {
        HttpClientManager.setTrustedCerts(hosts);
    }

    /**
     * Returns HttpClientManager's result for the given host unchanged.
     */
    public boolean setDomain(String host) {
        return HttpClientManager.setDomain(host);
    }

    public void setSecure(Boolean secure) {
        HttpClientManager.setLogEnabled(secure);
    }

    public void setCustomSslEnabled(boolean enabled) {
        HttpClientManager.setCustomSslEnabled(enabled);
    }

    public static final class Builder {

        public Application application;

        public boolean debug;

        public boolean logEnabled;

        /**
         * Static accessors read the builder's fields; the HttpClient constructor uses them.
         */
        public static Application getApplication(Builder builder) {
            return builder.application;
        }

        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        public static boolean isLogEnabled(Builder builder) {
            return builder.logEnabled;
        }

        /**
         * Fills in the application last, so the Application passed here is the one the client
         * keeps.
         */
        public HttpClient build(Application application) {
            this.application = application;
            return new HttpClient(this);
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

    }

    public HttpClient(Builder builder) {
        this.application = Builder.getApplication(builder);
        // Any debug value other than true maps to PROD, which HttpEnv.setEnv turns into debugMode
        // false.
        HttpEnv.setEnv(Builder.isDebug(builder) ? HttpEnv.Env.DEBUG : HttpEnv.Env.PROD);
        HttpEnv.logEnabled = Builder.isLogEnabled(builder);
    }

}

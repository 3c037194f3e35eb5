/*
 * Bundles the network, DNS, interceptor, cache listener, host and log settings that
 * HttpConfigManager.apply copies into the shared configuration. Callers set values on the nested
 * Builder in any order and then call build, which copies each field into a new HttpConfig. Values
 * left unset stay null, and HttpClientManager skips a null ApiInterceptor or DnsInterceptor when
 * it assembles its client.
 */
package app.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.EventListener;
import httpcore.ApiInterceptor;
import httpcore.DnsInterceptor;
import httpcore.HostConfig;
import httpcore.LogConfig;
import httpcore.NetworkConfig;
import okhttp3.Interceptor;

public class HttpConfig {
    public NetworkConfig networkConfig;
    public DnsInterceptor dnsInterceptor;
    public ApiInterceptor interceptor;
    public EventListener cacheConfig;
    public HostConfig hostConfig;
    public LogConfig logConfig;
    /**
     * Starts as an empty list, so a config with no extras still returns a non-null list to
     * iterate.
     */
    public List<Interceptor> extraInterceptors = new ArrayList<>();
    
    public HttpConfig() {

    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public DnsInterceptor getDnsInterceptor() {
        return dnsInterceptor;
    }

    public ApiInterceptor getInterceptor() {
        return interceptor;
    }

    public List<Interceptor> getExtraInterceptors() {
        return extraInterceptors;
    }

    public EventListener getCacheConfig() {
        return cacheConfig;
    }

    public HostConfig getHostConfig() {
        return hostConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public static class Builder {
        public NetworkConfig networkConfig;
        public DnsInterceptor dnsInterceptor;
        public ApiInterceptor interceptor;
        public EventListener cacheConfig;
        public HostConfig hostConfig;
        public LogConfig logConfig;
        public List<Interceptor> extraInterceptors = new ArrayList<>();

        public Builder setNetworkConfig(NetworkConfig networkConfig) {
            this.networkConfig = networkConfig;
            return this;
        }

        public Builder setDnsInterceptor(DnsInterceptor interceptor) {
            this.dnsInterceptor = interceptor;
            return this;
        }

        public Builder setInterceptor(ApiInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setCacheConfig(EventListener cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder setHostConfig(HostConfig hostConfig) {
            this.hostConfig = hostConfig;
            return this;
        }

        public Builder setLogConfig(LogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }


        /**
         * Each call appends, so duplicates are kept and the interceptors reach the client in
         * insertion order.
         */
        public Builder addExtraInterceptor(Interceptor interceptor) {
            this.extraInterceptors.add(interceptor);
            return this;
        }


        /**
         * The Builder's own extraInterceptors list is handed over, not copied, so
         * addExtraInterceptor after build also changes the built config, and two configs built
         * from one Builder share that list.
         */
        public HttpConfig build() {
            HttpConfig config = new HttpConfig();
            config.networkConfig = this.networkConfig;
            config.interceptor = this.interceptor;
            config.dnsInterceptor = this.dnsInterceptor;
            config.hostConfig = this.hostConfig;
            config.logConfig = this.logConfig;
            config.cacheConfig = this.cacheConfig;
            config.extraInterceptors = this.extraInterceptors;
            return config;
        }
    }
}

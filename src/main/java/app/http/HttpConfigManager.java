/*
 * Holds the process-wide HTTP configuration that HttpClientManager reads when it builds its
 * client. apply copies every field from an HttpConfig and replaces earlier values, including with
 * nulls for anything the config left unset. HttpClientManager reads these values in its
 * constructor, so apply must run before that client is first created or recreated.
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

public class HttpConfigManager {
    public NetworkConfig networkConfig;
    public DnsInterceptor dnsInterceptor;
    public ApiInterceptor interceptor;
    public EventListener cacheConfig;
    public HostConfig hostConfig;
    public LogConfig logConfig;
    public List<Interceptor> extraInterceptors = new ArrayList<>();
    public static HttpConfigManager instance;

    public static HttpConfigManager getInstance() {
        if (instance == null) {
            instance = new HttpConfigManager();
        }
        return instance;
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

    public void apply(HttpConfig config) {
        networkConfig = config.getNetworkConfig();
        interceptor = config.getInterceptor();
        dnsInterceptor = config.getDnsInterceptor();
        hostConfig = config.getHostConfig();
        logConfig = config.getLogConfig();
        cacheConfig = config.getCacheConfig();
        // The list object is shared with the config rather than copied, so later additions through
        // that config's Builder show up here too.
        extraInterceptors = config.getExtraInterceptors();
    }
}

/*
 * Maps host names to cached IP addresses and can rewrite a request to target that IP directly,
 * keeping the original name in the Host header. lookupIp and applyHttpDns both read ipCache; with
 * no non-empty entry they fall back to the host name or return the request unchanged.
 * isProxyEnabled reports whether both a proxy host and a proxy port are configured.
 */
package app.http;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import okhttp3.Request;
import text.StringUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsResolver {
    public static final String TAG = "e";
    public ConcurrentHashMap<String, String> ipCache = new ConcurrentHashMap<>();
    public long lastUpdate;

    public static HttpDnsResolver instance;

    public static synchronized HttpDnsResolver getInstance() {
        if (instance == null) {
            instance = new HttpDnsResolver();
        }
        return instance;
    }

    /**
     * Ice Cream Sandwich and later read the JVM proxy properties, older releases use
     * android.net.Proxy; a missing port defaults to -1, which counts as no proxy, and a
     * non-numeric port makes parseInt throw.
     */
    public final boolean isProxyEnabled(Context context) {
        int port;
        String host;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            port = Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        return !(host == null || port == -1);
    }

    public String lookupIp(String host) {
        String result = ipCache.get(host);
        if (StringUtils.isEmpty(result)) {
            return host;
        } else {
            return result;
        }
    }

    public void prefetch(Context context, List<String> prefetchedHosts, boolean fetchNow) {

    }

    public Request applyHttpDns(Request request) {
        String url = request.url().host();

        String ipAddress = ipCache.get(url);
        if (!StringUtils.isEmpty(ipAddress)) {

            ipCache.put(url, ipAddress);
            Request.Builder builder = request.newBuilder();
            // Any exception while rebuilding the URL or headers is swallowed, and the original
            // request is returned.
            try {
                timber.log.Timber.tag(TAG).d("use HttpDNS result for domain: " + url + "; ip = " + ipAddress);
                //用IP替换域名，并通过Host头保留原域名
                builder.url(request.url().newBuilder().host(ipAddress).build());
                builder.headers(request.headers().newBuilder().set("Host", url).build());
                request = builder.build();
            } catch (Exception ignored) {

            }
        } else {
            timber.log.Timber.tag(TAG).d("use original DNS policy for domain %s", url);
        }

        return request;
    }
}

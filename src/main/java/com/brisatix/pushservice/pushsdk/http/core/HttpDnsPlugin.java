/*
 * A NetworkPlugin that routes requests through the HttpDNS library. prepare configures the HttpDNS
 * service from a config map. preSendHook then opens each URL connection against the resolved IP
 * with the original Host header, and falls back to normal DNS when no IP comes back. A degradation
 * filter makes HttpDNS back off whenever a system proxy is detected. prepare must run before
 * preSendHook, because the hook uses the service that prepare creates.
 */
package com.brisatix.pushservice.pushsdk.http.core;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import logging.Logger;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.ILogger;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.brisatix.pushservice.pushsdk.http.BrisatixPushConfig;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpDnsPlugin implements NetworkPlugin {

    public HttpDnsService httpdns;
    public Map<String, String> presetIPs; // 预配置的域名IP对应关系

    public final static String TAG = "HttpDnsPlugin";

    public Context mContext;
    public ArrayList<String> hostList; // 需要预解析的域名列表

    /**
     * When an IP comes back, the first match of the host in the URL text is replaced by that IP
     * and the Host header carries the original name. A null IP, or an error while building the IP
     * connection, opens the original URL instead, and a failure there returns null.
     */
    @Override
    public URLConnection preSendHook(URL url) {
        URLConnection conn = null;
        String requestHost = url.getHost();//原请求的host
        //通过HttpDns获取IP
        String ip = httpdns.getIpByHostAsync(url.getHost());
        if (ip != null) {
            Logger.forTag(TAG).log("use HttpDNS result for domain: " + requestHost + "; ip = " + ip);
            //通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
            try {
                // replaceFirst treats the host as a regex, where dots match any character; the
                // first match is normally the host right after the scheme.
                URL ipUrl = new URL(url.toString().replaceFirst(requestHost, ip));
                conn = ipUrl.openConnection();
                //设置HTTP请求头Host域
                conn.setRequestProperty("Host", requestHost);
            } catch (Exception e) {
                // 通过ip建连失败时退回原域名请求
                try {
                    return url.openConnection();
                } catch (IOException ex) {
                    return null;
                }
            }
        } else {
            //如果没有通过HTTPDNS拿到IP，则使用原有域名进行请求
            Logger.forTag(TAG).log("use original DNS policy for domain %s", requestHost);
            try {
                conn = url.openConnection();
            } catch (IOException e) {
                return null;
            }
        }

        return conn;
    }




    public static final String KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID";
    public static final String KEY_IP_PRESET = "KEY_IP_PRESET";
    public static final String KEY_PREINIT_DOMAINS = "KEY_DOMAINS";

    /**
     * Expects config to hold KEY_ACCOUNT_ID, KEY_IP_PRESET and KEY_PREINIT_DOMAINS. The domain
     * list must be non-null, and an ArrayList when non-empty, or the isEmpty call and the casts
     * throw.
     */
    @Override
    public void prepare(Context ctx, Map<String, Object> config) {
        this.mContext = ctx;
        httpdns =
                HttpDns.getService(ctx.getApplicationContext(), (String) config.get(KEY_ACCOUNT_ID));
        // HttpDNS log output is routed to Logger only in the debug environment.
        if (BrisatixPushConfig.isDebug(ctx)) {
            HttpDnsLog.setLogger(new ILogger() {
                @Override
                public void log(String msg) {
                    Logger.forTag(TAG).log(msg);
                }
            });
        }

        // 关闭地址过期机制
        httpdns.setExpiredIPEnabled(false);
        // 网络切换后重新预解析
        httpdns.setPreResolveAfterNetworkChanged(true);
        httpdns.setCachedIPEnabled(false);

        presetIPs = (Map<String, String>) config.get(KEY_IP_PRESET);

        // An empty list gets a fresh list and no pre-resolution; a non-empty one is handed to
        // HttpDNS to resolve ahead of use.
        if ((((List<String>) config.get(KEY_PREINIT_DOMAINS)).isEmpty())) {
            hostList = new ArrayList<>();
        } else {
            hostList = (ArrayList<String>) config.get(KEY_PREINIT_DOMAINS);
            if (!hostList.isEmpty()) {
                httpdns.setPreResolveHosts(hostList);
            }

        }
        httpdns.setDegradationFilter(new DegradationFilter() {
            @Override
            public boolean shouldDegradeHttpDNS(String hostName) {
                // Returning true tells HttpDNS to degrade for that host, which this filter does
                // whenever a system proxy is set.
                if (detectIfProxyExist(mContext)) {
                    Logger.forTag(TAG).log("Detect Proxy used. Degrade!");
                    return true;
                }
                return false;
            }
        });
    }

    private boolean detectIfProxyExist(Context context) {
        String host;
        int port;

        //使用不同接口检测系统级网络代理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // On API 14 and above the JVM proxy properties are read; a missing port becomes -1,
            // and a non-numeric one throws NumberFormatException.
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }

        // A proxy counts only when both values are known: e.g. a host set with port 8888 gives
        // true, while a host set with no port gives false.
        if (host == null || port == -1) {
            //未发现被代理
            return false;
        } else {
            //发现被代理
            return true;
        }
    }

}

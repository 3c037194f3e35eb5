// Stand-in for Aliyun HTTPDNS (not served by any registry): resolves hosts with the system resolver (InetAddress)
// in the background and answers from what it has resolved, as the SDK's asynchronous lookup does.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    /**
     * The account ID only keys the cached service here; the real SDK also uses it to authorise its
     * lookups.
     */
    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new SystemResolverService();
            SERVICES.put(accountId, service);
        }
        return service;
    }

    static final class SystemResolverService implements HttpDnsService {
        /** Addresses live this long unless expired addresses may be used. */
        static final long TTL_MILLIS = 60_000L;
        final Map<String, String> ips = new ConcurrentHashMap<>();
        final Map<String, Long> resolvedAt = new ConcurrentHashMap<>();
        final Map<String, Boolean> pending = new ConcurrentHashMap<>();
        final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "httpdns-resolver");
            thread.setDaemon(true);
            return thread;
        });
        volatile boolean expiredIpEnabled;
        volatile DegradationFilter degradationFilter;

        @Override
        public String getIpByHostAsync(String host) {
            if (host == null) {
                return null;
            }
            DegradationFilter filter = degradationFilter;
            if (filter != null && filter.shouldDegradeHttpDNS(host)) {
                return null;
            }
            String ip = ips.get(host);
            Long at = resolvedAt.get(host);
            // Lookups go through the system resolver and expire after the fixed TTL_MILLIS,
            // whereas the real SDK asks Aliyun's HTTP DNS servers and uses the TTL they return.
            boolean expired = at == null || System.currentTimeMillis() - at > TTL_MILLIS;
            if (ip == null || expired) {
                resolve(host);
            }
            return ip != null && (!expired || expiredIpEnabled) ? ip : null;
        }

        void resolve(final String host) {
            if (pending.put(host, Boolean.TRUE) != null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String ip = InetAddress.getByName(host).getHostAddress();
                        ips.put(host, ip);
                        resolvedAt.put(host, System.currentTimeMillis());
                        HttpDnsLog.log("resolved " + host + " -> " + ip);
                    } catch (Exception e) {
                        HttpDnsLog.log("resolve failed for " + host + ": " + e);
                    } finally {
                        pending.remove(host);
                    }
                }
            });
        }

        @Override
        public void setExpiredIPEnabled(boolean enabled) {
            expiredIpEnabled = enabled;
        }

        /**
         * Ignored in this stub, which never re-resolves when the network changes.
         */
        @Override
        public void setPreResolveAfterNetworkChanged(boolean enabled) {
        }

        /**
         * Ignored here, so nothing is persisted across app restarts as the SDK's cache would be.
         */
        @Override
        public void setCachedIPEnabled(boolean enabled) {
        }

        @Override
        public void setPreResolveHosts(ArrayList<String> hostList) {
            for (String host : hostList) {
                resolve(host);
            }
        }

        @Override
        public void setDegradationFilter(DegradationFilter filter) {
            degradationFilter = filter;
        }
    }
}

package app.config4;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Domains trusted with the user's identity (token, operator and merchant ids). The app's own API
 * hosts are always trusted; the domain config fetched from the server adds more. A URL is trusted
 * when its host is a listed domain or a sub-domain of one.
 */
public class DomainWhitelist {

    public static final Set<String> domains = new CopyOnWriteArraySet<>();

    /**
     * Adds to the domains already held; null or empty entries are skipped.
     */
    public static void addDomains(List<String> list) {
        if (list == null) {
            return;
        }
        for (String domain : list) {
            if (!TextUtils.isEmpty(domain)) {
                domains.add(hostOf(domain));
            }
        }
    }

    public static boolean isWhitelisted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = hostOf(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (host.equals(hostOf(EnvConfig.apiHost)) || host.equals(hostOf(EnvConfig.hapiHost))
                || host.equals(hostOf(EnvConfig.upayHost))) {
            return true;
        }
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "https://a.example/x" and "a.example" both give "a.example".
     */
    public static String hostOf(String value) {
        String host = value.contains("://") ? Uri.parse(value).getHost() : value.split("/")[0];
        return host == null ? "" : host.toLowerCase();
    }
}

/*
 * Returns true for a URL whose host equals a listed host or is a subdomain of one, ignoring case.
 */
package web.filter;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Locale;

import app.webview.client.UrlInterceptor;

public class TrustedWebViewHosts implements UrlInterceptor {

    public String[] trustedHosts;

    public TrustedWebViewHosts() {
        trustedHosts = new String[]{"xiaomi.com", "mi.com", "huawei.com", "vivo.com", "shurongdai.cn", "xcwl.tech"};
    }

    @Override
    public boolean intercept(WebView view, String url) {
        String host = Uri.parse(url).getHost();
        // URLs without a host, such as relative ones, return false.
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (int i = 0; i < trustedHosts.length; i++) {
            String trustedHost = trustedHosts[i].toLowerCase(Locale.ROOT);
            // "pay.mi.com" matches "mi.com" through the ".mi.com" suffix, but "xmi.com" does not,
            // because of the dot.
            if (host.equals(trustedHost) || host.endsWith("." + trustedHost)) {
                return true;
            }
        }
        return false;
    }
}

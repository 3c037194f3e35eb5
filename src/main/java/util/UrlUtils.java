/*
 * Tells whether a string is an http or https url, and whether that url also names a host.
 */
package util;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {
    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** An http(s) url with a host. */
    public static boolean isValidUrl(String url) {
        if (!isHttpUrl(url)) {
            return false;
        }
        return !TextUtils.isEmpty(Uri.parse(url).getHost());
    }
}

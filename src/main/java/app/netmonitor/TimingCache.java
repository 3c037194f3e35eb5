/*
 * Process-wide store of per-URL timing maps, each mapping one of the key constants to a time
 * string. MetricsEventListener publishes a call's map under its full URL. LoggingInterceptor finds
 * a key by prefix, adds response times through getOrCreateTimings, and copies the whole map into
 * its log entry.
 */
package app.netmonitor;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimingCache {
    public static final String callStartKey = "callStart";
    public static final String callEndKey = "callEnd";
    public static final String responseDurationKey = "responseDuration";
    public static final String domainLookupStartKey = "domainLookupStartDate";
    public static final String domainLookupEndKey = "domainLookupEndDate";
    public static final String connectStartKey = "connectStartDate";
    public static final String connectEndKey = "connectEndDate";
    public static final String secureConnectionStartKey = "secureConnectionStartDate";
    public static final String secureConnectionEndKey = "secureConnectionEndDate";
    public static final String requestStartKey = "requestStartDate";
    public static final String requestEndKey = "requestEndDate";
    public static final String responseStartKey = "responseStartDate";
    public static final String responseEndKey = "responseEndDate";
    /**
     * Static and shared across threads and calls; getAllTimings exposes this same instance.
     */
    public static Map<String, Map<String, String>> timingsByUrl = new ConcurrentHashMap<>();

    /**
     * Returns "0" for an empty or unknown URL. A known URL whose map lacks the key gives null.
     */
    public static String getCallEnd(String url) {
        return (TextUtils.isEmpty(url) || !timingsByUrl.containsKey(url)) ? "0" : timingsByUrl.get(url).get(callEndKey);
    }

    public static String getCallStart(String url) {
        return (TextUtils.isEmpty(url) || !timingsByUrl.containsKey(url)) ? "0" : timingsByUrl.get(url).get(callStartKey);
    }

    /**
     * Returns the first stored key that is a prefix of url; for example, key "/api/login" matches
     * "/api/login?id=1". ConcurrentHashMap iteration order is unspecified, so when several keys
     * match, any one of them may be returned. An empty string means no match.
     */
    public static String findMatchingUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        for (String urlKey : timingsByUrl.keySet()) {
            if (url.startsWith(urlKey)) {
                return urlKey;
            }
        }
        return "";
    }

    /**
     * Returns the live map rather than a copy; MetricsEventListener puts into it directly.
     */
    public static Map<String, Map<String, String>> getAllTimings() {
        return timingsByUrl;
    }

    /**
     * The lock makes check-and-insert atomic, so two threads asking for the same URL get the same
     * map. An empty url gets an immutable empty map, which is why callers check for emptiness
     * before putting into the result.
     */
    public static Map<String, String> getOrCreateTimings(String url) {
        Map<String, String> mappingsForURL;
        if (TextUtils.isEmpty(url)) {
            return Collections.emptyMap();
        }
        else {
            synchronized (TimingCache.class) {
                mappingsForURL = timingsByUrl.get(url);
                if (mappingsForURL == null) {
                    mappingsForURL = new ConcurrentHashMap<>(10);
                    timingsByUrl.put(url, mappingsForURL);
                }
            }
        }
        return mappingsForURL;
    }
}

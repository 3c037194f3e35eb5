package com.brisatix.util.http;

import android.text.TextUtils;

/** Builds request urls. */
public class UrlBuilder {

    /**
     * The url with a query string ("a=1&b=2") added to its query, before any "#fragment"; an empty
     * query leaves the url as it is.
     */
    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (query.startsWith("?") || query.startsWith("&")) {
            query = query.substring(1);
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + sep + query + fragment;
    }
}

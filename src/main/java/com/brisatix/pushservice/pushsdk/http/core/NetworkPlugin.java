package com.brisatix.pushservice.pushsdk.http.core;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Opens the connections of BrisatixHttpClient in its own way (e.g. HttpDnsPlugin resolves the
 * host first); null means the request is not sent.
 */
public interface NetworkPlugin {

    void prepare(Context context, Map<String, Object> config);

    URLConnection preSendHook(URL url) throws IOException;
}

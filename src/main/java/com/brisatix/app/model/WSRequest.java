/*
 * Field bag describing an outgoing request: method, URL, headers, body data, query params,
 * response type, id and timeout.
 */
package com.brisatix.app.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.Map;

public class WSRequest extends BrisatixBean {
    public static final int DEFAULT_TIMEOUT_MS = 3000;
    public Map<String, String> headers;
    /**
     * Starts at 3000 for every new instance unless a caller assigns another value.
     */
    public int timeout = DEFAULT_TIMEOUT_MS;
    public String method;
    public String requestId;
    public String responseType;
    public String url;
    public Map<String, Object> data;
    public Map<String, Object> params;
}

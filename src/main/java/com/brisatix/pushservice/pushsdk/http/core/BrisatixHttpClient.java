/*
 * Sends form-encoded POST and query-string GET requests over HttpURLConnection and reports the
 * parsed JSON result to a BrisatixResponse callback. post and get build the body or URL from the
 * caller's params plus the shared defaultParams (appId and appKey once their setters have run),
 * then createRequest passes https URLs to createHttpsRequest. Both request methods open their
 * connection through _preSendHook, which lets an installed HttpDnsPlugin supply it. A 3xx status
 * restarts the chain at the Location target, 2xx goes to transferSuccess, other codes become a
 * {code, msg} object for transferFailure, and thrown errors reach onFailure.
 */
package com.brisatix.pushservice.pushsdk.http.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import logging.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brisatix.pushservice.pushsdk.http.BrisatixPushConfig;
import com.brisatix.pushservice.pushsdk.http.encrypt.util.MessageDigestUtil;
import com.brisatix.pushservice.pushsdk.http.encrypt.util.SignUtil;

import util.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class BrisatixHttpClient {

    public static final String TAG = BrisatixHttpClient.class.getSimpleName();
    /**
     * Locale.ENGLISH keeps the %d rendered in ASCII digits whatever the device locale is; this
     * value is sent only from getHeaderSignature.
     */
    public static final String USERAGENT = String.format(Locale.ENGLISH, "WosaiPushSDK/%s(%d)", "2.4.4-google-SNAPSHOT", 231);
    public static final String POST = "POST";
    public static final String GET = "GET";
    /**
     * Values are in milliseconds; these mutable statics apply to every connection opened after a
     * change.
     */
    public static int READ_TIMEOUT = 5000;
    public static int CONNECT_TIMEOUT = 10000;
    /**
     * Backing field for getInstance; it stays null until the first call.
     */
    public static BrisatixHttpClient instance = null;
    public static final String NAME_VALUE_SEPARATOR = "=";
    public static final String HEADER_DEV_FLAG = "x-env-flag";

    /**
     * Set only by addPlugin, and only to an HttpDnsPlugin; while it is null, _preSendHook opens
     * connections with URL.openConnection.
     */
    public NetworkPlugin connectionPlugin;

    public String appId;
    public String appKey;

    /**
     * Keyed by parameter name, so setAppId and setAppKey replace their earlier entries; parseUrl,
     * parseFormParams and parseParams append these after the caller's params.
     */
    public Map<String, BrisatixParam> defaultParams = new HashMap<>();

    // if there is a connectionPlugin, use connectionPlugin.preSendHook,
    // else, use original URL.openConnection
    private URLConnection _preSendHook( @NonNull URL url) throws IOException {
        // Captured before any plugin can change the connection; the verifiers below ignore their
        // hostname argument and check the TLS session against this originally requested host.
        final String originalHost = url.getHost();
        if ( null == connectionPlugin) {
            URLConnection conn =  url.openConnection();
            // The cast relies on openConnection returning an HttpsURLConnection for an https URL.
            if (conn != null && url.getProtocol().equals("https")) {
                HttpsURLConnection connection = (HttpsURLConnection) conn;
                connection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                        return hv.verify(originalHost, session);
                    }
                });
            }
            return conn;
        } else {

            // A null from the plugin is returned as null, and both request methods then return
            // without calling any response callback.
            URLConnection modifiedConn = connectionPlugin.preSendHook(url);
            if (null != modifiedConn) {
                if (url.getProtocol().equals("https")) {
                    HttpsURLConnection connection = (HttpsURLConnection) modifiedConn;
                    connection.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                            return hv.verify(originalHost, session);
                        }
                    });
                }
                return modifiedConn;
            } else {
                return null;
            }
        }
    }

    /**
    * @Description: 增加插件插件只允许 HttpDnsPlugin
    * @param: [plugin]
    * @return: com.brisatix.pushservice.pushsdk.http.core.BrisatixHttpClient
    */
    public BrisatixHttpClient addPlugin(NetworkPlugin plugin){
        // Any other NetworkPlugin type is ignored and the current plugin is kept; returning this
        // allows chaining.
        if (plugin instanceof HttpDnsPlugin ){
            this.connectionPlugin = plugin;
        }
        return this;
    }

    /**
     * synchronized so that concurrent first calls create only one client.
     */
    public static synchronized BrisatixHttpClient getInstance() {
        if (instance == null) {
            instance = new BrisatixHttpClient();
        }
        return instance;
    }

    public void post(Context context, String apiurl, BrisatixResponse response, BrisatixParam... params) {


        String urlString = apiurl;

        // The body is URL-encoded name=value pairs joined by &, caller params first, e.g. appId a
        // and appKey b set with no extra params gives appId=a&appKey=b, with the defaults in
        // HashMap order.
        createRequest(context, urlString, POST, response, parseFormParams(params));
    }

    public void get(Context context, String apiurl, BrisatixResponse response, BrisatixParam... params) {

        String urlString = this.parseUrl(apiurl, params);

        // GET sends no body; the params are carried in the query string instead.
        createRequest(context, urlString, GET, response, null);

    }

    /**
     * Every status from 300 to 399 is treated as a redirect to follow by hand.
     */
    private boolean needRedirect(int code) {
        if (code >= 300 && code < 400) {
            return true;
        }

        return false;
    }

    private void createRequest(Context context, String urlString, String method, BrisatixResponse response, String params) {
        // Only the literal prefix decides the path: a URL starting with "https" uses
        // HttpsURLConnection, and anything else continues here as plain HTTP.
        if (urlString.startsWith("https")) {
            createHttpsRequest(context, urlString, method, response, params);
            return ;
        }

        JSONObject json = new JSONObject();
        String errorString = null;
        HttpURLConnection connection = null;

        try {

            URL url = new URL(urlString);
            Logger.tag(TAG).debug("[%s] %s", method, urlString);
            Logger.tag(TAG).debug("params: %s", params);
            long start = System.currentTimeMillis();

            URLConnection conn = _preSendHook(url);
            if ( null == conn) {
                return;
            } else {
                connection = (HttpURLConnection) conn;
            }
            // Method and timeouts must be set before getOutputStream or connect, because those
            // calls open the connection.
            connection.setRequestMethod(method);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECT_TIMEOUT);

            if (method.equals(POST)) {

                connection.setDoInput(true);
                connection.setDoOutput(true);

                // Writing to the output stream sends the request; getResponseCode below then reads
                // the reply.
                PrintWriter out = new PrintWriter(connection.getOutputStream());
                out.write(params);
                out.flush();
                out.close();

            } else {

                connection.connect();
            }

            // Blocks until the status line arrives or READ_TIMEOUT expires.
            int code = connection.getResponseCode();
            StringBuffer watchBuffer = new StringBuffer();
            // Gathers status, URL, elapsed time and body, and logs them as a single debug entry
            // after the callback has run.
            watchBuffer.append(String.format("[%d] %s - %d ms", code, urlString, (System.currentTimeMillis() - start)) + "\n");
            if (this.needRedirect(code)) {
                // Both spellings of the header name are tried.
                String location = connection.getHeaderField("Location");
                if (null == location) {
                    location = connection.getHeaderField("location");
                }
                if (!(location.startsWith("http://") || location.startsWith("https://"))) {
                    // URL off base without domain name
                    String originalUrl = url.getProtocol() + "://" + url.getAuthority();
                    location = originalUrl + location;
                }
                // The recursive call dispatches on the scheme again, so an https target moves to
                // createHttpsRequest; the same method and body are sent again.
                createRequest(context, location, method, response, params);
            } else if (code >= 200 && code < 300) {
                String result = getStringFromInputStream(connection.getInputStream());
                watchBuffer.append(TextUtil.format(result));
                // The body must be a JSON object; a parse error goes to the JSONException handler,
                // which reports a failure with msg null because errorString is still unset.
                response.transferSuccess(new JSONObject(result));

            } else {
                json.put("code", code);

                // For 4xx and 5xx responses, the body comes from getErrorStream rather than
                // getInputStream.
                errorString = BrisatixHttpClient.getStringFromInputStream(connection.getErrorStream());

                // 4 开头的响应体按 JSON 解析, 取出其中的 "msg"
                if (String.valueOf(code).startsWith("4")) {
                    Logger.tag(TAG).debug(errorString);
                    // Throws org.json.JSONException if the body is not a JSON object or has no
                    // msg; the handler then sends the raw errorString as msg, and the code already
                    // put here is kept.
                    json.put("msg", new JSONObject(errorString).get("msg"));
                } else {
                    json.put("msg", errorString);
                }
                watchBuffer.append(TextUtil.format(errorString));
                response.transferFailure(json);
            }
            Logger.tag(TAG).debug(watchBuffer.toString());
        }  catch (JSONException | org.json.JSONException e) {
            // Reached for unparseable bodies; json may already hold code, so the failure payload
            // keeps it alongside the raw text.
            e.printStackTrace();

            try {
                json.put("msg", errorString);
                response.transferFailure(json);
            } catch (Exception e1) {
                // Reached only if building or delivering the fallback payload itself throws.
                response.onFailure(e1.fillInStackTrace());
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Network, I/O and other errors go to onFailure rather than transferFailure.
            response.onFailure(e.fillInStackTrace());
        } finally {
            // Runs on every exit; when a redirect was followed, the nested request has already
            // finished and disconnected by this point.
            if (null != connection) connection.disconnect();
        }
    }

private void createHttpsRequest(Context context,  String urlString, String method, BrisatixResponse response, String params) {

    JSONObject json = new JSONObject();
    String errorString = null;
    HttpsURLConnection connection = null;

    try {

        URL url = new URL(urlString);
        Logger.tag(TAG).debug("[%s] %s", method, urlString);
        Logger.tag(TAG).debug("params: %s", params);
        long start = System.currentTimeMillis();
        URLConnection conn = _preSendHook(url);
        if (null == conn) {
            return;
        } else {
            // As on the plain path, a null connection ends the request before any callback.
            connection = (HttpsURLConnection) conn;
        }
        // 禁用重定向 改为手动跳转
        connection.setInstanceFollowRedirects(false);
        // The socket factory is given the connection itself and is set before the connection
        // opens.
        connection.setSSLSocketFactory(new TlsSniSocketFactory(connection));
        connection.setRequestMethod(method);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setConnectTimeout(CONNECT_TIMEOUT);

        if (method.equals(POST)) {

            connection.setDoInput(true);
            connection.setDoOutput(true);

            PrintWriter out = new PrintWriter(connection.getOutputStream());
            out.write(params);
            out.flush();
            out.close();

        } else {

            connection.connect();
        }

        int code = connection.getResponseCode();
        StringBuffer watchBuffer = new StringBuffer();
        watchBuffer.append(String.format("[%d] %s - %d ms", code, urlString, (System.currentTimeMillis() - start)) + "\n");
        // Redirect targets go back through createRequest, so a Location on plain http switches to
        // the HttpURLConnection path.
        if (this.needRedirect(code)) {
            String location = connection.getHeaderField("Location");
            if (null == location) {
                location = connection.getHeaderField("location");
            }
            if (!(location.startsWith("http://") || location.startsWith("https://"))) {
                // URL off base without domain name
                String originalUrl = url.getProtocol() + "://" + url.getAuthority();
                location = originalUrl + location;
            }
            createRequest(context, location, method, response, params);

        } else if (code >= 200 && code < 300) {
            String result = getStringFromInputStream(connection.getInputStream());
            watchBuffer.append(TextUtil.format(result));
            response.transferSuccess(new JSONObject(result));

        } else {
            json.put("code", code);

            errorString = BrisatixHttpClient.getStringFromInputStream(connection.getErrorStream());

            // 4xx 的响应体按 JSON 解析, 取出其中的 "msg"
            if (code >= 400 && code < 500) {
                Logger.tag(TAG).debug(errorString);
                // The 4xx range is checked numerically here; a body without a JSON msg falls back
                // to the raw text through the JSONException handler.
                json.put("msg", new JSONObject(errorString).get("msg"));
            } else {
                json.put("msg", errorString);
            }
            watchBuffer.append(TextUtil.format(errorString));
            response.transferFailure(json);
        }
        Logger.tag(TAG).debug(watchBuffer.toString());
    }  catch (JSONException | org.json.JSONException e) {
        e.printStackTrace();

        try {
            json.put("msg", errorString);
            response.transferFailure(json);
        } catch (Exception e1) {
            response.onFailure(e1.fillInStackTrace());
        }
    } catch (Exception e) {
        e.printStackTrace();

        response.onFailure(e.fillInStackTrace());
    } finally {
        if (null != connection) connection.disconnect();
    }
}

    /**
     * Builds the request headers and signs them: Content-MD5 only when there is a body, a new
     * timestamp and UUID nonce on each call, and a signature over method, encoded path, these
     * headers and the URL's query parameters, with null passed for the two remaining sign
     * arguments.
     */
    private Map<String, String> getHeaderSignature(Context context, String url, String method, String params){
        Map<String, String> header = new HashMap<>();
        Map<String, String> query = new HashMap<>();

        header.put("Accept", "application/json");
        if(null != params){
            header.put("Content-MD5", MessageDigestUtil.base64AndMD5(params));
        }
        header.put("Content-Type", "application/json; charset=UTF-8");
        header.put("User-Agent", USERAGENT);
        header.put("X-Ca-Key", "YOUR_CA_APP_KEY");
        header.put("X-Ca-Timestamp", String.valueOf(System.currentTimeMillis()));
        header.put("X-Ca-Nonce", UUID.randomUUID().toString());

        // 随上游环境联动
        if (BrisatixPushConfig.getEnv(context) == 0) {
            header.put("X-Ca-Stage", "RELEASE");
        } else {
            header.put("X-Ca-Stage", "TEST");
        }

        if (BrisatixPushConfig.getEnv(context) == 1) {
            header.put(HEADER_DEV_FLAG, "3420");
        }

        Uri baseUri = Uri.parse(url);
        String path = baseUri.getEncodedPath();

        // For a repeated query name only the first value is kept, because getQueryParameter
        // returns the first occurrence.
        for(String param : baseUri.getQueryParameterNames()){
            query.put(param, baseUri.getQueryParameter(param));
        }
        header.put("X-Ca-Signature", SignUtil.sign("YOUR_CA_APP_SECRET", method, path, header, query, null, null));

        return header;
    }

    /**
     * Reads to the end of the stream in 1 KB chunks, closes it, and decodes all the bytes at once
     * as UTF-8, so multi-byte characters split across chunks still decode correctly.
     */
    public static String getStringFromInputStream(InputStream is) throws IOException {

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // buffer for storing data temporarily
        byte[] buffer = new byte[1024];

        int len;

        // read bytes from input stream, and store them in buffer
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len); // write bytes from the buffer into output stream
        }

        is.close();

        return os.toString("UTF-8");

    }

    public String parseUrl(String url, BrisatixParam... params) {

        StringBuilder buffer = new StringBuilder();
        buffer.append(url);
        if (null != url && !url.equals("") && (params.length > 0 || !defaultParams.isEmpty())) {

            buffer.append("?");
        }

        // Caller params come first and defaults after; if two params share a name, both are
        // emitted.
        List<BrisatixParam> items = new ArrayList<>(Arrays.asList(params));

        for (Map.Entry<String, BrisatixParam> entry : defaultParams.entrySet()) {

            BrisatixParam param = entry.getValue();

            items.add(param);
        }

        return stripNulls(buffer, items).toString();
    }

    public String parseFormParams(BrisatixParam... params) {

        StringBuilder buffer = new StringBuilder();

        List<BrisatixParam> items = new ArrayList<>(Arrays.asList(params));

        for (Map.Entry<String, BrisatixParam> entry : defaultParams.entrySet()) {

            BrisatixParam param = entry.getValue();

            items.add(param);
        }

        return stripNulls(buffer, items).toString();
    }

    /**
     * Appends encoded pairs, skipping null items and null values, and puts & before each pair
     * unless the buffer is empty or ends with ?, so parseUrl gives url?a=1&b=2 and parseFormParams
     * gives a=1&b=2.
     */
    private StringBuilder stripNulls(StringBuilder buffer, List<BrisatixParam> items) {

        try {

            for (BrisatixParam item : items) {

                if (null == item || null == item.getValue()) {

                    continue;
                }

                //TODO do a better job cast here.
                String name = URLEncoder.encode(item.getName(), "UTF-8");
                // Items are expected to be BrisatixStringParam; any other type throws
                // ClassCastException, which is caught below, ends the loop and returns the pairs
                // appended so far.
                String value = URLEncoder.encode(((BrisatixStringParam) item).getValue(), "UTF-8");

                if (buffer.length() > 0 && !buffer.toString().endsWith("?")) {
                    buffer.append("&");
                }

                buffer.append(name);

                if (null != value) {

                    buffer.append(NAME_VALUE_SEPARATOR);
                    buffer.append(value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return buffer;
    }

    /**
     * Builds a JSON object string instead of form text: string params map to their text, object
     * params to their map form, and a later item with the same name overwrites an earlier one, so
     * a default appId replaces a caller-supplied appId.
     */
    public String parseParams(BrisatixParam... params) {

        Map<String, Object> query = new HashMap<>();
        List<BrisatixParam> items = new ArrayList<>(Arrays.asList(params));

        for (Map.Entry<String, BrisatixParam> entry : defaultParams.entrySet()) {

            BrisatixParam param = entry.getValue();

            items.add(param);
        }

        try {

            for (BrisatixParam item : items) {

                if (null == item || null == item.getValue()) {

                    continue;
                }

                if (item instanceof BrisatixStringParam) {

                    query.put(item.getName(), ((BrisatixStringParam) item).getValue());

                } else if (item instanceof BrisatixObjectParam) {

                    query.put(item.getName(), ((BrisatixObjectParam) item).getValue());
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        // fastjson serializes the HashMap, so key order in the output follows the map and not the
        // order of the params.
        return JSON.toJSONString(query);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        // Adding it to defaultParams is what puts appId on every later request; the field only
        // backs getAppId.
        this.defaultParams.put("appId", new BrisatixStringParam("appId", appId));
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        // As with setAppId, the defaultParams entry is what sends appKey with every later request.
        this.defaultParams.put("appKey", new BrisatixStringParam("appKey", appKey));
        this.appKey = appKey;
    }
}

/*
 * Sends bridge HTTP requests through OkHttp and turns each outcome into a WSResponse handed to an
 * HttpCallback. send builds an okhttp Request from a WSRequest, and executeCall picks one of three
 * clients by URL and enqueues it. For successful responses from a set of listed hosts, the JSON
 * envelope's code decides the next step: success, token refresh and resend, logout, or an error
 * response. Other hosts get the raw body text. Transport failures, refresh failures and parse
 * failures all end in deliverResponse, which discards the response when the callback is null.
 */
package app.bridge2;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.app.model.WSRequest;
import com.brisatix.app.model.WSResponse;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;

import multipart.MultipartFactory;
import collections.CollectionUtils2;
import app.config4.DomainWhitelist;
import app.config4.EnvConfig;
import app.http.HttpClientManager;
import httpclient.ClientProvider;
import app.http2.HttpLogger;
import app.http2.SdkServiceProvider;
import util.json.JsonTextUtils;
import app.login.usecase.RefreshTokenUseCase;
import app.usecase.LogoutUseCase;
import plugin.HttpClient;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.util.JsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class NetworkModule implements HttpClient {

    /**
     * Alias of deliverResponse; every delivery point in this class goes through it.
     */
    public static void notifyResponse(WSResponse response, HttpCallback listener) {
        deliverResponse(response, listener);
    }

    /**
     * Alias of refreshTokenAndRetry, called when the envelope code equals the unauthorized return
     * code.
     */
    public static void retryRequest(Request request, HttpCallback listener) {
        refreshTokenAndRetry(request, listener);
    }

    public static void deliverResponse(WSResponse response, HttpCallback listener) {
        // With no listener, the response is silently dropped.
        if (listener != null)
            listener.onHttpFinish(response);
    }

    public static void logoutUser() {
        // The paths that call this return without notifying their HttpCallback.
        LogoutUseCase.showLogoutDialogIfNeeded();
    }

    public static void refreshTokenAndRetry(final Request request, final HttpCallback callback) {
        // Runs the refresh-token use case through the main UseCaseHandler, then either resends the
        // same Request or logs out.
        UseCaseHandler.getMainInstance().execute(new RefreshTokenUseCase(), new RefreshTokenUseCase.RefreshTokenParams(), new UseCase.UseCaseCallback<RefreshTokenUseCase.RefreshTokenResult>() {
            @Override
            public void onSuccess(RefreshTokenUseCase.RefreshTokenResult response) {
                // A refresh status of 2 counts as authenticated; any other status logs out, and
                // the callback is never called.
                boolean authenticated = response.getResult().getStatus().intValue() == 2;
                if (authenticated) {
                    // Saves the new token first, then resends the identical Request object; its
                    // headers are not rebuilt here.
                    UserSessionCache.getInstance().saveToken(response.getResult().getToken());
                    executeCall(request, callback);
                } else {
                    logoutUser();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // A failed refresh is reported as an unauthorized response, with status and error
                // code both parsed from that return code's code string.
                WSResponse response = new WSResponse();
                ReturnCode returnCode = ReturnCode.UNAUTHORIZED;
                response.statusCode = Integer.parseInt(returnCode.getCode());
                response.errorCode = Integer.parseInt(returnCode.getCode());
                response.errorMsg = returnCode.getMessage();
                notifyResponse(response, callback);
            }
        });
    }

    public static void executeCall(final Request request, final HttpCallback callback) {
        (request.url().toString().contains("gateway.paysite-e.example")
                ? SdkServiceProvider.getInstance().getClient()
                : DomainWhitelist.isWhitelisted(request.url().toString())
                ? HttpClientManager.getInstance().getClient()
                : ClientProvider.getInstance().getClient()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures with no HTTP response are logged and reported with status and error
                // code -1 and the exception's message.
                HttpLogger.getInstance().logFailure(e, request, null);
                WSResponse response = new WSResponse();
                response.statusCode = -1;
                response.errorCode = -1;
                response.errorMsg = e.getMessage();
                notifyResponse(response, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback receives headers and status before the body is read, even for error
                // statuses.
                Map<String, List<String>> headers = response.headers().toMultimap();
                int statusCode = response.code();
                if (callback != null)
                    callback.onHeadersReceived(statusCode, headers);
                WSResponse wsResponse = new WSResponse();
                wsResponse.statusCode = statusCode;
                // Stays empty unless the listed-host branch reads the body; this is the text that
                // gets logged.
                String rawBody = "";
                if (response.isSuccessful()) {
                    String url = request.url().toString();
                    // Only these host fragments are treated as JSON envelopes with code, msg and
                    // data fields. The check is a plain substring test on the whole URL.
                    if (url.contains("paysite-a.example")
                            || url.contains("paysite-b.example")
                            || url.contains("paysite-c.example")
                            || url.contains("paysite-d.example")
                            || url.contains("paysite-e.example")) {
                        // The generic catch reports these defaults when it is reached before the
                        // envelope fields are read.
                        String code = "-1";
                        String msg = null;
                        JSONObject jsonObject = null;
                        try {
                            // The body stream can be read only once, so the text is kept in
                            // rawBody for both parsing and logging.
                            rawBody = response.body().string();
                            jsonObject = new JSONObject(rawBody);
                            code = jsonObject.optString("code");
                            msg = jsonObject.optString("msg");
                            // With no data field, the whole envelope becomes the payload.
                            // optString renders a JSON null as the text null, and the empty check
                            // below handles that case.
                            String rawData = jsonObject.has("data") ? jsonObject.optString("data") : jsonObject.toString();
                            //如果是服务端的response，包括code字段
                            //按正常逻辑解析
                            if (jsonObject.has("code")) {
                                // Unauthorized: refresh the token and resend. The callback is not
                                // notified now; it gets the outcome of the resend instead.
                                if (!TextUtils.isEmpty(code) && code.equals(ReturnCode.UNAUTHORIZED.getCode())) {
                                    retryRequest(request, callback);
                                    return;
                                } else if (!TextUtils.isEmpty(code) && code.equals(ReturnCode.TOKEN_INVALID.getCode())) {
                                    // Token invalid: log out and return; the callback never
                                    // receives a response.
                                    logoutUser();
                                    return;
                                } else if (TextUtils.isEmpty(code) || !code.equals(ReturnCode.SUCCESS.getCode())) {
                                    // Any other code, including an empty one, counts as a failure;
                                    // the throw leaves the try so a catch block below builds the
                                    // error response.
                                    throw new NetworkResponseException(code, msg);
                                }
                            }
                            // A missing, empty or null payload becomes a bare Object placeholder
                            // rather than null.
                            if (rawData.equals("null") || TextUtils.isEmpty(rawData)) {
                                Object dataObj = new Object();
                                wsResponse.data = dataObj;
                            } else {
                                if (!JsonTextUtils.isJsonLike(rawData)) {
                                    // Non-JSON payloads are wrapped in a one-entry map under
                                    // result; opt returns the original JSON value, so a number
                                    // stays a number.
                                    Object dataObj = jsonObject.opt("data");
                                    Map<String, Object> dataMap = Collections.singletonMap("result", dataObj);
                                    wsResponse.data = dataMap;
                                } else if (JsonTextUtils.isJsonObject(rawData)) {
                                    // JSON objects become a Map and arrays a List; text the
                                    // helpers classify as neither keeps its raw form.
                                    wsResponse.data = JsonUtils.parseObjectType(rawData, new TypeReference<Map<String, Object>>() {
                                    }.getType());
                                } else if (JsonTextUtils.isJsonArray(rawData)) {
                                    wsResponse.data = JsonUtils.parseList(rawData, Object.class);
                                } else {
                                    wsResponse.data = rawData;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON gets status, error code, message and
                            // data all from the UNKNOWN_CONVERT return code.
                            ReturnCode returnCode = ReturnCode.UNKNOWN_CONVERT;
                            wsResponse.statusCode = Integer.parseInt(returnCode.getCode());
                            wsResponse.errorCode = Integer.parseInt(returnCode.getCode());
                            wsResponse.errorMsg = returnCode.getMessage();
                            wsResponse.data = returnCode.getMessage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // For any other exception, status and error code come from the
                            // envelope code via parseCode and errorMsg is msg. data holds the full
                            // envelope text when it was parsed.
                            wsResponse.statusCode = parseCode(code);
                            wsResponse.errorCode = parseCode(code);
                            wsResponse.errorMsg = msg;
                            if (jsonObject != null)
                                wsResponse.data = jsonObject.toString();
                        }
                        // Logging runs after success and after caught failures, but the early
                        // returns for unauthorized and token-invalid codes skip it.
                        HttpLogger.getInstance().logResponse(call.request(), response, rawBody);
                    } else {
                        // Other hosts: the body is decoded as UTF-8 and passed on unparsed, with
                        // no code handling.
                        wsResponse.data = new String(response.body().bytes(), Charset.forName("UTF-8"));
                    }
                } else {
                    // Non-2xx status: only the reason phrase is kept, the body is not read, and
                    // the response is closed explicitly.
                    wsResponse.errorMsg = response.message();
                    response.close();
                }
                // Single delivery point for every path that did not return early.
                notifyResponse(wsResponse, callback);
            }
        });
    }

    /**
     * Converts the envelope code to an int, with -1 for null or non-numeric text, e.g. "1001"
     * gives 1001 and "E12" gives -1.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public List<String> getHeaderNames() {
        // Returns the two configured host values, hapiHost first, then apiHost.
        return Arrays.asList(EnvConfig.hapiHost, EnvConfig.apiHost);
    }

    @Override
    public void send(WSRequest options, HttpCallback callback) {
        // Builds the okhttp Request from the bridge options and hands it to executeCall; results
        // arrive only through the callback.
        Request.Builder builder = new Request.Builder().url(options.url);
        if (options.headers != null && !options.headers.isEmpty()) {
            Set<String> headerNames = options.headers.keySet();
            for (String headerName : headerNames)
                builder.addHeader(headerName, options.headers.get(headerName));
        }
        // Upload progress is reported once, as 0, before the request is built; nothing in this
        // class reports later progress.
        if (callback != null)
            callback.onHttpUploadProgress(0);
        // Both defaults are written back into the caller's options object, which afterwards reads
        // GET and an empty map.
        if (TextUtils.isEmpty(options.method))
            options.method = "GET";
        if (CollectionUtils2.isEmpty(options.params))
            options.params = new HashMap<>(1);
        // Method names match case-sensitively. Anything else, lower-case get included, falls to
        // the default branch, which sends GET without appending params.
        switch (options.method) {
            case "GET":
                // Only GET puts params in the query string; HEAD and the default branch send no
                // params at all.
                builder.url(com.brisatix.util.http.UrlUtil.appendParams(options.url, options.params));
                builder.get();
                break;
            case "PUT":
                builder.put(MultipartFactory.jsonBody(options.params));
                break;
            case "POST":
                // POST sends a JSON body when the exact Content-Type key holds a value containing
                // application/json in any case; every other case, including no header, sends a
                // form body.
                if (options.headers != null && options.headers.containsKey("Content-Type")) {
                    String contentType = options.headers.get("Content-Type");
                    if (contentType.toLowerCase(Locale.ROOT).contains("application/json")) {
                        builder.post(MultipartFactory.jsonBody(options.params));
                    } else if ("application/x-www-form-urlencoded".equals(contentType)) {
                        builder.post(MultipartFactory.formBody(options.params));
                    } else {
                        builder.post(MultipartFactory.formBody(options.params));
                    }
                } else {
                    builder.post(MultipartFactory.formBody(options.params));
                }
                break;
            case "HEAD":
                builder.head();
                break;
            case "DELETE":
                // DELETE, like PUT and PATCH, carries the params as a JSON body.
                builder.delete(MultipartFactory.jsonBody(options.params));
                break;
            case "PATCH":
                builder.patch(MultipartFactory.jsonBody(options.params));
                break;
            default:
                builder.get();
                break;
        }
        executeCall(builder.build(), callback);
    }
}

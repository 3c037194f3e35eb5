/*
 * Sends Weex HTTP requests through one of several OkHttp clients and registers each call with
 * WeexHttpManager. The asynchronous outcome becomes a WXResponse that finishRequest hands to the
 * listener. Responses from a fixed set of hosts arrive in a JSON envelope of code, msg and data. A
 * success code yields the data bytes, an unauthorized code refreshes the token and resends the
 * request, and a token-invalid code calls onSessionExpired; other codes become error responses.
 * JavaScript and font bodies, and bodies from other hosts, pass through as raw bytes.
 */
package weex.bridge;

import android.text.TextUtils;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXResponse;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;

import app.config4.DomainWhitelist;
import app.http.HttpClientManager;
import app.http2.DefaultHttpClient;
import app.http2.HttpLogger;
import app.http2.SdkServiceProvider;
import app.login.usecase.RefreshTokenUseCase;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.usecase.LogoutUseCase;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WeexHttpUtil {

    // 是否为js或字体类型
    public static boolean isTextRequest(String contentType) {
        return isJsOrFontType(contentType);
    }

    // 重试请求
    public static void retryAfterAuth(final Request request, final IWXHttpAdapter.OnHttpListener listener, final WXSDKInstance instance) {
        // Nothing is resent here directly. The resend happens inside refreshAuthAndRetry, and only
        // after the token refresh reports success.
        refreshAuthAndRetry(request, listener, instance);
    }

    // 发送请求
    public static void sendRequest(final Request request, final IWXHttpAdapter.OnHttpListener listener, final WXSDKInstance instance) {
        final Call.Factory httpClient;
        // Checked first, so a bundle request uses the default client even when its URL names one
        // of the hosts below. Only the exact value "true" counts, and the header is sent along
        // unchanged.
        boolean isBundleRequest = "true".equals(request.header("isBundleRequest"));
        if (isBundleRequest) {
            httpClient  = DefaultHttpClient.getInstance().getClient();
        } else if (request.url().toString().contains("api.merchant-d.example")) {
            httpClient = SdkServiceProvider.getInstance().getClient();
        } else if (DomainWhitelist.isWhitelisted(request.url().toString())) {
            httpClient = HttpClientManager.getInstance().getClient();
        } else {
            httpClient  = DefaultHttpClient.getInstance().getClient();
        }

        final Call httpCall = httpClient.newCall(request);
        // Registered before enqueue, so cancelRequests can reach the call while it is still
        // pending.
        WeexHttpManager.getInstance().addRequest(instance.getInstanceId(), httpCall);
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean isNetRequestSucceed = false;
                HttpLogger.getInstance().logFailure(e, request, null);
                WXResponse wxResponse = new WXResponse();
                // A transport failure reports "-1" as both status and error code, with the
                // exception message as the error text.
                wxResponse.statusCode = "-1";
                wxResponse.errorCode = "-1";
                wxResponse.errorMsg = e.getMessage();
                finishRequest(wxResponse, listener, instance, isNetRequestSucceed);
                WeexHttpManager.getInstance().removeRequest(instance.getInstanceId(), call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Map<String, List<String>> headers = response.headers().toMultimap();
                int httpCode = response.code();
                if (listener != null) {
                    // Headers reach the listener before the body is read, for error statuses as
                    // well.
                    listener.onHeadersReceived(httpCode, headers);
                }
                WXResponse wxResponse = new WXResponse();
                wxResponse.statusCode = String.valueOf(httpCode);
                boolean isNetRequestSucceed = true;
                String responseBody = "";
                if (response.isSuccessful()) {
                    String url = request.url().toString();
                    // The JavaScript and font test runs before the host test, so such a body
                    // passes through raw even from an enveloped host.
                    if (response.body() != null
                            && response.body().contentType() != null
                            && isTextRequest(response.body().contentType().toString())) {
                        wxResponse.originalData = response.body().bytes();
                    } else if (url.contains("merchant-a.example")
                            || url.contains("merchant-b.example")
                            || url.contains("merchant-c.example")
                            || url.contains("merchant-e.example")
                            || url.contains("merchant-d.example")) {
                        // 解析封装层数据
                        JSONObject json = null;
                        // "-1" marks that no code has been read yet. If reading the body fails
                        // before that, the generic catch below reports 40001 instead.
                        String newCode = "-1";
                        String errMessage = null;
                        try {
                            responseBody = response.body().string();
                            json = new JSONObject(responseBody);
                            // optString gives "" when the key is absent. An envelope without a
                            // code therefore keeps newCode empty, and json.has("code") skips the
                            // checks below.
                            newCode = json.optString("code");
                            errMessage = json.optString("msg");
                            String jsonBody;
                            // When data is present its string form is sent on; otherwise the whole
                            // envelope is. For example, {"data":{"a":1}} yields {"a":1}, while
                            // {"a":1} is sent as it is.
                            if (json.has("data")) {
                                jsonBody = json.optString("data");
                            } else {
                                jsonBody = json.toString();
                            }

                            if (json.has("code")) {
                                if (!TextUtils.isEmpty(newCode) && newCode.equals(ReturnCode.UNAUTHORIZED.getCode())) {
                                    // Returns without calling finishRequest or removeRequest, so
                                    // refreshAuthAndRetry now decides what happens to this
                                    // request.
                                    retryAfterAuth(request, listener, instance);
                                    return;
                                } else if (!TextUtils.isEmpty(newCode) && newCode.equals(ReturnCode.TOKEN_INVALID.getCode())) {
                                    // Also returns early: after the logout prompt is requested, no
                                    // WXResponse is dispatched for this request.
                                    onSessionExpired();
                                    return;
                                } else if(TextUtils.isEmpty(newCode) || !newCode.equals(ReturnCode.SUCCESS.getCode())){
                                    // throw exception
                                    throw new NetworkResponseException(newCode, errMessage);
                                }
                            }

                            // A data value that is JSON null comes out of optString as the text
                            // "null". Both that and an empty string are replaced by {}.
                            String newResponseBody = (jsonBody.equals("null")
                                    || TextUtils.isEmpty(jsonBody))
                                    ? new JSONObject().toString()
                                    : jsonBody;
                            wxResponse.originalData = newResponseBody.getBytes(Charset.forName("UTF-8"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the body is not valid JSON. The UNKNOWN_CONVERT code
                            // fills both status and error code, and its message becomes the body.
                            ReturnCode resultCode = ReturnCode.UNKNOWN_CONVERT;
                            String code = resultCode.getCode();
                            wxResponse.statusCode = code;
                            wxResponse.errorCode = code;
                            wxResponse.errorMsg = resultCode.getMessage();
                            wxResponse.originalData = resultCode.getMessage().getBytes(Charset.forName("UTF-8"));
                            isNetRequestSucceed = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A non-success envelope code thrown above keeps its own value as the
                            // status. Only a failure before any code was read becomes 40001.
                            if ("-1".equals(newCode)) {
                                newCode = "40001";
                            }
                            wxResponse.statusCode = newCode;
                            wxResponse.errorCode = newCode;
                            wxResponse.errorMsg = errMessage;
                            // json stays null when reading the body failed, which leaves
                            // originalData unset.
                            if (json != null) {
                                wxResponse.originalData = json.toString().getBytes(Charset.forName("UTF-8"));
                            }
                            isNetRequestSucceed = false;
                        }
                        // 记录日志
                        HttpLogger.getInstance().logResponse(call.request(), response, responseBody);
                    } else {
                        wxResponse.originalData = response.body().bytes();
                    }
                } else {
                    // For a non-2xx status, the status message becomes errorMsg and the body is
                    // closed unread, which releases the connection.
                    wxResponse.errorMsg = response.message();
                    isNetRequestSucceed = false;
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
                finishRequest(wxResponse, listener, instance, isNetRequestSucceed);
                WeexHttpManager.getInstance().removeRequest(instance.getInstanceId(), call);
            }
        });
    }

    // 如果用户掉线（未登录、身份失效），注销用户
    public static void onSessionExpired() {
        LogoutUseCase.showLogoutDialogIfNeeded();
    }

    /**
     * 刷新access token并重试http请求
     */
    public static void refreshAuthAndRetry(final Request request, final IWXHttpAdapter.OnHttpListener listener, final WXSDKInstance instance) {
        // The refresh runs on the main UseCaseHandler. A result status of 2 saves the new token
        // and calls sendRequest again with the same Request, which picks a client and registers a
        // new call. Any other status goes to onSessionExpired.
        RefreshTokenUseCase refreshTokenUseCase = new RefreshTokenUseCase();
        RefreshTokenUseCase.RefreshTokenParams params = new RefreshTokenUseCase.RefreshTokenParams();
        UseCaseHandler.getMainInstance().execute(refreshTokenUseCase, params, new UseCase.UseCaseCallback<RefreshTokenUseCase.RefreshTokenResult>() {
            @Override
            public void onSuccess(RefreshTokenUseCase.RefreshTokenResult response) {
                if (response.getResult().getStatus() == 2) {
                    UserSessionCache.getInstance().saveToken(response.getResult().getToken());
                    sendRequest(request, listener, instance);
                } else {
                    onSessionExpired();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                final WXResponse response = new WXResponse();
                // A failed refresh answers the listener with the UNAUTHORIZED code and message,
                // marked as a failed request.
                response.statusCode = ReturnCode.UNAUTHORIZED.getCode();
                response.errorCode = ReturnCode.UNAUTHORIZED.getCode();
                response.errorMsg = ReturnCode.UNAUTHORIZED.getMessage();
                finishRequest(response, listener, instance, false);
            }
        });
    }

    public static void finishRequest(final WXResponse response, final IWXHttpAdapter.OnHttpListener listener,
                                      final WXSDKInstance instance, boolean isNetRequestSucceed) {
        dispatchResponse(response, listener, instance, isNetRequestSucceed);
    }

    public static void dispatchResponse(final WXResponse response, final IWXHttpAdapter.OnHttpListener listener,
                                         final WXSDKInstance instance, boolean isNetRequestSucceed) {
        // A null listener is allowed. The APM result is recorded only for a live instance, with
        // false for transport, HTTP, envelope and refresh failures.
        if (listener != null) {
            listener.onHttpFinish(response);
        }
        if (instance != null && !instance.isDestroy()) {
            instance.getApmForInstance().actionNetResult(isNetRequestSucceed, null);
        }
    }

    // 判断是否为其他类型 js,font
    public static boolean isJsOrFontType(String mediaType) {
        // Null or empty gives false. The substring test also accepts types with parameters, such
        // as text/javascript; charset=utf-8.
        if (TextUtils.isEmpty(mediaType)) {
            return false;
        }
        return mediaType.contains("application/javascript") || mediaType.contains("text/javascript") || mediaType.contains("font/ttf");
    }
}

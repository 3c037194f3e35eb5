package app.bridge2;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.app.model.WSRequest;
import com.brisatix.app.model.WSResponse;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;

import body.MultipartFactory;
import collection.CollectionUtils2;
import app.config4.DomainWhitelist;
import app.config4.EnvConfig;
import app.http.HttpClientManager;
import httpclient.ClientProvider;
import httpclient.HttpLogger;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import zb0.b0_2;
import zb0.d0_2;
import zb0.e_2;
import zb0.f_2;

public class NetworkModule implements HttpClient {

    public static void notifyResponse(WSResponse response, HttpCallback listener) {
        deliverResponse(response, listener);
    }

    public static void retryRequest(b0_2 request, HttpCallback listener) {
        refreshTokenAndRetry(request, listener);
    }

    public static void deliverResponse(WSResponse response, HttpCallback listener) {
        if (listener != null)
            listener.onHttpFinish(response);
    }

    public static void logoutUser() {
        LogoutUseCase.showLogoutDialogIfNeeded();
    }

    public static void refreshTokenAndRetry(final b0_2 request, final HttpCallback callback) {
        UseCaseHandler.getMainInstance().execute(new RefreshTokenUseCase(), new RefreshTokenUseCase.RefreshTokenParams(), new UseCase.UseCaseCallback<RefreshTokenUseCase.RefreshTokenResult>() {
            @Override
            public void onSuccess(RefreshTokenUseCase.RefreshTokenResult response) {
                boolean authenticated = response.getResult().getStatus().intValue() == 2;
                if (authenticated) {
                    UserSessionCache.getInstance().saveToken(response.getResult().getToken());
                    executeCall(request, callback);
                } else {
                    logoutUser();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                WSResponse response = new WSResponse();
                ReturnCode returnCode = ReturnCode.UNAUTHORIZED;
                response.statusCode = Integer.parseInt(returnCode.getCode());
                response.errorCode = Integer.parseInt(returnCode.getCode());
                response.errorMsg = returnCode.getMessage();
                notifyResponse(response, callback);
            }
        });
    }

    public static void executeCall(final b0_2 request, final HttpCallback callback) {
        (request.k().toString().contains("gateway.paysite-e.example")
                ? SdkServiceProvider.getInstance().getClient()
                : DomainWhitelist.isWhitelisted(request.k().toString())
                ? HttpClientManager.getInstance().getClient()
                : ClientProvider.getInstance().getClient()).a(request).Z4(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                HttpLogger.getInstance().logFailure(e, request, null);
                WSResponse response = new WSResponse();
                response.statusCode = -1;
                response.errorCode = -1;
                response.errorMsg = e.getMessage();
                notifyResponse(response, callback);
            }

            @Override
            public void onResponse(e_2 call, d0_2 response) throws IOException {
                Map<String, List<String>> headers = response.o().m();
                int statusCode = response.h();
                if (callback != null)
                    callback.onHeadersReceived(statusCode, headers);
                WSResponse wsResponse = new WSResponse();
                wsResponse.statusCode = statusCode;
                String rawBody = "";
                if (response.v0()) {
                    String url = request.k().toString();
                    if (url.contains("paysite-a.example")
                            || url.contains("paysite-b.example")
                            || url.contains("paysite-c.example")
                            || url.contains("paysite-d.example")
                            || url.contains("paysite-e.example")) {
                        String code = "-1";
                        String msg = null;
                        JSONObject jsonObject = null;
                        try {
                            rawBody = response.b().string();
                            jsonObject = new JSONObject(rawBody);
                            code = jsonObject.optString("code");
                            msg = jsonObject.optString("msg");
                            String rawData = jsonObject.has("data") ? jsonObject.optString("data") : jsonObject.toString();
                            //如果是服务端的response，包括code字段
                            //按正常逻辑解析
                            if (jsonObject.has("code")) {
                                if (!TextUtils.isEmpty(code) && code.equals(ReturnCode.UNAUTHORIZED.getCode())) {
                                    retryRequest(request, callback);
                                    return;
                                } else if (!TextUtils.isEmpty(code) && code.equals(ReturnCode.TOKEN_INVALID.getCode())) {
                                    logoutUser();
                                    return;
                                } else if (TextUtils.isEmpty(code) || !code.equals(ReturnCode.SUCCESS.getCode())) {
                                    throw new NetworkResponseException(code, msg);
                                }
                            }
                            if (rawData.equals("null") || TextUtils.isEmpty(rawData)) {
                                Object dataObj = new Object();
                                wsResponse.data = dataObj;
                            } else {
                                if (!JsonTextUtils.isJsonLike(rawData)) {
                                    Object dataObj = jsonObject.opt("data");
                                    Map<String, Object> dataMap = Collections.singletonMap("result", dataObj);
                                    wsResponse.data = dataMap;
                                } else if (JsonTextUtils.isJsonObject(rawData)) {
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
                            ReturnCode returnCode = ReturnCode.UNKNOWN_CONVERT;
                            wsResponse.statusCode = Integer.parseInt(returnCode.getCode());
                            wsResponse.errorCode = Integer.parseInt(returnCode.getCode());
                            wsResponse.errorMsg = returnCode.getMessage();
                            wsResponse.data = returnCode.getMessage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            wsResponse.statusCode = Integer.parseInt(code);
                            wsResponse.errorCode = Integer.parseInt(code);
                            wsResponse.errorMsg = msg;
                            if (jsonObject != null)
                                wsResponse.data = jsonObject.toString();
                        }
                        HttpLogger.getInstance().logResponse(call.request(), response, rawBody);
                    } else {
                        wsResponse.data = new String(response.b().bytes(), Charset.forName("UTF-8"));
                    }
                } else {
                    wsResponse.errorMsg = response.r();
                }
                notifyResponse(wsResponse, callback);
            }
        });
    }

    @Override
    public List<String> getHeaderNames() {
        return Arrays.asList(EnvConfig.hapiHost, EnvConfig.apiHost);
    }

    @Override
    public void send(WSRequest options, HttpCallback callback) {
        b0_2.a_2 builder = new b0_2.a_2().q(options.url);
        if (options.headers != null && !options.headers.isEmpty()) {
            Set<String> headerNames = options.headers.keySet();
            for (String headerName : headerNames)
                builder.a(headerName, options.headers.get(headerName));
        }
        if (callback != null)
            callback.onHttpUploadProgress(0);
        if (TextUtils.isEmpty(options.method))
            options.method = "GET";
        if (CollectionUtils2.isEmpty(options.params))
            options.params = new HashMap<>(1);
        switch (options.method) {
            case "GET":
                builder.q(com.brisatix.util.http.UrlUtils.appendParams(options.url, options.params));
                builder.f();
                break;
            case "PUT":
                builder.m(MultipartFactory.jsonBody(options.params));
                break;
            case "POST":
                if (options.headers != null && options.headers.containsKey("Content-Type")) {
                    String contentType = options.headers.get("Content-Type");
                    if ("application/json;charset=utf-8".contains(contentType)) {
                        builder.l(MultipartFactory.jsonBody(options.params));
                    } else if ("application/x-www-form-urlencoded".equals(contentType)) {
                        builder.l(MultipartFactory.formBody(options.params));
                    } else {
                        builder.l(MultipartFactory.formBody(options.params));
                    }
                } else {
                    builder.l(MultipartFactory.formBody(options.params));
                }
                break;
            case "HEAD":
                builder.g();
                break;
            case "DELETE":
                builder.e(MultipartFactory.jsonBody(options.params));
                break;
            case "PATCH":
                builder.k(MultipartFactory.jsonBody(options.params));
                break;
            default:
                builder.f();
                break;
        }
        executeCall(builder.b(), callback);
    }
}

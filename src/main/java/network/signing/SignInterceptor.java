/*
 * An OkHttp interceptor that adds common parameters, a token and X-Ca-* headers to each request
 * and signs it with the client secret. Each call copies the builder-supplied headers, adds the
 * key, timestamp, nonce and stage, and collects the URL query parameters. Depending on the method
 * and body type, it then merges the common params and token into a form body, a multipart body, or
 * the URL query. The signature is computed from the method, path, headers and collected params,
 * and every header is then set on the rebuilt request before it proceeds.
 */
package network.signing;

import android.text.TextUtils;

import app.camera.AppEnvironment;

import crypto.Md5Utils;
import crypto.SignUtils;

import logging.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okio.Buffer;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;

public class SignInterceptor implements Interceptor {

    /**
     * Shared by every intercepted call and filled by Builder; ConcurrentHashMap allows it to be
     * read by calls running on different threads.
     */
    public Map<String, String> commonParams;
    public Map<String, String> headers;
    public RequestCallback listener;

    public SignInterceptor() {
        commonParams = new ConcurrentHashMap<>();
        headers = new ConcurrentHashMap<>();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // headers is rebuilt on every call: copied here from the builder headers, then filled below before signing.
        Map<String, String> headers = new ConcurrentHashMap<>(this.headers);
        Request originalRequest = chain.request();
        HttpUrl oldHttpUrl = originalRequest.url();

        //旧的公共参数和请求体参数
        Map<String, String> oldCommon = new ConcurrentHashMap<>();
        // oldCommon holds the URL query params, plus the common params and token when they go into
        // the URL. oldParams holds the merged body fields for form and multipart POSTs. Both maps
        // feed the signature.
        Map<String, String> oldParams = new ConcurrentHashMap<>();

        String key = AppEnvironment.getInstance().getClientId();
        // An empty client id leaves X-Ca-Key out entirely instead of sending an empty header.
        if (!TextUtils.isEmpty(key)) headers.put("X-Ca-Key", key);
        // The timestamp and nonce change on every call, so two requests with identical params
        // still get different signatures.
        headers.put("X-Ca-Timestamp", String.valueOf(System.currentTimeMillis()));
        headers.put("X-Ca-Nonce", UUID.randomUUID().toString());
        headers.put("X-Ca-Stage", AppEnvironment.getInstance().getEnvironmentName());

        String path = oldHttpUrl.encodedPath();
        String method = originalRequest.method();

        //读取URL中原有的查询参数
        int oldCount = oldHttpUrl.querySize();
        // Duplicate query names collapse to their last value in the map.
        for (int i = 0; i < oldCount; i++) {
            String keyJson = oldHttpUrl.queryParameterName(i);
            String valueJson = oldHttpUrl.queryParameterValue(i);
            oldCommon.put(keyJson, valueJson);
        }
        //加载公共参数
        String token = AppEnvironment.getInstance().getToken();
        Request.Builder reBody = originalRequest.newBuilder();

        // This flag is true only when there is no token. Callers use its negation, so a token is
        // added only when it is non-empty.
        boolean shouldHttpUrlParams = true;
        if (!TextUtils.isEmpty(token)) {
            shouldHttpUrlParams = false;
        }

        // The method check ignores case. Only FormBody and MultipartBody POST bodies are rebuilt;
        // any other POST body is kept, and its params go into the URL instead.
        if ("POST".equalsIgnoreCase(method)) {
            if (originalRequest.body() instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                // The order is common params, then the token, then the original fields. A repeated
                // name appears twice in the body, but the last value wins in oldParams. For
                // example, common a=1 and original a=2 are both sent, and a=2 is signed.
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                if (!shouldHttpUrlParams) builder.add("token", token);

                FormBody originalBody = (FormBody) originalRequest.body();
                int oldBodySize = originalBody.size();
                if (oldBodySize > 0) {
                    for (int i = 0; i < oldBodySize; i++) {
                        builder.add(originalBody.name(i), originalBody.value(i));
                    }
                }
                FormBody formBody = builder.build();
                int formBodySize = formBody.size();

                for (int i = 0; i < formBodySize; i++) {
                    oldParams.put(formBody.name(i), formBody.value(i));
                }
                // The listener receives the merged form fields, including the common params and
                // token.
                notifyListener(originalRequest.url().toString(), oldParams);
                reBody.post(formBody);
            } else if (originalRequest.body() instanceof MultipartBody) {
                // The body is rebuilt with the FORM type, whatever type the original multipart
                // body had.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                if (!shouldHttpUrlParams) builder.addFormDataPart("token", token);

                List<MultipartBody.Part> partList = ((MultipartBody) originalRequest.body()).parts();
                if (partList != null) {
                    for (MultipartBody.Part part : partList) {
                        builder.addPart(part);
                    }
                }
                MultipartBody multipartBody = builder.build();
                int multipartSize = multipartBody.size();
                // Only parts whose body is itself a FormBody add to oldParams; other parts do not
                // enter the signed params.
                for (int i = 0; i < multipartSize; i++) {
                    MultipartBody.Part part = multipartBody.part(i);
                    RequestBody body = part.body();
                    if (body instanceof FormBody) {
                        FormBody formBody = (FormBody) body;
                        oldParams.put(formBody.name(i), formBody.value(i));
                    }
                }
                notifyListener(originalRequest.url().toString(), oldParams);
                reBody.post(multipartBody);
            } else {
                // Handled as a JSON body: Content-MD5 is the MD5 of the body text read by
                // bodyToString, and these three headers are included in the signed header set.
                headers.put("Accept", "application/json");
                headers.put("Content-MD5", Md5Utils.md5(bodyToString(originalRequest.body())));
                headers.put("Content-Type", "application/json; charset=UTF-8");
                notifyListener(originalRequest.url().toString(), commonParams);
                // Passing oldCommon as the params map puts the common params and token into the
                // same map as the URL query, so they are signed as query params.
                applyParams(originalRequest.url().newBuilder(), reBody, commonParams, oldCommon, !shouldHttpUrlParams, token);
            }
        } else {
            // Non-POST requests follow the same URL path as the JSON POST case, without the JSON
            // headers.
            notifyListener(originalRequest.url().toString(), commonParams);
            applyParams(originalRequest.url().newBuilder(), reBody, commonParams, oldCommon, !shouldHttpUrlParams, token);
        }

        //最新header 修改一些私有的header(签名 body MD5 加密方式)
        Headers.Builder headerBuild = originalRequest.headers().newBuilder();
        // Without a client secret, X-Ca-Signature is not set, but the other headers are still
        // applied.
        String secret = AppEnvironment.getInstance().getClientSecret();
        if (!TextUtils.isEmpty(secret)) {
            // Signing happens only after all headers and params are final, so it covers exactly
            // what is sent. The signature header is set directly on the builder and is not part of
            // its own input.
            String sign = SignUtils.sign(secret, method, path, headers, oldCommon, oldParams, null);
            Logger.log("sign:" + sign);
            headerBuild.set("X-Ca-Signature", sign);
        }
        // set replaces any header of the same name already on the request, so these values
        // override the caller's headers.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuild.set(entry.getKey(), entry.getValue());
        }
        return chain.proceed(reBody.headers(headerBuild.build()).build());
    }

    /**
     * Reads the body as UTF-8 text by writing it into an okio Buffer. A null body gives an empty
     * string, and an IOException returns a fixed text instead of being thrown.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Appends each common param, and the token when tokenBody is true, as query parameters,
     * records them in params for signing, and then replaces the request URL. addQueryParameter
     * appends rather than replaces, so an existing parameter with the same name stays in the URL
     * alongside the new one.
     */
    public final void applyParams(HttpUrl.Builder oldUrl, Request.Builder request, Map<String, String> commonParams, Map<String, String> params, boolean tokenBody, String token) {
        if (commonParams.size() > 0) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                oldUrl.addQueryParameter(entry.getKey(), entry.getValue());
                params.put(entry.getKey(), entry.getValue());
            }
        }
        if (tokenBody) {
            oldUrl.addQueryParameter("token", token);
            params.put("token", token);
        }
        request.url(oldUrl.build());
    }

    /**
     * Does nothing when no listener has been set.
     */
    public final void notifyListener(String url, Map<String, String> params) {
        if (listener != null) listener.onParams(url, params);
    }

    /**
     * Each Builder owns one interceptor created when the Builder is created. build returns that
     * same instance, so later Builder calls still change it.
     */
    public static class Builder {
        public SignInterceptor interceptor = new SignInterceptor();

        public Builder addHeader(String key, String value) {
            interceptor.headers.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            interceptor.headers.putAll(headers);
            return this;
        }

        public Builder addParam(String key, String value) {
            interceptor.commonParams.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            interceptor.commonParams.putAll(params);
            return this;
        }

        public Builder setListener(RequestCallback listener) {
            interceptor.listener = listener;
            return this;
        }

        public SignInterceptor build() {
            return interceptor;
        }
    }

    /**
     * Called once per request with the URL and a params map. For form and multipart bodies this is
     * a per-call map; otherwise it is the shared commonParams map itself.
     */
    public interface RequestCallback {
        void onParams(String url, Map<String, String> params);
    }
}

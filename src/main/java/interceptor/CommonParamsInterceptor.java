/*
 * An OkHttp interceptor that rewrites each request before it proceeds. It sets the common params
 * as query parameters and the common headers as headers. It then reports the final URL and its
 * query params to the optional callback. The Builder collects params, headers and callback, and
 * the constructor copies its maps. Insertion order is kept by LinkedHashMap.
 */
package interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common params to every request's URL query and the common headers to its headers,
 * then reports the request's URL and its query params to the callback.
 */
public class CommonParamsInterceptor implements Interceptor {

    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final Callback callback;

    public CommonParamsInterceptor(Builder builder) {
        // Copies, so later addParam/addHeader calls on the same builder do not change an
        // interceptor already built.
        this.params = new LinkedHashMap<>(builder.params);
        this.headers = new LinkedHashMap<>(builder.headers);
        this.callback = builder.callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // setQueryParameter replaces every existing value of that name in the caller's URL, so
            // a common param overrides one the caller set.
            url.setQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = request.newBuilder().url(url.build());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // header() replaces an existing header of the same name rather than adding a second
            // one.
            builder.header(e.getKey(), e.getValue());
        }
        Request newRequest = builder.build();
        if (callback != null) {
            // A HashMap keeps one value per name and loses order. When a name repeats,
            // queryParameter gives only its first value.
            Map<String, String> query = new HashMap<>();
            for (String name : newRequest.url().queryParameterNames()) {
                query.put(name, newRequest.url().queryParameter(name));
            }
            // The callback runs synchronously on the calling thread before the request goes on.
            callback.onParams(newRequest.url().toString(), query);
        }
        return chain.proceed(newRequest);
    }

    /**
     * Told of each request: its final URL and its query params.
     */
    public interface Callback {
        void onParams(String url, Map<String, String> queryParameters);
    }

    public static class Builder {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public Callback callback;

        /**
         * Empty names are skipped; a null value is sent as "".
         */
        public Builder addParam(String key, String value) {
            if (!TextUtils.isEmpty(key)) {
                // Adding a key again replaces its value but keeps its first position in the
                // LinkedHashMap.
                params.put(key, value == null ? "" : value);
            }
            return this;
        }

        public Builder addHeader(String key, String value) {
            // Unlike addParam, a null header value drops the header instead of sending "".
            if (!TextUtils.isEmpty(key) && value != null) {
                headers.put(key, value);
            }
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public CommonParamsInterceptor build() {
            return new CommonParamsInterceptor(this);
        }
    }
}

/*
 * Logs each HTTP exchange to LogKit as two entries that share a random request ID. The first is
 * built before the call proceeds, from the URL, method, protocol, headers and any plain-text body.
 * The second is built afterwards, with the code, duration, headers, response text and timings.
 * Timing values come from TimingCache: a key is looked up by URL prefix before proceeding, and
 * response start and end times are added to it afterwards. When LogKit is disabled, the request
 * passes straight through.
 */
package app.netmonitor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.weltanix.logkit.LogKit;
import com.weltanix.logkit.model.RequestLogModel;

import okhttp3.internal.http.HttpHeaders;

import interceptor.BaseInterceptor;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Protocol;

import okio.Buffer;
import okio.BufferedSource;

import util.json.JsonTextUtils;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public final class LoggingInterceptor implements BaseInterceptor {
    /**
     * Fallback charset when a content type names none.
     */
    public final Charset utf8 = Charset.forName("UTF-8");

    /**
     * Looks at no more than the first 64 bytes and 16 code points. Any ISO control character
     * other than whitespace such as newline and tab makes the result false. A multi-byte character
     * cut at the 64-byte limit throws EOFException, which also gives false.
     */
    public static boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            buffer.copyTo(prefix, 0, buffer.size() < 64 ? buffer.size() : 64);
            int i = 0;
            while (i < 16 && !prefix.exhausted()) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
                i++;
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * True only for a Content-Encoding header other than identity, compared without case; a
     * missing header gives false.
     */
    public final boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        // Disabled logging skips every body read and every TimingCache access.
        if (!LogKit.getInstance().isEnabled()) {
            return chain.proceed(chain.request());
        }

        RequestLogModel model = new RequestLogModel();
        model.setType("2");
        Map<String, Object> params = new HashMap<>();

        params.put("isResponse", false);
        String uuid = UUID.randomUUID().toString();
        params.put("requestId", uuid);

        Request request = chain.request();
        String key = request.url().toString();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        params.put("url", key);
        params.put("method", request.method());
        // Application interceptors get a null connection, so the protocol is then logged as
        // HTTP/1.1.
        params.put("protocol", connection != null ? connection.protocol() : Protocol.HTTP_1_1);

        Map<String, Object> headers = new HashMap<>();
        headers.put("Request-Id", uuid);

        // Body-derived Content-Type and Content-Length go in first, and the header loop below
        // skips those names so these values stay. A length of -1 means unknown and is left out.
        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                headers.put("Content-Type", requestBody.contentType());
            }
            if (requestBody.contentLength() != -1) {
                headers.put("Content-Length", requestBody.contentLength());
            }
        }

        Headers requestHeaders = request.headers();
        for (int i = 0, count = requestHeaders.size(); i < count; i++) {
            String name = requestHeaders.name(i);
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                headers.put(name, requestHeaders.value(i));
            }
        }
        params.put("headers", headers);

        if (hasRequestBody) {
            Buffer requestBuffer = new Buffer();
            // Copies the body into a separate buffer only for logging; the request itself is sent
            // unchanged below.
            requestBody.writeTo(requestBuffer);

            Charset charset = utf8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(utf8);
            }

            // Binary bodies get no body entry at all. Form bodies pass through
            // JsonTextUtils.formatQuery, while multipart and other bodies are logged as decoded
            // text.
            if (isPlainText(requestBuffer)) {
                if (requestBody instanceof FormBody) {
                    params.put("body", JsonTextUtils.formatQuery(requestBuffer.readString(charset)));
                } else if (requestBody instanceof MultipartBody) {
                    params.put("body", requestBuffer.readString(charset));
                } else {
                    params.put("body", requestBuffer.readString(charset));
                }
            }
        }

        model.setData(params);
        final long startTimestamp = SystemClock.elapsedRealtime();
        // Looked up before proceeding, so only URL keys already in TimingCache at this moment can
        // match. An empty result turns off the timing writes below.
        String urlKey = TimingCache.findMatchingUrl(key);
        // Wall-clock seconds as a double string. String.valueOf switches to E notation for values
        // of 10^7 and above.
        model.setTimestamp(String.valueOf((double) System.currentTimeMillis() / (double) 1000));
        LogKit.getInstance().log(model);

        Response response = chain.proceed(request);

        long endTimestamp = SystemClock.elapsedRealtime();
        // Milliseconds on the monotonic elapsedRealtime clock, so wall-clock changes do not affect
        // it.
        long duration = endTimestamp - startTimestamp;

        // 记录 responseStartDate
        if (!TextUtils.isEmpty(urlKey)) {
            // Seconds on the same elapsedRealtime clock that MetricsEventListener uses; for
            // example, 12345678 ms is stored as "12345.678".
            TimingCache.getOrCreateTimings(urlKey).put(TimingCache.responseStartKey, String.valueOf((double) endTimestamp / (double) 1000));
        }

        RequestLogModel responseModel = new RequestLogModel();
        responseModel.setType("2");
        responseModel.setTimestamp(String.valueOf((double) System.currentTimeMillis() / (double) 1000));

        Map<String, Object> responseParams = new HashMap<>();
        responseParams.put("isResponse", true);
        responseParams.put("requestId", uuid);
        responseParams.put("url", response.request().url().toString());
        responseParams.put("method", response.request().method());
        responseParams.put("responseCode", response.code());
        responseParams.put("responseDuration", duration);

        Map<String, Object> responseHeaders = new HashMap<>();
        responseHeaders.put("Request-Id", uuid);

        ResponseBody responseBody = response.body();
        // Is -1 when unknown. When the response has a body, it is replaced below by the buffered
        // size, so the logged Content-Length is the real byte count.
        long contentLength = responseBody.contentLength();
        Headers headers2 = response.headers();
        for (int i = 0, count = headers2.size(); i < count; i++) {
            responseHeaders.put(headers2.name(i), headers2.value(i));
        }
        if (HttpHeaders.hasBody(response)) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.

            // 此时已经完全缓存下来
            Buffer buffer = source.buffer();

            Charset charset = utf8;
            MediaType contentType = responseBody.contentType();

            if (contentType != null) {
                try {
                    charset = contentType.charset(utf8);
                } catch (UnsupportedCharsetException e) {
                    // An unsupported charset returns the response at once. No response entry is
                    // logged and no responseEnd time is stored.
                    return response;
                }
            }
            // Reads from a clone so the shared source buffer stays unread for whoever consumes the
            // body next. A declared length of 0 skips the text.
            if (contentLength != 0) {
                responseParams.put("response", buffer.clone().readString(charset));
            }

            contentLength = buffer.size();
        }

        // Overrides any Content-Length copied from the response headers above.
        responseHeaders.put("Content-Length", contentLength);
        responseParams.put("headers", responseHeaders);

        if (!TextUtils.isEmpty(urlKey)) {
            TimingCache.getOrCreateTimings(urlKey).put(TimingCache.responseEndKey, String.valueOf((double) endTimestamp / (double) 1000));
        }
        // With an empty urlKey this adds nothing, because getOrCreateTimings returns an empty map.
        responseParams.putAll(TimingCache.getOrCreateTimings(urlKey)); // 添加所有时间戳

        responseModel.setData(responseParams);
        LogKit.getInstance().log(responseModel);

        return response;
    }

}

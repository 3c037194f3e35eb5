/*
 * Logs each OkHttp request and response at a configurable level and passes the exchange through
 * unchanged. intercept reads the level once, builds the request text in a StringBuffer and logs it
 * before calling chain.proceed. After the call it builds and logs a second entry for the response,
 * including the elapsed time. Bodies are printed only at BODY or BODY_SIMPLE and are skipped when
 * Content-Encoding marks them as encoded. Request bodies are checked with isPlainText before they
 * are decoded, and printed bodies go through JsonTextUtils formatting.
 */
package com.brisatix.http.interceptor;

import okhttp3.internal.http.HttpHeaders;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import util.json.JsonTextUtils;

import logging.Logger;

import okhttp3.Protocol;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * http自定义拦截器
 */
public final class HttpLoggerInterceptor implements Interceptor {

    /**
     * NONE logs nothing. BASIC logs the start and end lines, HEADERS also logs headers, and BODY
     * also logs bodies. BODY_SIMPLE logs bodies but skips the header loops, although a request
     * body's Content-Type and Content-Length are still printed.
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY,
        BODY_SIMPLE
    }

    /**
     * Fallback charset for bodies whose content type is missing or has no charset parameter.
     */
    public final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Volatile so that a level set on one thread is seen by calls running on other threads.
     */
    public volatile Level level = Level.NONE;


    public Level getLevel() {
        return level;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public HttpLoggerInterceptor setLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once into a local so a concurrent setLevel cannot change the level partway through
        // one exchange.
        Level level = this.level;
        StringBuffer msgBuffer = new StringBuffer();
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        boolean logBody = level == Level.BODY || level == Level.BODY_SIMPLE;
        boolean logHeaders = logBody || level == Level.HEADERS;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // connection() can be null, and the start line then shows HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        // The byte count goes on the start line only when headers are not logged. For example, at
        // BASIC a 42-byte POST body gives "--> POST <url> http/1.1 (42-byte body)".
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        msgBuffer.append(requestStartMessage + '\n');
        if (logHeaders) {
            if (hasRequestBody) {
                // Log the request body's own headers explicitly.
                if (requestBody.contentType() != null) {
                    msgBuffer.append("Content-Type: " + requestBody.contentType() + '\n');
                }
                // A length of -1 means unknown, so no Content-Length line is written.
                if (requestBody.contentLength() != -1) {
                    msgBuffer.append("Content-Length: " + requestBody.contentLength() + '\n');
                }
            }

            Headers headers = request.headers();
            if (level != Level.BODY_SIMPLE) {
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    // Skip headers from the request body as they are explicitly logged above.
                    if ("Content-Type".equalsIgnoreCase(name) || "Content-Length".equalsIgnoreCase(name)) {
                        continue;
                    }
                    msgBuffer.append(name + ": " + headers.value(i) + '\n');
                }
            }


            // Without body logging, or without a body, only the end marker is written.
            if (!logBody || !hasRequestBody) {
                msgBuffer.append("--> END " + request.method());
            } else if (hasEncodedBody(request.headers())) {
                msgBuffer.append("--> END " + request.method() + " (encoded body omitted)");
            } else {
                Buffer buffer = new Buffer();
                // Copies the request body into a separate buffer so it can be inspected for
                // logging.
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                if (isPlainText(buffer)) {
                    // Form bodies are printed as formatted queries, multipart bodies as raw text,
                    // and any other text body is passed to the JSON formatter.
                    if (requestBody instanceof FormBody) {
                        String jsonStr = buffer.readString(charset);
                        msgBuffer.append(JsonTextUtils.formatQuery(jsonStr) + '\n');
                    } else if (requestBody instanceof MultipartBody) {
                        msgBuffer.append(buffer.readString(charset) + '\n');
                    } else {
                        String jsonStr = buffer.readString(charset);
                        msgBuffer.append(JsonTextUtils.format(jsonStr) + '\n');
                    }
                    msgBuffer.append("--> END " + request.method()
                            + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    msgBuffer.append("--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }
        // The request entry is logged before proceed, so it appears even if the call later throws.
        Logger.log(msgBuffer.toString());

        // The measured time covers the rest of the chain, including the network exchange.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // For example, a length of 120 gives "120-byte", and -1 gives "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        msgBuffer = new StringBuffer();
        // The body size appears on the status line only when headers are not logged, matching the
        // request side.
        msgBuffer.append("<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')' + "\n");

        if (logHeaders) {
            Headers headers = response.headers();
            if (level != Level.BODY_SIMPLE) {
                for (int i = 0, count = headers.size(); i < count; i++) {
                    msgBuffer.append(headers.name(i) + ": " + headers.value(i) + '\n');
                }
            }

            // hasBody is false for HEAD requests and for 204 and 304 responses, so no body is
            // logged for them.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                msgBuffer.append("<-- END HTTP");
            } else if (hasEncodedBody(response.headers())) {
                msgBuffer.append("<-- END HTTP (encoded body omitted)");
            } else {
                // The whole response body is pulled into the source's buffer, so the later read
                // can see all of it.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        msgBuffer.append("Couldn't decode the response body; charset is likely malformed.\n");
                        msgBuffer.append("<-- END HTTP");
                        Logger.logError(msgBuffer.toString());
                        return response;
                    }
                }

                // Only a declared length of 0 skips printing, so a body of unknown length (-1) is
                // still printed.
                if (contentLength != 0) {
                    // Reads from a clone so the buffered bytes stay unread and the caller can
                    // still consume the body.
                    String jsonStr = buffer.clone().readString(charset);
                    msgBuffer.append(JsonTextUtils.format(jsonStr) + '\n');
                }

                // Uses the buffered size rather than the declared length, so the real byte count
                // is shown even when the length was unknown.
                msgBuffer.append("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        Logger.log(msgBuffer.toString());
        return response;
    }


    /**
     * A missing Content-Encoding header or "identity" counts as not encoded; any other value, such
     * as gzip, counts as encoded.
     */
    public final boolean hasEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }


    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    public static boolean isPlainText(Buffer buffer) throws EOFException {
        // At most 64 bytes are sampled. A 10-byte body copies all 10 bytes, and a 1000-byte body
        // copies only the first 64.
        long bufferSize = buffer.size() < 64 ? buffer.size() : 64;
        try {
            Buffer prefix = new Buffer();
            buffer.copyTo(prefix, 0, bufferSize);
            // At most 16 code points are checked, and the loop stops early when the sampled prefix
            // runs out.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Any control character other than whitespace such as newline and tab marks the
                // body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}

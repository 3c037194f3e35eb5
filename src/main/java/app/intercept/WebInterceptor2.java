/*
 * Catches WebView GET requests whose URL ends in a static-asset suffix, fetches them again through
 * OkHttp and logs both the request and the response to LogKit. The fetched body goes back to the
 * WebView as a WebResourceResponse, with any HTML MIME type reduced to plain text/html. Control
 * runs interceptRequest (or interceptUrl), then the shouldLog filter, then the skip tests, then
 * fetchResponse, then normalizeResponse. The shared singleton keeps requestId and lastRequestTime.
 * fetchResponse sets both under the instance lock before each log call, so a request entry and its
 * response entry carry the same id and a matching duration. A pending-string map, a JavaScript
 * bridge and a pre-built JSON pair logger sit beside this path.
 */
package app.intercept;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.TypeReference;
import com.weltanix.logkit.LogKit;
import com.weltanix.logkit.model.RequestLogModel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import app.util.JsonUtils;
import app.util.StreamUtils;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class WebInterceptor2 {
    public static final String HTML_MIME = "text/html";
    public static final String AJAX_MARKER = "ajaxIntercept=true";
    /**
     * Fallback charset when a response's content type names none, used both to decode logged
     * bodies and to label the encoding handed to the WebView.
     */
    public final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Holds the time of the most recent logged request. Each response's responseDuration is
     * measured from it; fetchResponse puts back its own request's time before logging the response.
     */
    public long lastRequestTime;
    /**
     * Set in the constructor; fetchResponse calls it with execute(), which blocks the calling
     * thread until the response headers arrive.
     */
    public OkHttpClient httpClient;
    /**
     * Id copied into every log entry. fetchResponse writes a fresh UUID before logging the request
     * and writes it back before logging the response. logRequest and logWebResponse just use
     * whatever value is current.
     */
    public String requestId;

    /**
     * Lazy-holder singleton: the instance is built when InstanceHolder is first loaded, on the
     * first call here.
     */
    public static WebInterceptor2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * takePending removes the entry it reads, so a second take of the same key returns null until
     * putPending stores it again.
     */
    public Map<String, String> pendingUrls = new HashMap<>();

    public void putPending(String url, String pending) {
        pendingUrls.put(url, pending);
    }

    @SuppressLint("AddJavascriptInterface")
    public void addInterceptBridge(WebView webView) {
        // Registers an InterceptionBridge object that page JavaScript can reach under the global
        // name "interception".
        webView.addJavascriptInterface(new InterceptionBridge(), "interception");
    }

    /**
     * Returns null for an absent key; the remove after the get makes each stored value readable
     * once.
     */
    public final String takePending(String key) {
        String value = pendingUrls.get(key);
        pendingUrls.remove(key);
        return value;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final String extractRequestId(WebResourceRequest request) {
        return splitRequestUrl(request)[1];
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final Uri extractUrl(WebResourceRequest request) {
        return Uri.parse(splitRequestUrl(request)[0]);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final String takePendingForRequest(WebResourceRequest request) {
        return takePending(extractRequestId(request));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final String[] splitRequestUrl(WebResourceRequest request) {
        String requestUrl = request.getUrl().toString();
        String marker = AJAX_MARKER;
        // split takes a regex, but the marker holds no regex metacharacters, so it matches
        // literally.
        return requestUrl.split(marker);
    }

    /**
     * Copies the response into a new WebResourceResponse that reuses the same unread data stream.
     * A MIME type such as "text/html; charset=utf-8" becomes "text/html", so the exact check in
     * transformHtml matches. Status and reason are copied only when a reason phrase exists;
     * otherwise the copy keeps the constructor's default status. Headers are copied on API 21+.
     */
    public final WebResourceResponse normalizeResponse(WebResourceResponse webResourceResponse, Context context) {
        String encoding = webResourceResponse.getEncoding();
        String mimeType = webResourceResponse.getMimeType();
        // HTML类型统一为 text/html
        if (!TextUtils.isEmpty(mimeType) && mimeType.contains(HTML_MIME)) {
            mimeType = HTML_MIME;
        }
        InputStream inputStream = webResourceResponse.getData();
        WebResourceResponse normalized = new WebResourceResponse(mimeType, encoding, inputStream);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (webResourceResponse.getReasonPhrase() != null) {
                normalized.setStatusCodeAndReasonPhrase(webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase());
            }
            normalized.setResponseHeaders(webResourceResponse.getResponseHeaders());
        }
        return normalized;
    }

    /**
     * Reads the whole stream into memory. Only an exact "text/html" type is passed to
     * InterceptionBridge.rewriteHtml and re-encoded with the given encoding; any other type
     * returns the same bytes in a new stream. A null or unknown encoding for HTML, or any other
     * failure, is rethrown as a RuntimeException carrying only the message.
     */
    public final InputStream transformHtml(Context context, InputStream inputStream, String mimeType, String encoding) {
        try {
            byte[] buffer = StreamUtils.readBytes(inputStream);
            InputStream transformed = null;
            byte[] byteBuffer = null;
            // 如果是HTML类型，则进行HTML转换
            if (HTML_MIME.equals(mimeType)) {
                // 数据转换
                String content = InterceptionBridge.rewriteHtml(context, buffer);
                byteBuffer = content.getBytes(encoding);
            }else{
                byteBuffer = buffer;
            }
            transformed = new ByteArrayInputStream(byteBuffer);
            return transformed;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * All conditions must hold: LogKit is enabled, the URL is not a favicon or .svg, the page URL
     * is known, and the request URL does not contain the page URL (this skips the page document
     * itself). Short-circuit order means the blocking getPageUrl call runs only after the cheap
     * checks pass.
     */
    public boolean shouldLog(WebView webView, String url) {
        String pageUrl;
        return LogKit.getInstance().isEnabled()
                && !url.endsWith("favicon.ico")
                && !url.endsWith(".svg")
                && !TextUtils.isEmpty(pageUrl = getPageUrl(webView))
                && !url.contains(pageUrl);
    }

    /**
     * Reads the page's URL on the UI thread, waiting for it there: interception runs on the
     * WebView's background thread, where WebView methods throw.
     */
    public String getPageUrl(WebView webView) {
        // On the main thread the call is made directly. Posting and then waiting here would
        // deadlock, because the posted task could never run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return webView.getUrl();
        }
        FutureTask<String> task = new FutureTask<>(webView::getUrl);
        new Handler(Looper.getMainLooper()).post(task);
        try {
            // Blocks until the main thread has run the task. An interrupt or execution failure
            // yields null, which shouldLog treats as "do not log".
            return task.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final boolean isIntercepted(WebResourceRequest request) {
        // True when the marker appears anywhere in the URL; interceptRequest passes such requests
        // through untouched.
        return request.getUrl().toString().contains(AJAX_MARKER);
    }

    /**
     * Substring test, so "text/html; charset=utf-8" matches "text/html". A true result makes
     * logOkHttpResponse leave out that response's headers and body text; an empty or null type
     * gives false.
     */
    public final boolean isLoggableMime(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        if (mimeType.contains("image/png")
                || mimeType.contains("image/gif")
                || mimeType.contains("image/jpeg")
                || mimeType.contains("image/x-icon")
                || mimeType.contains("image/svg+xml")
                || mimeType.contains("text/css")
                || mimeType.contains("text/html")
                || mimeType.contains("text/javascript")
                || mimeType.contains("application/javascript")
                || mimeType.contains("text/javascript")
                || mimeType.contains("application/x-font-woff")
                || mimeType.contains("image/vnd.microsoft.icon")
                || mimeType.contains("application/x-font-ttf")
                || mimeType.contains("font/woff2")
                || mimeType.contains("application/octet-stream")) {
            return true;
        }
        return false;
    }

    /**
     * Suffix test on the whole URL string, so a query string defeats it: "a.js" gives true,
     * "a.js?v=1" gives false.
     */
    public final boolean isStaticResource(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.endsWith(".js")
                || url.endsWith(".css")
                || url.endsWith(".html")
                || url.endsWith(".png")
                || url.endsWith(".gif")
                || url.endsWith(".jpeg")
                || url.endsWith(".icon")
                || url.endsWith(".svg")
                || url.endsWith(".xml")
                || url.endsWith(".ttf")
                || url.endsWith(".woff")
                || url.endsWith(".woff2")) {
            return true;
        }
        return false;
    }

    /**
     * Builds a request entry from a WebView request, copying its header map on API 21+. It also
     * stamps lastRequestTime, so the next response entry measures its duration from here.
     */
    public final void logRequest(WebResourceRequest request, Uri url, String body) {
        long timestamp;
        RequestLogModel logModel = new RequestLogModel();
        logModel.setType("2");
        Map data = new HashMap();
        data.put("h5Log",true);
        data.put("isResponse",false);
        data.put("requestId",requestId);
        data.put("url", url.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            data.put("method", request.getMethod());
        }
        Map headers = new HashMap();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getRequestHeaders() != null) {
            for (String key : request.getRequestHeaders().keySet()) {
                headers.put(key, request.getRequestHeaders().get(key));
            }
        }
        data.put("headers", headers);
        data.put("body", body);

        logModel.setData(data);
        lastRequestTime = System.currentTimeMillis();
        timestamp = lastRequestTime;
        // Seconds with a fraction. Double.toString switches to exponent form at this size:
        // 1234567890123 ms becomes "1.234567890123E9".
        logModel.setTimestamp(String.valueOf((double)timestamp / 1000.0D));
        LogKit.getInstance().log(logModel);
    }

    /**
     * Parses two JSON strings into maps, each of which must be a JSON object, and marks each with
     * h5Log. The request is logged before the response. Each entry's timestamp is its own
     * "timestamp" value as a string, which is "null" when that key is missing.
     */
    public void logH5Pair(String request,String response){
        RequestLogModel logModel = new RequestLogModel();
        logModel.setType("2");
        Map reData = (Map) JsonUtils.parseObjectType(request, new TypeReference<Map<String, Object>>() {}.getType());
        reData.put("h5Log",true);
        logModel.setData(reData);
        logModel.setTimestamp(String.valueOf(reData.get("timestamp")));
        LogKit.getInstance().log(logModel);

        RequestLogModel reqLogModel = new RequestLogModel();
        reqLogModel.setType("2");
        Map resData = (Map) JsonUtils.parseObjectType(response, new TypeReference<Map<String, Object>>() {}.getType());
        resData.put("h5Log",true);
        reqLogModel.setTimestamp(String.valueOf(resData.get("timestamp")));
        reqLogModel.setData(resData);
        LogKit.getInstance().log(reqLogModel);
    }

    /**
     * Builds a request entry from an OkHttp request. Content-Type and Content-Length come from the
     * body, and the header loop skips those names in any case so the body values are neither
     * duplicated nor overwritten. A length of -1 means unknown and is left out. Also stamps
     * lastRequestTime.
     */
    public final void logOkHttpRequest(Request request, String body) {
        RequestLogModel logModel = new RequestLogModel();
        logModel.setType("2");
        Map data = new HashMap();
        data.put("h5Log",true);
        data.put("isResponse",false);
        data.put("requestId",requestId);
        data.put("url", request.url().toString());
        data.put("method", request.method());
        Map headersMap = new HashMap();
        if (request.body() != null) {
            if (request.body().contentType() != null) {
                // Stored as the MediaType object rather than its string form.
                headersMap.put("Content-Type", request.body().contentType());
            }

            try {
                if (request.body().contentLength() != -1L) {
                    headersMap.put("Content-Length", request.body().contentLength());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Headers headers = request.headers();
        int i = 0;

        for(int count = headers.size(); i < count; ++i) {
            String fieldName = headers.name(i);
            if (!"Content-Type".equalsIgnoreCase(fieldName) && !"Content-Length".equalsIgnoreCase(fieldName)) {
                headersMap.put(fieldName, headers.value(i));
            }
        }
        data.put("headers", headersMap);
        data.put("body", body);
        logModel.setData(data);
        long timestamp = this.lastRequestTime = System.currentTimeMillis();
        logModel.setTimestamp(String.valueOf((double)timestamp / 1000.0D));
        LogKit.getInstance().log(logModel);
    }


    /**
     * Duration is now minus lastRequestTime, so it is right only if this request was the last one
     * logged. The whole response stream is read with the platform charset, line breaks are
     * dropped, and the stream is closed. The response's data therefore cannot be handed to the
     * WebView afterwards.
     */
    public final void logWebResponse(WebResourceRequest request,WebResourceResponse response){
        long currentTimeMillis = System.currentTimeMillis();
        long spendTime = currentTimeMillis - lastRequestTime;
        RequestLogModel logModel = new RequestLogModel();
        logModel.setType("2");
        logModel.setTimestamp(String.valueOf((double)currentTimeMillis / 1000.0D));

        Map data = new HashMap();
        data.put("h5Log",true);
        data.put("isResponse",true);
        data.put("requestId",requestId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            data.put("url", request.getUrl().toString());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            data.put("method", request.getMethod());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int responseCode = response.getStatusCode();
            data.put("responseCode",responseCode);
        }
        data.put("responseDuration", spendTime);

        Map headers = new HashMap();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && response.getResponseHeaders() != null) {
            for (String key : response.getResponseHeaders().keySet()) {
                headers.put(key, response.getResponseHeaders().get(key));
            }
        }

        data.put("headers", headers);

        InputStream is = response.getData();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = "";
        StringBuffer sb = new StringBuffer();
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        data.put("response", sb.toString());
        logModel.setData(data);
        LogKit.getInstance().log(logModel);
    }

    /**
     * Logs status, duration and, unless isLoggableMime matches the body's type, all headers and
     * the decoded body. A body length of 0 skips the text; -1 (unknown) still logs it. The charset
     * comes from the content type and falls back to UTF-8, including when the named charset is
     * unsupported.
     */
    public final void logOkHttpResponse(Request request, Response response){
        long currentTimeMillis = System.currentTimeMillis();
        long spendTime = currentTimeMillis - lastRequestTime;
        RequestLogModel logModel = new RequestLogModel();
        logModel.setType("2");
        logModel.setTimestamp(String.valueOf((double)currentTimeMillis / 1000.0D));

        Map data = new HashMap();
        data.put("h5Log",true);
        data.put("isResponse",true);
        data.put("requestId",requestId);
        data.put("url", request.url().toString());
        data.put("method", request.method());
        int responseCode = response.code();
        data.put("responseCode",responseCode);
        data.put("responseDuration", spendTime);

        ResponseBody responseBody = response.body();

        boolean shouldFilterContent = responseBody != null && responseBody.contentType() != null && isLoggableMime(responseBody.contentType().toString());
        Map headersMap = new HashMap();
        if (!shouldFilterContent) {
            Headers headers = response.headers();

            for(int i = 0; i < headers.size(); ++i) {
                String name = headers.name(i);
                String value = headers.value(i);
                headersMap.put(name, value);
            }
        }

        long responseSize = responseBody.contentLength();

        if (HttpHeaders.hasBody(response)) {
            BufferedSource source = responseBody.source();
            try {
                // Pulls the entire body into the source's buffer. On IOException the buffer keeps
                // whatever arrived and logging goes on with that.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Buffer buffer = source.buffer();
            Charset charset = this.utf8Charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(this.utf8Charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            if (responseSize != 0L && !shouldFilterContent) {
                // Reading from a clone leaves the buffered bytes in the source, so the byteStream
                // already handed to the WebView still delivers the full body.
                String responseBodyString = buffer.clone().readString(charset);
                data.put("response", responseBodyString);
            }
        }

        data.put("headers", headersMap);

        logModel.setData(data);
        LogKit.getInstance().log(logModel);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final WebResourceResponse interceptRequest(WebView view, final WebResourceRequest request) {
        // A null return makes the WebView load the resource itself. The logging filter comes
        // first, so nothing is refetched while logging is off.
        if (!shouldLog(view, request.getUrl().toString())) {
            return null;
        }
        Uri url = request.getUrl();
        // Marked requests, non-GET methods and URLs without a static suffix are also passed
        // through.
        if (isIntercepted(request) || !"GET".equalsIgnoreCase(request.getMethod()) || !isStaticResource(url.toString())) {
            return null;
        }
        // overrideUrl is null here, so the logged request body is null.
        final InterceptedRequest2 webResourceRequest = new InterceptedRequest2(request,null, url);
        WebResourceResponse response = fetchResponse(view, webResourceRequest);
        if (response == null) {
            return null;
        }
        // fetchResponse already strips MIME parameters; normalizing again keeps the type exactly
        // "text/html" for any HTML variant.
        return normalizeResponse(response, view.getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final WebResourceResponse interceptUrl(WebView view, final String urlString) {
        return interceptRequest(view, new WebResourceRequest() {
            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public Uri getUrl() {
                return Uri.parse(urlString);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return null;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse fetchResponse(WebView webView, InterceptedRequest2 request) {
        try {
            String originalUrl = request.getUrl().toString();
            Request.Builder requestBuilder = new Request.Builder();
            // Trimming drops stray whitespace that would make OkHttp reject the URL.
            requestBuilder.url(originalUrl.trim());
            if (request.getRequestHeaders() != null) {
                requestBuilder.headers(Headers.of(request.getRequestHeaders()));
            }
            final Request okRequest = requestBuilder.build();
            final String id = UUID.randomUUID().toString();
            final long startTime;
            // Sets the id and logs under the lock, then captures the time logOkHttpRequest just
            // stamped. The network call below runs outside the lock, so concurrent fetches do not
            // wait on each other.
            synchronized (this) {
                requestId = id;
                logOkHttpRequest(okRequest, request.getOverrideUrl());
                startTime = lastRequestTime;
            }
            Response okResponse = httpClient.newCall(okRequest).execute();
            MediaType responseType = okResponse.body().contentType();
            Map<String, String> responseHeaders = new HashMap<>();
            for (String name : okResponse.headers().names()) {
                responseHeaders.put(name, okResponse.header(name));
            }
            // The WebResourceResponse constructor rejects an empty reason phrase. HTTP/2 responses
            // carry none, so the status code text, for example "200", is used instead.
            String reasonPhrase = TextUtils.isEmpty(okResponse.message()) ? String.valueOf(okResponse.code()) : okResponse.message();
            // MIME parameters are dropped: "text/html; charset=gbk" gives type "text/html" and
            // encoding "GBK". With no content type the encoding label is "utf-8". header(name)
            // keeps only the last value, so repeated headers such as Set-Cookie collapse to one.
            WebResourceResponse response = new WebResourceResponse(responseType != null ? responseType.type() + "/" + responseType.subtype() : null,
                    responseType != null ? responseType.charset(utf8Charset).name() : "utf-8",
                    okResponse.code(), reasonPhrase, responseHeaders,
                    okResponse.body().byteStream());
            // Other fetches may have logged in between, so the id and start time are written back
            // here. That keeps this response's requestId and responseDuration tied to its own
            // request.
            synchronized (this) {
                requestId = id;
                lastRequestTime = startTime;
                logOkHttpResponse(okRequest, okResponse);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Class initialization runs once, which creates the shared instance exactly once without
     * explicit locking.
     */
    public static class InstanceHolder {
        public static WebInterceptor2 instance = new WebInterceptor2();
    }

    /**
     * Each instance gets its own default OkHttpClient and its own log state; getInstance always
     * returns the shared one.
     */
    public WebInterceptor2() {
        httpClient = new OkHttpClient();
    }

}

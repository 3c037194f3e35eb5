package app.intercept;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/**
 * A static resource that the interceptor, or its twin for the H5 page, fetches for the page is
 * asked for with the page's own request headers, so one that needs them comes back as it would to
 * the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WebInterceptorTest {

    @Test
    public void aStaticResourceIsFetchedWithThePagesHeaders() {
        final Request[] sent = new Request[1];
        WebInterceptor interceptor = new WebInterceptor();
        interceptor.client = recording(sent);
        Uri url = Uri.parse("https://h5.example.com/app/style.css");

        interceptor.fetchAndLog(null, new InterceptedRequest(get(url), null, url));

        assertEquals("Bearer t1", sent[0].header("Authorization"));
    }

    @Test
    public void aStaticResourceOfTheH5PageIsFetchedWithThePagesHeaders() {
        final Request[] sent = new Request[1];
        WebInterceptor2 interceptor = new WebInterceptor2();
        interceptor.httpClient = recording(sent);
        Uri url = Uri.parse("https://h5.example.com/app/style.css");

        interceptor.fetchResponse(null, new InterceptedRequest2(get(url), null, url));

        assertEquals("Bearer t1", sent[0].header("Authorization"));
    }

    /** A client that keeps the request it is asked to send and answers it with a style sheet. */
    static OkHttpClient recording(final Request[] sent) {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("text/css"), "a{}")).build();
        }).build();
    }

    /** The page's GET of url, with the page's authorization header. */
    static WebResourceRequest get(final Uri url) {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer t1");
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return headers; }
        };
    }
}

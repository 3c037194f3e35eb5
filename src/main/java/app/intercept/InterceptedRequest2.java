/*
 * Wraps a WebView resource request so its URL can be swapped and an extra string carried along.
 * The method, headers, gesture and main-frame flags are passed through to the wrapped request.
 */
package app.intercept;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.annotation.RequiresApi;

import java.util.Map;

@RequiresApi(
        api = 21
)
public class InterceptedRequest2 implements WebResourceRequest {
    public final WebResourceRequest wrapped;
    public final String overrideUrl;
    public final Uri url;

    public InterceptedRequest2(WebResourceRequest original, String newUrl, Uri url) {
        this.wrapped = original;
        this.overrideUrl = newUrl;
        // A null url keeps the wrapped request's own URL, so getUrl never has to fall back at call
        // time.
        if (url != null) {
            this.url = url;
        } else {
            this.url = this.wrapped.getUrl();
        }

    }

    public String getOverrideUrl() {
        return this.overrideUrl;
    }

    public boolean hasOverrideUrl() {
        return this.overrideUrl != null;
    }

    @Override
    public String getMethod() {
        return this.wrapped.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return this.wrapped.getRequestHeaders();
    }

    @Override
    public Uri getUrl() {
        return this.url;
    }

    @Override
    public boolean hasGesture() {
        return this.wrapped.hasGesture();
    }

    @Override
    public boolean isForMainFrame() {
        return this.wrapped.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        // Redirect state is not available from this wrapper, so any caller of isRedirect gets an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}

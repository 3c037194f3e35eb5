package h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A web page shown over the bottom of an activity's content, at the height that the page asked
 * for (in dp). It belongs to the page instance that opened it; close() removes it again.
 */
public class H5Container {

    public final Activity activity;
    public final String instanceId;
    public WebView webView;

    public H5Container(Activity activity, String instanceId) {
        this.activity = activity;
        this.instanceId = instanceId;
    }

    /**
     * Shows url in a view of the given height at the bottom of the activity, replacing a page
     * that this container already shows.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void load(String url, Integer height) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int heightPx = (int) (height * activity.getResources().getDisplayMetrics().density + 0.5f);
        if (webView == null) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        } else {
            webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        }
        webView.loadUrl(url);
    }

    public void close() {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        webView = null;
    }
}

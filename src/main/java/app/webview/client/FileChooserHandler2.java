/*
 * Contract for a web page's file-input requests and for the activity result that completes them.
 * DefaultWebViewDelegate creates one per host, and H5PageController forwards every activity result
 * to it.
 */
package app.webview.client;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface FileChooserHandler2 {

    void onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);

    void openFileChooser(ValueCallback callback, String acceptType);

    void openFileChooserWithCapture(ValueCallback<Uri> callback, String acceptType, String capture);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

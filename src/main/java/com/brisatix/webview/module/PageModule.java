/*
 * Handles page navigation commands: one finishes the Activity hosting the WebView, and the other
 * hands a URL to the system as a browsable VIEW intent.
 */
package com.brisatix.webview.module;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brisatix.webview.R;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import org.json.JSONObject;

public class PageModule extends H5BaseModule {

    /**
     * Finishes the host Activity without sending any callback response.
     */
    @BridgeMethod
    public static void sCloseWebView(PageHost container, JSONObject object, BridgeCallback callback) {
        container.getPageControl()
                .getActivity()
                .finish();
    }

    @BridgeMethod
    public static void sOpenUrl(PageHost container, JSONObject params, BridgeCallback callback) {
        String url = params.optString("url");

        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves resolution to the intent's action,
            // category and data alone.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setData(Uri.parse(url));
            container.getPageControl()
                    .getActivity()
                    .startActivity(intent);
        } else {
            // A missing or empty url gets a localized data-error message instead of an intent.
            callback.sendNativeMessage(container.getContext().getString(R.string.status_data_error));
        }
    }

    @Override
    public String moduleName() {
        return "page";
    }

}

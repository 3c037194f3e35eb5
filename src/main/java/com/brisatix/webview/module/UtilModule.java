/*
 * Provides page utilities for clearing WebView caches and for writing or reading clipboard text.
 * Cache clearing runs in two stages. First, WebView history, cache and form data are cleared on
 * the calling thread. Then the cache directory and two databases are deleted on a shared
 * background thread, which sends the success reply.
 */
package com.brisatix.webview.module;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.bridge3.BridgeMethod;

import app.jsbridge.H5Responses;
import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import org.json.JSONObject;

import app.push.actions.FileUtils;

import app.util2.ClipboardUtils;

public class UtilModule extends H5BaseModule {
    /**
     * A single static thread serves the whole process, so overlapping cache-clear requests run one
     * after another.
     */
    private static ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

    @BridgeMethod
    public static void sClearCache(final PageHost container, JSONObject object, final BridgeCallback callback) {
        container.getWebView().clearHistory();
        container.getWebView().clearCache(true);
        container.getWebView().clearFormData();

        if (service != null) {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.deleteFile(new File(container.getContext().getCacheDir().getAbsolutePath()));
                    container.getContext().deleteDatabase("webview.db");
                    container.getContext().deleteDatabase("webviewCache.db");
                    // The reply is sent from the background thread only after the cache directory
                    // and both databases have been deleted.
                    callback.sendObject(H5Responses.emptySuccess());
                }
            });
        }
    }

    public static void sSetClipboardData(PageHost container, JSONObject params, BridgeCallback callback) {
        ClipboardUtils.setText(container.getContext(), params.optString("text"));
        callback.sendObject(H5Responses.emptySuccess());
    }

    public static void sGetClipboardData(PageHost container, JSONObject params, BridgeCallback callback) {
        String data = ClipboardUtils.getText(container.getContext());
        // The clipboard text goes back as success data with an empty message string.
        callback.sendObject(H5Responses.success("", data));
    }

    @Override
    public String moduleName() {
        return "util";
    }

}

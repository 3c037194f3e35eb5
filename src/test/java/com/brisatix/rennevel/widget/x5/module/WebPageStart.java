/*
 * Shared helpers for the module tests. open signs in through TradeStart and opens the web
 * container on the privacy page URL, returning the started X5RenneVelWebLoader. prompt hands a
 * bridge message to that page's WebChromeClient. hybridApi finds the server's HybridApi area by
 * reflection.
 */
package com.brisatix.rennevel.widget.x5.module;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import router.Router;

/**
 * The signed-in demo owner's web page in the program's web container (/page/x5container), a bridge
 * call from that page, and the stand-in's hybrid area (server.HybridApi) that answers it.
 */
final class WebPageStart {

    private WebPageStart() {
    }

    static X5RenneVelWebLoader open() throws InterruptedException {
        TradeStart.signedIn();
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        return TradeStart.next(X5RenneVelWebLoader.class);
    }

    /**
     * It neither idles the main looper nor returns an answer, so callers await the WebView's last
     * evaluated JavaScript.
     */
    static void prompt(WebView webView, String call) {
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, H5URL.privacyProtocolUrl, call, "",
                new JsPromptResult(new JsResult.ResultReceiver() {
                    @Override
                    public void onJsResultComplete(JsResult result) {
                    }
                }));
    }

    /**
     * It reads the server's public "areas" list, matches on simple class name, returns the first
     * match and throws AssertionError when none matches.
     */
    static Object hybridApi() throws ReflectiveOperationException {
        Object server = TradeStart.server();
        for (Object area : (java.util.List<?>) server.getClass().getField("areas").get(server)) {
            if (area.getClass().getSimpleName().equals("HybridApi")) {
                return area;
            }
        }
        throw new AssertionError("no HybridApi");
    }
}

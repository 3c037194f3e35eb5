package com.brisatix.rennevel.widget.x5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.route.RouteInitProvider;
import com.brisatix.webview.H5Manager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import router.Router;
import server.BackendServerRunner;

/**
 * A web page opened by its route (/page/x5container) in the program's web container, once the
 * start has set the container up (the launcher runs H5StartTask for a user who agreed to the
 * privacy terms): the container loads the local page, and a bridge call that the page makes (the
 * JS prompt that jsbridge.js sends) reaches the native module and is answered by the JavaScript
 * that the container runs in the page; the bridge's rules for canuse, unknown methods and foreign
 * schemes are answered the same way.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class X5ContainerBridgeTest {
    private X5RenneVelWebLoader page;
    private WebView webView;

    @Before
    public void openPageByRoute() throws InterruptedException {
        // Android creates the manifest's content providers (the router's) at the start.
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        // A user who agreed to the privacy terms before: the launcher runs the init tasks at once.
        AppPreferenceCache.setUserPrivacyAgreed(true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        for (int i = 0; i < 100 && !"ExampleApp".equals(H5Manager.appName); i++) {
            Thread.sleep(100);
        }
        // From the application: the program's activity stack is a static that follows only the
        // first Application of this JVM, so a later test's top activity would be a stale one.
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl)
                .navigate(RuntimeEnvironment.getApplication());
        // The router's interceptors run on a worker thread and start the page from the main thread.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (X5RenneVelWebLoader.class.getName().equals(started.getComponent().getClassName())) {
                    next = started;
                }
            }
        }
        assertNotNull("the route started no web container", next);
        page = Robolectric.buildActivity(X5RenneVelWebLoader.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = page.getFragment().getWebView();
    }

    /** Sends a bridge call as the page's jsbridge.js does, and gives the script the container ran in answer. */
    private String call(String message) {
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, H5URL.privacyProtocolUrl, message, "", result);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void routedPageLoadsAndItsBridgeCallReachesTheNativeModule() throws IOException {
        assertEquals(H5URL.privacyProtocolUrl, shadowOf(webView).getLastLoadedUrl());
        RuntimeEnvironment.getApplication().getAssets().open(H5URL.privacyProtocolUrl.replace("file:///android_asset/", "")).close();

        // the page asks the title bar module to hide the status bar, with 3001 as its callback port
        String answer = call("BrisatixJSBridge://bridge:3001/sHideStatusBar?{}");
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3001, "));
        assertTrue(answer, answer.contains("\"status\":200"));
    }

    @Test
    public void canuseTellsWhetherANativeMethodIsRegistered() {
        String answer = call("BrisatixJSBridge://bridge:3006/canuse?{\"methodName\":\"sClearCache\"}");
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3006, "));
        assertTrue(answer, answer.contains("\"status\":200"));
        assertTrue(call("BrisatixJSBridge://bridge:3007/canuse?{\"methodName\":\"sNoSuchMethod\"}").contains("\"status\":500"));
    }

    @Test
    public void unknownMethodAndForeignSchemeAreAnsweredWithErrors() {
        assertEquals("javascript:BrisatixJSBridge.handleMessageFromNative(3005, sNoSuchMethod未找到);",
                call("BrisatixJSBridge://bridge:3005/sNoSuchMethod?{}"));
        assertTrue(call("other://bridge:3008/sClearCache?{}").contains("handleError"));
    }
}

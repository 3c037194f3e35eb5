package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Before;
import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The signed-in demo owner opens a web page in the program's web container (/page/x5container);
 * the page's bridge calls reach the H5 modules that assets/h5_plugin lists (user, storage, dialog) and are answered in the page with each module's answer.
 * The page's logout (user.wUserLogout) opens login as the only page and ends the session, so the home page sends to login.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class H5BridgeModulesTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private X5RenneVelWebLoader page;
    private String pageUrl;
    private WebView webView;

    @Before
    public void openWebPageSignedIn() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        // A page of the program's own API host (the stand-in), which the bridge trusts with the user's token.
        pageUrl = System.getProperty("rennevel.server") + "/h5/shop.html";
        page = openWebPage(pageUrl);
        webView = page.getFragment().getWebView();
    }

    /** Opens pageUrl in the program's web container through its route, as the signed-in owner. */
    static X5RenneVelWebLoader openWebPage(String pageUrl) throws InterruptedException {
        Router.getInstance().build("/page/x5container").withString("url", pageUrl)
                .navigate(RuntimeEnvironment.getApplication());
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignedInStart.idleFor(100);
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (X5RenneVelWebLoader.class.getName().equals(started.getComponent().getClassName())) {
                    next = started;
                }
            }
        }
        assertNotNull("the route started no web container", next);
        X5RenneVelWebLoader page = Robolectric.buildActivity(X5RenneVelWebLoader.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private String call(String message) {
        return call(webView, pageUrl, message);
    }

    /** The page's bridge message as its JavaScript sends it (a prompt), and the answer that the page gets. */
    static String call(WebView webView, String pageUrl, String message) {
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, pageUrl, message, "", result);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void userStorageAndDialogCallsAreAnsweredByTheirModules() throws InterruptedException {
        String token = UserSessionCache.getInstance().getToken();
        assertTrue("signed in without a token", token != null && !token.isEmpty());
        String answer = call("BrisatixJSBridge://bridge:3101/wUserGetToken?{}");
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3101, "));
        assertTrue(answer, answer.contains(token));

        // two values written by the page, each read back under its own key
        assertTrue(call("BrisatixJSBridge://bridge:3102/sSetStorage?{\"key\":\"cart\",\"value\":\"three apples\"}").contains("\"code\":\"10000\""));
        assertTrue(call("BrisatixJSBridge://bridge:3103/sSetStorage?{\"key\":\"note\",\"value\":\"paid\"}").contains("\"code\":\"10000\""));
        String cart = call("BrisatixJSBridge://bridge:3104/sGetStorage?{\"key\":\"cart\"}");
        assertTrue(cart, cart.contains("three apples") && !cart.contains("paid"));
        assertTrue(call("BrisatixJSBridge://bridge:3105/sGetStorage?{\"key\":\"note\"}").contains("paid"));

        // the dialog module's toast, and a method that no module has
        String toast = call("BrisatixJSBridge://bridge:3201/wToast?{\"content\":\"Saved\",\"type\":\"success\"}");
        assertTrue(toast, toast.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3201, ") && toast.contains("\"code\":\"10000\""));
        assertEquals("javascript:BrisatixJSBridge.handleMessageFromNative(3202, sNoSuchThing未找到);",
                call("BrisatixJSBridge://bridge:3202/sNoSuchThing?{}"));

        call("BrisatixJSBridge://bridge:3106/wUserLogout?{}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SignedInStart.await(() -> !UserSessionCache.getInstance().isLoggedIn());
        Router.getInstance().build("/page/home").navigate(app);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

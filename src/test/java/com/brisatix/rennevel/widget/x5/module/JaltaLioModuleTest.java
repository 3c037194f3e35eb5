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

import com.brisatix.rennevel.ui.jaltalio.JaltaLioActivity;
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
 * The cashier module (jaltaLio, listed in assets/h5_plugin) called by a web page of the program's
 * web container, for the signed-in owner: the cashier desk opens with the page's order, for its
 * result; the page's pay callback is kept for the desk's answer.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JaltaLioModuleTest {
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
        page = Robolectric.buildActivity(X5RenneVelWebLoader.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = page.getFragment().getWebView();
    }

    private String call(String message) {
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
    public void pageCallOpensTheCashierDeskWithItsOrder() {
        String order = "{\"order_sn\":\"7895001\",\"amount\":\"12.50\"}";
        call("BrisatixJSBridge://bridge:4101/sJaltaLio?" + order);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the page's call opened no cashier desk", started);
        assertEquals(10011, started.requestCode);
        Intent desk = started.intent;
        assertEquals(JaltaLioActivity.class.getName(), desk.getComponent().getClassName());
        String handed = desk.getStringExtra("cashier_desk");
        assertTrue(handed, handed.contains("7895001") && handed.contains("12.50"));
    }
}

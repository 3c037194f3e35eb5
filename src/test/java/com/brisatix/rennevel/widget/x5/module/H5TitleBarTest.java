package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The signed-in owner's web page sets its title bar (titleBar.sSetTitle) with a clickable title and
 * no background colour: the title shows, and a tap on it is handed to the page.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class H5TitleBarTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void clickableTitleWithoutColourIsHandedToThePage() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        String pageUrl = System.getProperty("rennevel.server") + "/h5/shop.html";
        X5RenneVelWebLoader page = H5BridgeModulesTest.openWebPage(pageUrl);
        WebView webView = page.getFragment().getWebView();

        H5BridgeModulesTest.call(webView, pageUrl, "BrisatixJSBridge://bridge:3401/sSetTitle?{\"title\":\"Orders\",\"clickable\":1}");
        TextView title = page.getFragment().getToolbar().getTvTitle();
        assertEquals("Orders", title.getText().toString());
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String tapped = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(tapped, tapped.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3401, ") && tapped.contains("\"index\":0"));
    }
}

package com.brisatix.rennevel.widget.x5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.constant.H5URL;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The plain web view opened by its route (/page/webview) as the privacy screen opens it: it loads
 * the page of the "url" extra in a WebView of its frame, and the page's title, as the web engine
 * hands it over, becomes the screen's title.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonWebviewTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void routedPageLoadsItsUrlAndShowsThePagesTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before
        }

        Router.getInstance().build("/page/webview").withString("url", H5URL.privacyProtocolUrl).navigation();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebviewActivity screen = Robolectric.buildActivity(CommonWebviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout frame = screen.findViewById(R.id.contentFrame);
        WebView webView = (WebView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(H5URL.privacyProtocolUrl, shadowOf(webView).getLastLoadedUrl());

        // the engine reads the page's <title> and hands it to the chrome client
        String html;
        try (InputStream in = app.getAssets().open(H5URL.privacyProtocolUrl.replace("file:///android_asset/", ""))) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        assertTrue(title, !title.isEmpty());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
        assertEquals(title, screen.getToolbar().tvTitle.getText().toString());
    }
}

package com.brisatix.rennevel.widget.x5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.starttask.H5StartTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A web page opened by its route in the program's web container (/page/x5container) loads the
 * local page, and a bridge call that the page makes (the JS prompt that jsbridge.js sends) reaches
 * the native module and is answered by the JavaScript that the container runs in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class X5ContainerBridgeTest {

    @Test
    public void routedPageLoadsAndItsBridgeCallReachesTheNativeModule() {
        new H5StartTask(true).run();
        Postcard postcard = ARouter.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
        ActivityController<X5RenneVelWebLoader> controller = Robolectric.buildActivity(X5RenneVelWebLoader.class, intent).setup();
        ShadowLooper.idleMainLooper();

        WebView webView = controller.get().getFragment().getWebView();
        assertEquals(H5URL.privacyProtocolUrl, shadowOf(webView).getLastLoadedUrl());

        // the page asks the title bar module to hide the status bar, with 3001 as its callback port
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
        assertNotNull(shadowOf(webView).getWebChromeClient());
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, H5URL.privacyProtocolUrl,
                "BrisatixJSBridge://bridge:3001/sHideStatusBar?{}", "", result);
        ShadowLooper.idleMainLooper();

        int flags = controller.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3001, "));
        assertTrue(answer, answer.contains("\"status\":200"));
    }
}

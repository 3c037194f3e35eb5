package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The web page's image module: sGetOSSInfo answers the page with an upload credential that the
 * backend stand-in issued for it (through OSSRepository), and sPreviewImage in edit mode opens the
 * photo editor on the page's one picture, its edit required as the page asked.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImageModuleTest {

    private static void prompt(WebView webView, String call) {
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, H5URL.privacyProtocolUrl, call, "",
                new JsPromptResult(new JsResult.ResultReceiver() {
                    @Override
                    public void onJsResultComplete(JsResult result) {
                    }
                }));
    }

    @Test
    public void pageGetsAnIssuedUploadCredentialAndOpensThePhotoEditor() throws Exception {
        TradeStart.signedIn();
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        X5RenneVelWebLoader page = TradeStart.next(X5RenneVelWebLoader.class);
        WebView webView = page.getFragment().getWebView();

        prompt(webView, "BrisatixJSBridge://bridge:3031/sGetOSSInfo?{}");
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("3031"));
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        Object server = ClassLoader.getSystemClassLoader().loadClass("server.BackendServerRunner").getField("server").get(null);
        Map<?, ?> issued = null;
        for (Object area : (List<?>) server.getClass().getField("areas").get(server)) {
            issued = area.getClass().getSimpleName().equals("HybridApi") ? (Map<?, ?>) area.getClass().getField("ossCredentials").get(area) : issued;
        }
        assertEquals(1, issued.size());
        String keyId = (String) issued.keySet().iterator().next();
        assertTrue(answer, answer.contains(keyId) && answer.contains("security_token"));

        prompt(webView, "BrisatixJSBridge://bridge:3032/sPreviewImage?{\"urls\":[\"https://localhost/img/shop.png\"],\"mode\":1,\"photoMustEdit\":1}");
        SignedInStart.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.brisatix.photoviewer.PhotoViewerActivity", editor.getComponent().getClassName());
        assertEquals("https://localhost/img/shop.png", editor.getStringExtra("photo_url"));
        assertTrue(editor.getBooleanExtra("must_edit", false));
    }
}

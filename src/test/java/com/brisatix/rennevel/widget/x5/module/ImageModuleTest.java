package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The web page's image module: sGetOSSInfo answers the page with an upload credential that the
 * backend stand-in issued for it (through OSSRepository), and sPreviewImage in edit mode opens the
 * photo editor on the page's one picture, its edit required as the page asked.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImageModuleTest {

    @Test
    public void pageGetsAnIssuedUploadCredentialAndOpensThePhotoEditor() throws Exception {
        X5RenneVelWebLoader page = WebPageStart.open();
        WebView webView = page.getFragment().getWebView();

        WebPageStart.prompt(webView, "BrisatixJSBridge://bridge:3031/sGetOSSInfo?{}");
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("3031"));
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        Map<?, ?> issued = (Map<?, ?>) TradeStart.field(WebPageStart.hybridApi(), "ossCredentials");
        assertEquals(1, issued.size());
        String keyId = (String) issued.keySet().iterator().next();
        assertTrue(answer, answer.contains(keyId) && answer.contains("security_token"));

        WebPageStart.prompt(webView, "BrisatixJSBridge://bridge:3032/sPreviewImage?{\"urls\":[\"https://localhost/img/shop.png\"],\"mode\":1,\"photoMustEdit\":1}");
        SignedInStart.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.brisatix.photoviewer.PhotoViewerActivity", editor.getComponent().getClassName());
        assertEquals("https://localhost/img/shop.png", editor.getStringExtra("photo_url"));
        assertTrue(editor.getBooleanExtra("must_edit", false));
    }
}

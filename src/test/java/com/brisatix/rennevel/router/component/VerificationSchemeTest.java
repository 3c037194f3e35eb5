package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.verification.VerifyManager;
import com.brisatix.verification.WebVerifyView;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The no-trace verification of VerificationComponent, opened by scheme by the signed-in owner from
 * the main screen: the verification page is loaded for the caller's app key and scene, and the
 * click data that the page reports goes back to the caller; a check of another kind is refused
 * with the component's message.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VerificationSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void pageDataGoesBackAndAnUnknownCheckIsRefused() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        List<Object> answers = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", "demo-key");
        params.put("scene", "withdraw");
        params.put("times", 1);

        SchemeCall.navigate(main, VerificationComponent.NOTRACE_VERIFY_SCHEME, params, answers);
        SignedInStart.await(() -> VerifyManager.getInstance().verifyView != null && String.valueOf(shadowOf(
                ((WebVerifyView) VerifyManager.getInstance().verifyView).webView).getLastLoadedUrl()).endsWith("?appKey=demo-key&scene=withdraw"));
        WebView page = ((WebVerifyView) VerifyManager.getInstance().verifyView).webView;
        ((WebVerifyView.JsBridge) shadowOf(page).getJavascriptInterface("nvcInterface")).onVerifyData("132,418");
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals("132,418", answers.remove(0));

        params.put("times", 3);
        SchemeCall.navigate(main, VerificationComponent.NOTRACE_VERIFY_SCHEME, params, answers);
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals("times必须为1或2", answers.get(0));
    }
}

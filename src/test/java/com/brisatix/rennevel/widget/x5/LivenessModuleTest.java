package com.brisatix.rennevel.widget.x5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.widget.idcard_captor.model.LiveDetectResult;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A web page's face check (livenessmodule.sLiveDetect): with the camera allowed the module waits for
 * the liveness page (/page/livedetection, a face SDK screen that the first commit does not hold);
 * that page's answer, handed back to the web container, reaches the page's waiting call: the face
 * data when a face was seen, else the page's reason.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LivenessModuleTest {

    private MqttService mqtt;

    @Test
    public void theFaceCheckAnswersTheWebPage() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String pageUrl = System.getProperty("rennevel.server") + "/h5/realname.html";
        X5RenneVelWebLoader page = Screens.openWebPage(pageUrl);
        WebView webView = page.getFragment().getWebView();

        Screens.callBridge(webView, pageUrl, "BrisatixJSBridge://bridge:3302/sLiveDetect?{\"api\":\"v5/face/verify\",\"params\":\"{}\"}");
        SignedInStart.idleFor(200);
        shadowOf(page).callOnActivityResult(10009, Activity.RESULT_OK,
                new Intent().putExtra("result", new LiveDetectResult().setResult(true).setData("face-7f3a")));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3302, "));
        assertTrue(answer, answer.contains("face-7f3a"));

        Screens.callBridge(webView, pageUrl, "BrisatixJSBridge://bridge:3303/sLiveDetect?{}");
        SignedInStart.idleFor(200);
        shadowOf(page).callOnActivityResult(10009, Activity.RESULT_OK,
                new Intent().putExtra("result", new LiveDetectResult().setResult(false).setMessage("未检测到人脸")));
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3303, "));
        assertTrue(answer, answer.contains("未检测到人脸"));
    }
}

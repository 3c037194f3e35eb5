/*
 * Drives the page's video recording call twice and checks the JavaScript answer for each: once for
 * a finished recording, once for a cancel. Each round sends the prompt through WebPageStart.prompt
 * and waits for the page to start an activity for result. It then feeds that activity's result
 * back through receiveResult and reads the answer from the WebView's last evaluated JavaScript,
 * told apart by the call number, 3021 or 3022.
 */
package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A web page records a video (media.sRecordVideo): the page's recorder opens the camera's video
 * capture, the file that the test's camera writes comes back to the page's bridge callback as a
 * file uri; a second recording, cancelled, answers the page with the picker's message.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MediaModuleRecordTest {

    @Test
    public void recordedVideoReachesThePageAndACancelAnswersTheMessage() throws Exception {
        X5RenneVelWebLoader page = WebPageStart.open();
        // The camera permission is granted after the page opens but before the first recording
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebView webView = page.getFragment().getWebView();

        WebPageStart.prompt(webView, "BrisatixJSBridge://bridge:3021/sRecordVideo?{\"maxDuration\":15}");
        SignedInStart.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The test acts as the camera: it writes 2048 zero bytes to the path named in
        // EXTRA_OUTPUT, so the file exists before the result comes back.
        File video = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // The result carries an empty Intent, so the page can only learn the file from the
        // EXTRA_OUTPUT it chose itself.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // The answer arrives later, so await polls for the file's name before the checks below.
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains(video.getName()));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3021, "));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains(Uri.fromFile(video).toString()));

        // The second call sends no parameters, so no maxDuration.
        WebPageStart.prompt(webView, "BrisatixJSBridge://bridge:3022/sRecordVideo?{}");
        SignedInStart.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Matching both the fixed message and 3022 keeps the earlier 3021 answer from passing this
        // check.
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("用户取消操作"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3022, "));
    }
}

/*
 * Opens a web page through WebPageStart and registers a camera app that can take video. It then
 * runs sOpenCustomCamera twice through record, which builds the CameraActivity from the intent the
 * page started for a result. record answers the camera's capture intent with a cache file of the
 * test's bytes and passes the camera's result back to the page. The video and object maps are read
 * by reflection from WebPageStart.hybridApi(); the untitled second call must add no video.
 */
package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.brisatix.camerapro.ui.CameraActivity;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A web page opens the custom camera for a video (media.sOpenCustomCamera): the clip that the
 * device's camera app (the test) records is uploaded as the short-video service has it (an upload
 * auth from video/createUploadVideo, the file put into the object store), and the page hears the
 * video's id; a video without a title is refused with the page's own message.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomCameraVideoTest {

    @Test
    public void recordedVideoIsUploadedAndThePageGetsItsId() throws Exception {
        X5RenneVelWebLoader page = WebPageStart.open();
        WebView webView = page.getFragment().getWebView();
        Application app = RuntimeEnvironment.getApplication();
        // Without these grants the shadow reports each permission as denied.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // No code runs in this component; it only gives ACTION_VIDEO_CAPTURE a resolvable handler,
        // and the test answers in its place. Implicit starts match only filters with
        // CATEGORY_DEFAULT.
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.VideoCamera");
        IntentFilter videoCapture = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        videoCapture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, videoCapture);
        // Each byte is i*7 cut to 8 bits, for example i=40 gives 280-256=24, so the content is
        // varied and the stored copy is compared byte for byte.
        byte[] clip = new byte[4096];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) (i * 7);
        }

        record(page, 3041, "{\"photoEnable\":false,\"videoEnable\":true,\"title\":\"Shop tour\",\"filename\":\"shop_tour\"}", clip);
        // Waits until the page's last evaluated script mentions videoId.
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("videoId"));
        Object hybrid = WebPageStart.hybridApi();
        Map<?, ?> videos = (Map<?, ?>) TradeStart.field(hybrid, "videos");
        // One upload adds exactly one entry to the map.
        assertEquals(1, videos.size());
        Object video = videos.values().iterator().next();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer goes to callback port 3041 and holds the video's id, with ".mp4" appended to
        // the filename "shop_tour".
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3041, ")
                && answer.contains((String) TradeStart.field(video, "id")) && answer.contains("shop_tour.mp4"));
        assertEquals("Shop tour", TradeStart.field(video, "title"));
        Map<?, ?> objects = (Map<?, ?>) TradeStart.field(hybrid, "objects");
        // The object store key is "rennevel-vod/" followed by the video's objectKey; its bytes
        // must equal the clip.
        assertArrayEquals(clip, (byte[]) objects.get("rennevel-vod/" + TradeStart.field(video, "objectKey")));

        // An empty title makes the page get the failure message on port 3042, and the map keeps
        // its single entry.
        record(page, 3042, "{\"photoEnable\":false,\"videoEnable\":true,\"title\":\"\"}", clip);
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("上传视频失败"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3042, "));
        assertEquals(1, videos.size());
    }

    /** The page's call opens the custom camera, which hands the capture to the camera app; the test's clip comes back. */
    private static void record(X5RenneVelWebLoader page, int port, String params, byte[] clip) throws Exception {
        WebPageStart.prompt(page.getFragment().getWebView(), "BrisatixJSBridge://bridge:" + port + "/sOpenCustomCamera?" + params);
        // peek waits without consuming, so the next line can still take the intent.
        SignedInStart.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        // CameraActivity starts the capture for a result during setup.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The file name carries the port, so the two runs write capture-3041.mp4 and
        // capture-3042.mp4.
        File file = new File(camera.getCacheDir(), "capture-" + port + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(clip);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(camera.isFinishing());
        // Robolectric does not route results between activities, so the camera's result code and
        // intent are handed to the page as the answer to its original open intent.
        shadowOf(page).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}

/*
 * Drives a signed-in start through the router into the web container and sends a wScan bridge
 * prompt to the page's chrome client. It then catches the scan screen that the page starts for a
 * result and feeds that screen album picks. Route and bridge work finish later, so the test polls
 * the started-intent queues and builds each caught activity by hand. pickFromAlbum answers the
 * album picker with one path, picture writes that path as a PNG, and showsText with hasText search
 * a dialog's views for a message.
 */
package com.brisatix.rennevel.widget.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import album.AlbumPicker;
import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * A web page of the signed-in owner asks the bridge for a scan (wScan): the scan screen shows the
 * page's tip; a picture without a code gets the screen's message, and the code read from a QR
 * picture of the album is the screen's result for the page.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetScanTest {

    @Test
    public void codeFromAnAlbumPictureIsTheScreensResult() throws Exception {
        // The service is held in a local that the last assertion reads, so it stays reachable for
        // the whole test.
        MqttService mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        // Without this grant the Robolectric shadow reports the camera permission as denied on the
        // scan path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // If the property is unset, string concatenation yields "null/h5/shop.html".
        String url = System.getProperty("rennevel.server") + "/h5/shop.html";
        Router.getInstance().build("/page/x5container").withString("url", url).navigate(RuntimeEnvironment.getApplication());
        Intent web = null;
        // Up to 100 rounds of 100 ms idling (about 10 s). Each round drains every intent the
        // application started and keeps the last one aimed at the web container; screens the
        // signed-in start opened are dropped.
        for (int i = 0; i < 100 && web == null; i++) {
            SignedInStart.idleFor(100);
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (X5RenneVelWebLoader.class.getName().equals(started.getComponent().getClassName())) {
                    web = started;
                }
            }
        }
        assertNotNull("the route started no web container", web);
        // Robolectric does not launch started activities, so the caught intent is built into a
        // created, started and resumed activity here.
        X5RenneVelWebLoader page = Robolectric.buildActivity(X5RenneVelWebLoader.class, web).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = page.getFragment().getWebView();
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, url,
                "BrisatixJSBridge://bridge:3301/wScan?{\"title\":\"Scan to pay\",\"desc\":\"Point at the customer's code\"}", "",
                new JsPromptResult(new JsResult.ResultReceiver() {
                    @Override
                    public void onJsResultComplete(JsResult result) {
                    }
                }));
        // Runs the work the bridge handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        Intent scanIntent = null;
        for (int i = 0; i < 100 && scanIntent == null; i++) {
            SignedInStart.idleFor(100);
            // The scan screen is started for a result by the page activity, so the page's own
            // shadow queue is polled, not the application's.
            for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
                if (WidgetScanActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                    scanIntent = started.intent;
                }
            }
        }
        assertNotNull("the page started no scan screen", scanIntent);
        WidgetScanActivity scan = Robolectric.buildActivity(WidgetScanActivity.class, scanIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tip shows the request's desc, not its title.
        assertEquals("Point at the customer's code", ((TextView) scan.findViewById(R.id.custom_barcode_scanner_tip)).getText().toString());

        // a picture without a code: the screen's message, and the screen stays
        pickFromAlbum(scan, picture(null));
        // getLatestDialog returns the last dialog created; showsText also requires it to be
        // showing.
        assertTrue(showsText(ShadowDialog.getLatestDialog(), "照片中未发现二维码/条形码"));
        assertFalse(scan.isFinishing());

        // The second pick is a QR picture, so the screen finishes with RESULT_OK and the decoded
        // text under the "result" extra.
        pickFromAlbum(scan, picture("ORDER-20261216-042"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("ORDER-20261216-042", shadowOf(scan).getResultIntent().getStringExtra("result"));
        assertNotNull(mqtt);
    }

    /**
     * getNextStartedActivityForResult returns null if the click started nothing, and then .intent
     * throws. The picker's reply carries a one-element path list under AlbumPicker's extra. The
     * final idle runs the work the screen posts while handling it, before the caller asserts.
     */
    private static void pickFromAlbum(Activity scan, String path) {
        scan.findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT_SELECTION_PATH, paths));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of the text as a QR code, or a blank one without text, as the album hands it over. */
    static String picture(String text) throws Exception {
        // A null text leaves no matrix, so no pixel is set below.
        BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Black where the matrix bit is set, else white; with a null matrix the whole
                // 300x300 image is white.
                bitmap.setPixel(x, y, matrix != null && matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect and the decoder gets
            // the exact pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static boolean showsText(Dialog dialog, String text) {
        // A null or hidden dialog gives false before its window is touched.
        return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        // Compares the whole text, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first over children; returns at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

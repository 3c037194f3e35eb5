/*
 * Opens a Weex page, sends its native module a scanCode call for the device module, and follows
 * the scan activity that call starts for a result. The activity is built from the recorded intent
 * and checked for the page's tip. It is given one decoded QR picture through its scan view's
 * onFrame, and its result is fed back to the page. After that, the answer list passed to callAsync
 * must hold the code's text.
 */
package com.brisatix.rennevel.widget.scan;

import com.brisatix.weex.module.WeexMediaModuleTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.weex.module.WeexNativeModule;
import com.brisatix.weex.model.WeexNativeResponse;
import com.brisatix.weex.module.WeexWorkflowModuleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A Weex page scans a code (wsWeexNative.callAsync to wsDevice.scanCode, which the start hands to
 * its page factory, ScanCodeModule): the scan screen (/page/widget/scan) opens with the page's tip,
 * the QR code in the camera's frame (the test's picture) is read, and its text comes back to the
 * page's callback.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageScanCodeTest {

    @Test
    public void scannedCodeComesBackToTheWeexPageAsText() throws Exception {
        WeexRenneVelFragment fragment = WeexWorkflowModuleTest.openPage();
        WeexNativeModule nativeModule = (WeexNativeModule) fragment.getWeexInstance().getModule("wsWeexNative");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Map<String, Object> params = new HashMap<>();
        // Only desc is checked on screen, as the scanner's tip; title is sent along with it.
        params.put("title", "Scan the order");
        params.put("desc", "Hold the code in the frame");
        Map<String, Object> call = new HashMap<>();
        call.put("module", "wsDevice");
        call.put("method", "scanCode");
        call.put("params", params);
        Activity page = fragment.getActivity();
        // Drains every start already recorded for the page, so the start awaited below can only
        // come from the scan call.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the page's own start, which the router made for a result
        }
        List<Object> answers = new ArrayList<>();
        nativeModule.callAsync(call, WeexMediaModuleTest.answersTo(answers));

        // The scan screen starts later, so the wait only peeks at the page's queue; the get on the
        // next line removes the intent.
        SignedInStart.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WidgetScanActivity.class.getName(), open.getComponent().getClassName());
        WidgetScanActivity scan = Robolectric.buildActivity(WidgetScanActivity.class, open).setup().get();
        // Idles the main looper so posted setup work runs before the tip is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hold the code in the frame", ((TextView) scan.findViewById(R.id.custom_barcode_scanner_tip)).getText().toString());
        // The picture from WidgetScanTest.picture for the URL is decoded to a bitmap and fed in as
        // one camera frame. True means the frame was read, and the activity must then already be
        // finishing.
        assertTrue(scan.scanFragment.scanView.onFrame(BitmapFactory.decodeFile(WidgetScanTest.picture("https://localhost/pay?order=1001"))));
        assertTrue(scan.isFinishing());
        // The result is handed back by hand, and the answer's data must equal the URL that went
        // into the picture.
        shadowOf(page).receiveResult(open, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals("https://localhost/pay?order=1001", ((WeexNativeResponse) answers.get(0)).data);
    }
}

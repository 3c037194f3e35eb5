/*
 * Collects by scanning: camera and location permissions are granted, the GPS provider is enabled
 * and the user is signed in before CollectScanActivity is built with 1550 in store S0001 and
 * scanType 0. picture() turns a code string into a bitmap, which is fed to the fragment's scan
 * view through onFrame as if the camera had seen it. Each frame it takes starts a
 * PayResultActivity, and the test waits for that screen's texts. A refused code comes first, then
 * the activity is paused and resumed and a paying code follows. The paid order is then read back
 * from the backend's pay orders.
 */
package com.brisatix.rennevel.ui.collect.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.result.PayResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Collection of 15.50 by scanning the customer's payment code (B-scan-C) in store S0001: the
 * camera stand-in is handed a picture of the code; a code of no pay way is refused with the
 * gateway's message, a WeChat code pays at once and the payment is kept in the store.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CollectScanTest {

    /**
     * ZXing encodes the text as a 300x300 QR matrix, and the loop copies each module into an ARGB
     * bitmap, set modules black and the rest white, so the scanner can decode the frame.
     */
    public static Bitmap picture(String code) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void scannedCodePaysAndABadCodeIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the GPS provider are set before the activity is built, so they are
        // already in place when its setup runs.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TradeStart.signedIn();
        Bundle extras = new Bundle();
        extras.putString("total_amount", "1550");
        extras.putString("store_sn", "S0001");
        // scanType 0 is the value under which the page should open in scan mode, which the bscMode
        // assertion checks.
        extras.putInt("scanType", 0);
        ActivityController<CollectScanActivity> controller = Robolectric.buildActivity(CollectScanActivity.class,
                new Intent(TradeStart.main, CollectScanActivity.class).putExtras(extras)).setup();
        CollectScanNewFragment page = controller.get().scanFragment;
        // Frames can only be fed once the fragment has made its scan view, so the test waits for
        // it.
        SignedInStart.await(() -> page.scanView != null);
        assertTrue(page.bscMode);
        // The amount extra is in cents, so 1550 shows as ￥15.50.
        assertEquals("￥15.50", page.tvAmount.getText().toString());

        // onFrame returns true when it takes the frame. The backend refuses this code, so the
        // result screen shows the failure title and the refusal message.
        assertTrue(page.scanView.onFrame(picture("990000000000000001")));
        PayResultActivity refused = TradeStart.next(PayResultActivity.class);
        TradeStart.awaitTexts(refused.getWindow().getDecorView(), "收款失败", "付款码无效，请顾客刷新付款码");

        // Back on the scan screen, the camera scans again.
        controller.pause().resume();
        // After the resume, 1.1 s of looper time is idled so that the screen's work posted on
        // returning has run before the second frame is fed.
        SignedInStart.idleFor(1100);
        assertTrue(page.scanView.onFrame(picture("134567890123456789")));
        PayResultActivity paid = TradeStart.next(PayResultActivity.class);
        // The success screen must show the title, the amount in yuan (15.50) and the pay way's
        // name.
        TradeStart.awaitTexts(paid.getWindow().getDecorView(), "收款成功", "15.50", "微信支付");
        Object order = null;
        // Keeps the last order whose paid field is true, which skips any unpaid order left by the
        // refused scan. order stays null if no order is paid.
        for (Object o : TradeStart.payOrders().values()) {
            order = (Boolean) TradeStart.field(o, "paid") ? o : order;
        }
        assertEquals(1550L, TradeStart.field(order, "amount"));
        // The order's transactionId is looked up in the refunds. A refunded total of 0 means the
        // paid 1550 was kept.
        String paymentId = (String) TradeStart.field(order, "transactionId");
        assertEquals(0L, TradeStart.refunded(paymentId));
    }
}

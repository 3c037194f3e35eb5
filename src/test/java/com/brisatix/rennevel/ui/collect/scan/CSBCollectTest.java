package com.brisatix.rennevel.ui.collect.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The QR code collection (/page/scan) of 15.50 in store S0001: the store's terminal is looked up,
 * a pay order created on the stand-in's gateway and its QR code shown; the screen polls the order
 * until the customer (the test's own call) pays it, then opens the paid result (the Weex page
 * wsweex://local/payment/result in the program's Weex container).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CSBCollectTest {

    public static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void showsTheQrCodeAndPollsUntilPaid() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("total_amount", "1550");
        extras.putString("store_sn", "S0001");
        CSBCollectScanActivity screen = TradeStart.open(CSBCollectScanActivity.class, "/page/scan", extras);
        CSBCollectScanNewFragment page = screen.scanFragment;
        SignedInStart.await(() -> page.prePayOrder != null);
        assertEquals("15.50", page.binding.tvMoneyValue.getText().toString());
        Object order = TradeStart.payOrders().get(page.prePayOrder.getSn());
        assertEquals(1550L, TradeStart.field(order, "amount"));
        assertNotNull(page.prePayOrder.getQr_code());
        // The QR code shown is the gateway's image of the order: it names the order.
        SignedInStart.await(() -> page.binding.ivQrCode.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.binding.ivQrCode.getDrawable()).getBitmap().getWidth() > 100);
        assertEquals(page.prePayOrder.getQr_code(), decode(((BitmapDrawable) page.binding.ivQrCode.getDrawable()).getBitmap()));
        // Unpaid, the screen keeps polling (a query each 3 s).
        SignedInStart.idleFor(4000);
        assertFalse(screen.isFinishing());

        TradeStart.markPaid(page.prePayOrder.getSn(), "wechat");
        SignedInStart.await(screen::isFinishing);
        // The result is the local Weex page payment/result, in the program's Weex container.
        Bundle result = TradeStart.next(WeexRenneVelContainer.class).getIntent().getExtras();
        assertEquals("/local/payment/result.js", result.getString("weex_path"));
        assertEquals("10000", String.valueOf(result.get("status")));
        assertEquals("1550", String.valueOf(result.get("money")));
        assertEquals(page.prePayOrder.getSn(), result.get("sn"));
    }
}

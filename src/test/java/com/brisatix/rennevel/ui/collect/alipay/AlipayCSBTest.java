package com.brisatix.rennevel.ui.collect.alipay;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.scan.CSBCollectTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The Alipay QR code page (/page/alipay/csb) of 9.90 in the owner's current store: an Alipay pay
 * order of the amount is created on the stand-in's gateway, and the code shown names it; 帮助 opens
 * the help strip and its close mark hides it.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlipayCSBTest {

    @Test
    public void showsTheAlipayQrCodeOfTheAmount() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("total_amount", "990");
        AlipayCSBActivity screen = TradeStart.open(AlipayCSBActivity.class, "/page/alipay/csb", extras);
        AlipayCSBFragment page = (AlipayCSBFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("￥9.90", page.tvAmount.getText().toString());
        SignedInStart.await(() -> page.imgQRCode.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.imgQRCode.getDrawable()).getBitmap().getWidth() > 100);

        Map<?, ?> orders = TradeStart.payOrders();
        assertEquals(1, orders.size());
        Object order = orders.values().iterator().next();
        assertEquals(990L, TradeStart.field(order, "amount"));
        assertEquals("2", TradeStart.field(order, "payway"));
        String shown = CSBCollectTest.decode(((BitmapDrawable) page.imgQRCode.getDrawable()).getBitmap());
        assertEquals(shown, shown.substring(0, shown.indexOf("/qr/") + 4) + TradeStart.field(order, "sn"));

        // the help strip opens from 帮助 and its close mark hides it
        assertEquals(View.GONE, page.layoutHelp.getVisibility());
        SignedInStart.tap(page.tvHelp);
        assertEquals(View.VISIBLE, page.layoutHelp.getVisibility());
        SignedInStart.idleFor(100);
        SignedInStart.tap(page.imgClose);
        assertEquals(View.GONE, page.layoutHelp.getVisibility());
    }
}

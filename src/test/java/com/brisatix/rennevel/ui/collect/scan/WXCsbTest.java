package com.brisatix.rennevel.ui.collect.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.csb.WXCsbFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import app.weex.container.WeexNotificationManager;
import server.BackendServerRunner;

/**
 * The collection of 15.50 opened in QR mode (scanType 1, no mode saved yet): the scan screen shows
 * the Weex QR page (WXCsbFragment, csb/qrcode) with the collection's amount and store, the camera
 * layout hidden; when the Weex page asks to switch to scanning, the camera layout shows and the
 * choice is saved for the next collection.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WXCsbTest {

    @Test
    public void qrModeShowsTheWeexQrPageAndItsSwitchSavesScanning() throws Exception {
        TradeStart.signedIn();
        Bundle extras = new Bundle();
        extras.putString("total_amount", "1550");
        extras.putString("store_sn", "S0001");
        extras.putInt("scanType", 1);
        CollectScanActivity screen = Robolectric.buildActivity(CollectScanActivity.class,
                new Intent(TradeStart.main, CollectScanActivity.class).putExtras(extras)).setup().get();
        CollectScanNewFragment page = screen.scanFragment;
        SignedInStart.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fl_csb) != null);
        WXCsbFragment qr = (WXCsbFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_csb);
        SignedInStart.await(() -> qr.getWeexInstance() != null);
        assertFalse(page.bscMode);
        assertEquals(View.VISIBLE, page.flCsb.getVisibility());
        assertEquals(View.INVISIBLE, page.rlBsc.getVisibility());
        assertEquals("￥15.50", page.tvAmount.getText().toString());
        assertEquals("csb/qrcode", qr.getPagePath());
        assertEquals("1550", qr.weexParams.get("total_amount"));
        assertEquals("S0001", qr.weexParams.get("store_sn"));
        assertEquals(Boolean.TRUE, qr.weexParams.get("csbMode"));
        assertFalse(AppPreferenceCache.hasReceiveBscMode());

        // The Weex page's "scan instead" posts its notification.
        WeexNotificationManager.getInstance().postNotification("sqb.notification.csb.to.bsc");
        SignedInStart.idleFor(300);
        assertTrue(page.bscMode);
        assertEquals(View.VISIBLE, page.rlBsc.getVisibility());
        assertTrue(AppPreferenceCache.hasReceiveBscMode() && AppPreferenceCache.isReceiveBscMode());
    }
}

package com.brisatix.rennevel.ui.collect.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.CollectRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * C-scan-B (/page/scan): the page gets the store's terminal, creates the pay order of 15.50 on the
 * stand-in's gateway and polls it; while unpaid it stays; once the customer has paid (the test's
 * own call) the next poll closes it, and the store holds the payment with its remark.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CsbCollectTest {

    @Test
    public void qrCodeOrderIsPolledUntilPaid() throws Exception {
        Bundle extras = new Bundle();
        extras.putString(CollectRoutes.ParamKeys.totalAmountParam, "1550");
        extras.putString(CollectRoutes.ParamKeys.storeSnParam, "S0001");
        extras.putString(CollectRoutes.ParamKeys.remarkParam, "table7");
        CSBCollectScanActivity page = TradeStart.open(CSBCollectScanActivity.class, CollectRoutes.scanPage, extras);
        for (int i = 0; i < 150 && TradeStart.payOrders().isEmpty(); i++) {
            SignedInStart.idleFor(100);
        }
        assertFalse("no pay order; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                TradeStart.payOrders().isEmpty());
        Map.Entry<?, ?> order = TradeStart.payOrders().entrySet().iterator().next();
        assertEquals(1550L, TradeStart.field(order.getValue(), "amount"));
        SignedInStart.await(() -> page.scanFragment.prePayOrder != null);
        // Polls every 3 s: unpaid, the page stays.
        SignedInStart.idleFor(3500);
        assertFalse(page.isFinishing());

        String paymentId = TradeStart.markPaid((String) order.getKey(), "wechat");
        assertNotNull(paymentId);
        SignedInStart.await(page::isFinishing);
        Object api = TradeStart.tradeApi();
        assertEquals("table7", ((Map<?, ?>) TradeStart.field(api, "remarks")).get(paymentId));
        assertTrue(TradeStart.refunded(paymentId) == 0);
    }
}

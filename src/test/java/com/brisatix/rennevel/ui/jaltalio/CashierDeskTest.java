/*
 * Opens the cashier desk twice with a JSON argument. An order id the trade API doesn't know (C999)
 * makes the desk finish with a failure result. A registered one (C100, 990) leads, after commit,
 * to one pay order in the API's store that is still unpaid, while the desk stays open.
 * Registration must happen before the desk is committed, because the server looks the order up on
 * commit.
 */
package com.brisatix.rennevel.ui.jaltalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The cashier desk (/page/cashier/desk) of an in-app purchase of 9.90, paid with Alipay: the order
 * is signed and its pay order created on the stand-in's gateway, which leaves it unpaid (billing);
 * the desk of an order that the server doesn't know closes with the server's message.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CashierDeskTest {

    /**
     * Builds the desk's argument by string concatenation without escaping, so client ids must not
     * contain quotes. A total_amount of 990 is shown as 9.90.
     */
    private static Bundle desk(String clientSn) {
        Bundle extras = new Bundle();
        extras.putString("cashier_desk", "{\"client_sn\":\"" + clientSn + "\",\"total_amount\":\"990\",\"payway\":\"1\"}");
        return extras;
    }

    @Test
    public void deskCreatesAnUnpaidPayOrder() throws Exception {
        // Registers C100 with amount 990 in the trade API's purchases map; C999 is left out so the
        // server rejects it.
        Object api = TradeStart.tradeApi();
        ((Map<String, Long>) TradeStart.field(api, "purchases")).put("C100", 990L);

        JaltaLioActivity unknown = TradeStart.open(JaltaLioActivity.class, "/page/cashier/desk", desk("C999"));
        CashierDeskFragment page = (CashierDeskFragment) unknown.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("9.90", page.tvAmount.getText().toString());
        page.btnCommit.performClick();
        // An unknown order ends the desk with RESULT_OK, a result extra of 0 and the server's
        // message.
        SignedInStart.await(unknown::isFinishing);
        Intent result = shadowOf(unknown).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(unknown).getResultCode());
        assertEquals(0, result.getIntExtra("result", -1));
        assertEquals("订单不存在", result.getStringExtra("message"));

        Router.getInstance().build("/page/cashier/desk").withBundle(desk("C100")).navigation(TradeStart.main);
        JaltaLioActivity known = TradeStart.next(JaltaLioActivity.class);
        CashierDeskFragment desk = (CashierDeskFragment) known.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertTrue(desk.rbAliRadio.isChecked());
        desk.btnCommit.performClick();
        // The await lambda cannot throw the checked ReflectiveOperationException, so it is
        // rethrown as an AssertionError.
        SignedInStart.await(() -> {
            try {
                return !TradeStart.payOrders().isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // Takes the first pay order in the map and checks that it carries the committed client id
        // and amount.
        Object order = TradeStart.payOrders().values().iterator().next();
        assertEquals("C100", TradeStart.field(order, "clientSn"));
        assertEquals(990L, TradeStart.field(order, "amount"));
        assertFalse((Boolean) TradeStart.field(order, "paid"));
        // An unpaid order keeps the desk open.
        assertFalse(known.isFinishing());
    }
}

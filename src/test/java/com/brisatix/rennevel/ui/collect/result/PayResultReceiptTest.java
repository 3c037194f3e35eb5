/*
 * Adds a 25.00 WeChat payment on the backend, opens the result screen for it as paid, and once the
 * success text shows, calls the presenter's receipt action directly. The print broadcast found
 * must name the payment, mark it as not a refund and give 微信 as the order type.
 */
package com.brisatix.rennevel.ui.collect.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.domain.model.PaymentResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import app.notify.SignedInStart;
import payresult.PayResultPresenter;
import server.BackendServerRunner;

/**
 * The result screen of a paid collection of 25.00 (/page/scan/response): its receipt action loads
 * the order and sends the payment receipt to the POS print service (its broadcast).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayResultReceiptTest {

    @Test
    public void receiptOfAPaidCollectionIsThePaymentReceipt() throws Exception {
        String paymentId = TradeStart.addPayment("s1", 2500, "wechat");
        Bundle extras = new Bundle();
        // The money is in cents, like the backend amount: 2500 is 25.00.
        extras.putParcelable("pay_result", new PaymentResult().setStatus(PayResultFragment.PAID).setSn(paymentId).setMoney("2500"));
        PayResultActivity screen = TradeStart.open(PayResultActivity.class, "/page/scan/response", extras);
        TradeStart.awaitTexts(screen.getWindow().getDecorView(), "收款成功");
        PayResultFragment fragment = (PayResultFragment) screen.getSupportFragmentManager().findFragmentById(com.brisatix.rennevel.R.id.contentFrame);

        fragment.getPresenter().openOrder(paymentId, PayResultPresenter.ACTION_RECEIPT);
        // The broadcast comes after posted work, so the test polls for it rather than checking
        // once.
        SignedInStart.await(() -> printed() != null);
        Intent print = printed();
        assertEquals(paymentId, print.getStringExtra("sn"));
        // "0" is a string here: the receipt is for a payment, not a refund.
        assertEquals("0", print.getStringExtra("is_refund"));
        assertEquals("微信", print.getStringExtra("order_type"));
    }

    /** The last broadcast to the POS print service, or null. */
    private static Intent printed() {
        // Walks the sent broadcasts from newest to oldest, so the most recent print intent is
        // returned rather than an earlier one.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.brisatix.rennevel.printorder".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }
}

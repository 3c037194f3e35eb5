package com.brisatix.rennevel.ui.accountbook.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A refund (/page/newaccountbook/refund) of a payment booked on the app (50.00 in cash): more than
 * what is left is refused by the form, a wrong manager password by the server, and 20.00 with the
 * right one is made against the payment on the stand-in; what is left then is 30.00.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RefundTest {

    @Test
    public void refundChecksAmountAndPassword() throws Exception {
        String id = TradeStart.addPayment("s1", 5000, "cash");
        Bundle extras = new Bundle();
        extras.putString("transactionSn", id);
        RefundActivity page = TradeStart.open(RefundActivity.class, "/page/newaccountbook/refund", extras);
        RefundFragment form = (RefundFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> "50.00".equals(form.fieldFee.getContent()));
        assertTrue(form.btnConfirm.isEnabled());

        form.fieldFee.setContent("60.00");
        assertFalse(form.btnConfirm.isEnabled());
        assertEquals("退款金额超过可退金额，请重新输入", form.tvPrompt.getText().toString());

        form.fieldFee.setContent("20.00");
        assertTrue(form.btnConfirm.isEnabled());
        form.btnConfirm.performClick();
        assertTrue(form.pwdDialog.isShowing());
        form.pwdDialog.getPasswordView().setPassword("000000");
        SignedInStart.await(() -> ShadowDialog.getLatestDialog() != form.pwdDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(TradeStart.showsAll(refused.getWindow().getDecorView(), "管理密码错误"));
        assertEquals(0, TradeStart.refunded(id));
        refused.dismiss();

        form.btnConfirm.performClick();
        form.pwdDialog.getPasswordView().setPassword("123456");
        SignedInStart.await(page::isFinishing);
        assertEquals(2000, TradeStart.refunded(id));
    }
}

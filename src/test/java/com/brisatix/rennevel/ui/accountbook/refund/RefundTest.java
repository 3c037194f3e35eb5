package com.brisatix.rennevel.ui.accountbook.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * A refund (/page/newaccountbook/refund) of a payment booked on the app (50.00 in cash): more than
 * what is left is refused by the form, a wrong manager password by the server, and 20.00 with the
 * right one is made against the payment on the stand-in; what is left then is 30.00. A WeChat
 * payment of 50.00 is refunded on the pay gateway, 20.00 and then the rest; a third refund, from a
 * form opened before the rest went through, is refused by the gateway. Each refund ends on the
 * program's Weex result page with its status.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RefundTest {

    @Test
    public void refundChecksAmountAndPassword() throws Exception {
        String id = TradeStart.addPayment("s1", 5000, "cash");
        TradeStart.signedIn();
        RefundFragment form = form(id, "50.00");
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

        assertEquals("10000", refund(form, "20.00"));
        assertEquals(2000, TradeStart.refunded(id));

        String wechat = TradeStart.addPayment("s1", 5000, "wechat");
        assertEquals("10000", refund(form(wechat, "50.00"), "20.00"));
        assertEquals(2000, TradeStart.refunded(wechat));
        RefundFragment rest = form(wechat, "30.00");
        RefundFragment late = form(wechat, "30.00");
        assertEquals("10000", refund(rest, "30.00"));
        assertEquals(5000, TradeStart.refunded(wechat));
        List<?> refunds = (List<?>) TradeStart.field(TradeStart.tradeApi(), "refunds");
        int made = refunds.size();
        assertEquals("500", refund(late, "30.00"));
        assertEquals(5000, TradeStart.refunded(wechat));
        assertEquals(made, refunds.size());
    }

    /** The refund form of the payment, opened by its route from the home screen, once it shows what is left. */
    static RefundFragment form(String id, String left) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("transactionSn", id);
        Router.getInstance().build("/page/newaccountbook/refund").withBundle(extras).navigation(TradeStart.main);
        RefundActivity page = TradeStart.next(RefundActivity.class);
        RefundFragment form = (RefundFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> left.equals(form.fieldFee.getContent()));
        return form;
    }

    /**
     * Refunds the amount with the right manager password: the form closes on the server's answer and
     * the program opens the Weex result page; its status (10000 refunded, 500 failed).
     */
    static String refund(RefundFragment form, String amount) throws InterruptedException {
        form.fieldFee.setContent(amount);
        form.btnConfirm.performClick();
        form.pwdDialog.getPasswordView().setPassword("123456");
        SignedInStart.await(form.requireActivity()::isFinishing);
        Bundle result = TradeStart.next(WeexRenneVelContainer.class).getIntent().getExtras();
        assertEquals("/local/payment/result.js", result.getString("weex_path"));
        return String.valueOf(result.get("status"));
    }
}

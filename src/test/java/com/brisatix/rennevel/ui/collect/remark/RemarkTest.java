package com.brisatix.rennevel.ui.collect.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.CollectFragment;
import com.brisatix.rennevel.ui.collect.CollectRoutes;
import com.brisatix.rennevel.ui.collect.CollectTest;
import com.brisatix.rennevel.ui.collect.scan.CSBCollectScanActivity;
import com.brisatix.rennevel.ui.collect.scan.CSBCollectScanNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The remark of a collection: the keypad's "remark" opens /page/scan/remark, whose input takes 32
 * characters at most; the text saved there (spaces dropped) goes with the next collection and is
 * kept on its payment.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemarkTest {

    @Test
    public void remarkGoesWithTheCollection() throws Exception {
        CollectFragment keypad = CollectTest.openKeypad();
        keypad.toolbar.tvRight.performClick();
        RemarkActivity page = TradeStart.next(RemarkActivity.class);
        RemarkFragment remark = (RemarkFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // the input takes 32 characters at most
        remark.etText.setText("1234567890123456789012345678901234567890");
        assertEquals("12345678901234567890123456789012", remark.etText.getText().toString());
        assertEquals("32/32", remark.tvTips.getText().toString());
        remark.etText.setText("table 7");
        assertEquals("7/32", remark.tvTips.getText().toString());
        remark.btnSave.performClick();
        SignedInStart.idleFor(300);
        assertTrue(page.isFinishing());
        assertEquals("table7", keypad.remark);

        keypad.tvEight.performClick();
        SignedInStart.await(() -> keypad.scanEnabled);
        keypad.tvCollection.performClick();
        CSBCollectScanActivity qr = TradeStart.next(CSBCollectScanActivity.class);
        assertEquals("8.00", keypad.getInputText());
        assertEquals("table7", qr.getIntent().getStringExtra(CollectRoutes.ParamKeys.remarkParam));
        // The customer pays the QR code's order: the payment keeps the remark in the stand-in's store.
        CSBCollectScanNewFragment order = qr.scanFragment;
        SignedInStart.await(() -> order.prePayOrder != null);
        String payment = TradeStart.markPaid(order.prePayOrder.getSn(), "wechat");
        assertEquals("table7", ((Map<?, ?>) TradeStart.field(TradeStart.tradeApi(), "remarks")).get(payment));
    }
}

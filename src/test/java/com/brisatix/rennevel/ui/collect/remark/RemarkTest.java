package com.brisatix.rennevel.ui.collect.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.CollectFragment;
import com.brisatix.rennevel.ui.collect.CollectRoutes;
import com.brisatix.rennevel.ui.collect.CollectTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The remark of a collection: the keypad's "remark" opens /page/scan/remark, the text saved there
 * (spaces dropped) goes with the next collection.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemarkTest {

    @Test
    public void remarkGoesWithTheCollection() throws Exception {
        CollectFragment keypad = CollectTest.openKeypad();
        Application app = RuntimeEnvironment.getApplication();
        keypad.toolbar.tvRight.performClick();
        RemarkActivity page = TradeStart.next(RemarkActivity.class);
        RemarkFragment remark = (RemarkFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        remark.etText.setText("table 7");
        assertEquals("7/32", remark.tvTips.getText().toString());
        remark.btnSave.performClick();
        SignedInStart.idleFor(300);
        assertTrue(page.isFinishing());
        assertEquals("table7", keypad.remark);

        keypad.tvEight.performClick();
        SignedInStart.await(() -> keypad.scanEnabled);
        keypad.tvCollection.performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("8.00", keypad.getInputText());
        assertEquals("table7", next.getStringExtra(CollectRoutes.ParamKeys.remarkParam));
    }
}

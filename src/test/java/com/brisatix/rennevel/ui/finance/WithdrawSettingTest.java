/*
 * Checks that the withdrawal split switch starts off, is turned on, and reads on when the settings
 * screen is opened a second time, so the second screen's loaded value must reflect the change.
 */
package com.brisatix.rennevel.ui.finance;

import com.brisatix.rennevel.ui.setting.withdraw.WithdrawSettingFragment;
import com.brisatix.ui.widget.WTRView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdrawal settings (/withdraw/setting): the split switch, once changed, is kept. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawSettingTest {

    @Test
    public void changedSplitSettingIsKept() throws InterruptedException {
        WithdrawSettingFragment screen = FinanceScreens.open("/withdraw/setting");
        SignedInStart.idleFor(1000);
        assertFalse(screen.wtrSplit.isChecked());
        // Invokes the switch's check listener directly instead of clicking the view.
        WTRView.getCheckListener(screen.wtrSplit).onCheck(true);
        // Gives the change a second to be saved before the screen is opened again.
        SignedInStart.idleFor(1000);

        WithdrawSettingFragment again = FinanceScreens.open("/withdraw/setting");
        SignedInStart.await(() -> again.wtrSplit.isChecked());
    }
}

/*
 * Checks that the withdraw page shows the wallet balance, unmasked if needed.
 */
package com.brisatix.rennevel.ui.finance;

import com.brisatix.rennevel.ui.finance.withdraw.index.WithdrawFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** The withdrawable balance (/page/fund/withdraw): the wallet balance of the stand-in. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawBalanceTest {

    @Test
    public void showsTheWalletBalance() throws InterruptedException {
        WithdrawFragment screen = FinanceScreens.open("/page/fund/withdraw");
        // The balance text stays "0.00" until loaded.
        SignedInStart.await(() -> !"0.00".equals(screen.balanceText));
        // A masked balance reads "****"; the eye icon reveals it.
        if ("****".contentEquals(screen.tvBalance.getText())) {
            screen.ivAmountVisible.performClick();
        }
        // The shown text drops the trailing zero: "1146.5".
        assertEquals("1146.5", screen.tvBalance.getText().toString());
    }
}

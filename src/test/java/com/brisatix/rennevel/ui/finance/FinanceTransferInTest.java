/*
 * Checks that a transfer into the fund takes exactly the transferred amount from the balance. It
 * reads the balance shown on the transfer-in screen and types a whole-yuan amount above it, which
 * must be refused with a toast that quotes that balance. It then transfers 100 and waits for the
 * screen to close. Last, it opens the screen afresh and compares the new balance in cents.
 */
package com.brisatix.rennevel.ui.finance;

import com.brisatix.rennevel.ui.finance.transferin.FinanceTransferInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** Transfer into finance (/page/finance/transfer/in): the amount moves from the balance to the fund. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceTransferInTest {

    @Test
    public void amountMovesFromBalanceAndTooMuchIsRefused() throws InterruptedException {
        FinanceTransferInFragment screen = FinanceScreens.open("/page/finance/transfer/in");
        SignedInStart.await(() -> screen.fragTranInTvBalance.getText().length() > 0);
        String balance = screen.fragTranInTvBalance.getText().toString();
        // Working in cents avoids double error: "1146.50" parses to about 1146.5, times 100 is
        // 114650, and Math.round absorbs any 114649.999….
        long cents = Math.round(Double.parseDouble(balance) * 100);

        // Whole yuan plus one is always above the balance: 114650 / 100 is 1146, plus 1 is 1147.
        screen.fragTranInEtMoney.setText(String.valueOf(cents / 100 + 1));
        screen.fragTranIntBtn.performClick();
        // The toast must repeat the balance text exactly as the screen showed it.
        SignedInStart.await(() -> FinanceScreens.toastShown("转入金额超过可转入余额" + balance + "元"));

        screen.fragTranInEtMoney.setText("100");
        screen.fragTranIntBtn.performClick();
        // A closing screen can already be detached, so getActivity() may return null.
        SignedInStart.await(() -> screen.getActivity() == null || screen.getActivity().isFinishing());

        FinanceTransferInFragment again = FinanceScreens.open("/page/finance/transfer/in");
        SignedInStart.await(() -> again.fragTranInTvBalance.getText().length() > 0);
        // 100 yuan is 10000 cents.
        assertEquals(cents - 10000, Math.round(Double.parseDouble(again.fragTranInTvBalance.getText().toString()) * 100));
    }
}

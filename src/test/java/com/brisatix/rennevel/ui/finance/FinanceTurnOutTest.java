/*
 * Checks that a transfer out of the fund adds the amount to the balance. The baseline balance is
 * read first on the transfer-in screen, and the same screen is opened again at the end. In
 * between, the withdraw screen refuses 6000 with a dialog that quotes a 5000.00 limit. It then
 * takes 300 typed key by key on its own keypad, asks for confirmation in a dialog, and closes. The
 * balance must then be 30000 cents higher.
 */
package com.brisatix.rennevel.ui.finance;

import android.app.Dialog;
import android.view.View;

import com.brisatix.rennevel.ui.finance.transferin.FinanceTransferInFragment;
import com.brisatix.rennevel.ui.finance.turnout.FinanceTurnOutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/**
 * Transfer out of finance (/page/finance/withdraw): the amount, typed on the page's keypad, moves back to the
 * balance; more than the fund is refused.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceTurnOutTest {

    @Test
    public void amountMovesBackToTheBalance() throws InterruptedException {
        FinanceTransferInFragment before = FinanceScreens.open("/page/finance/transfer/in");
        SignedInStart.await(() -> before.fragTranInTvBalance.getText().length() > 0);
        // Rounded to cents, as in the transfer-in test, so the final check is exact.
        long cents = Math.round(Double.parseDouble(before.fragTranInTvBalance.getText().toString()) * 100);

        FinanceTurnOutFragment screen = FinanceScreens.open("/page/finance/withdraw");
        // The modes load first, and the submit label comes from the chosen mode.
        SignedInStart.await(() -> screen.mWllModes.getChildCount() > 0);
        // the submit says the chosen (first) mode's word
        assertEquals("实时转出", screen.mBtnSubmit.getText().toString());
        screen.mEdtInput.setText("6000");
        // Under the paused looper, pending work queued by the text change must run before the
        // click.
        SignedInStart.idleFor(100);
        screen.mBtnSubmit.performClick();
        // The refusal appears in a dialog, which shows() searches, not in a toast.
        SignedInStart.await(() -> WithdrawActionTest.shows("转出金额超过可转出金额5000.00元"));

        // typed on the page's keypad, which a tap on the field shows, each key by a finger's tap
        screen.mEdtInput.setText("");
        SignedInStart.tap(screen.mEdtInput);
        for (String key : new String[]{"3", "0", "0"}) {
            SignedInStart.tap(WithdrawActionTest.find(screen.suiKeyboardView, key));
        }
        // This proves the keypad taps reached the field.
        assertEquals("300", screen.mEdtInput.getText().toString());
        SignedInStart.idleFor(100);
        screen.mBtnSubmit.performClick();
        SignedInStart.await(() -> WithdrawActionTest.shows("确定") || WithdrawActionTest.shows("确认转出"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        View button = WithdrawActionTest.find(confirm.getWindow().getDecorView(), "确认转出");
        (button != null ? button : WithdrawActionTest.find(confirm.getWindow().getDecorView(), "确定")).performClick();
        SignedInStart.await(() -> screen.getActivity() == null || screen.getActivity().isFinishing());

        FinanceTransferInFragment after = FinanceScreens.open("/page/finance/transfer/in");
        SignedInStart.await(() -> after.fragTranInTvBalance.getText().length() > 0);
        // 300 yuan is 30000 cents.
        assertEquals(cents + 30000, Math.round(Double.parseDouble(after.fragTranInTvBalance.getText().toString()) * 100));
    }
}

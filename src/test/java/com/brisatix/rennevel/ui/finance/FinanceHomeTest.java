/*
 * Opens the finance home, waits for the balance and the annual rate, and checks them with the
 * total income. It waits for the off-state auto title, scrolls the auto row into view and taps it.
 * The started keep-amount screen is built by hand, given 200 and submitted, and the test waits for
 * the success toast. A freshly opened finance home must then show the turned-on title and text.
 */
package com.brisatix.rennevel.ui.finance;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brisatix.rennevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The finance home (/page/finance): the fund balance, the yield and the income from the stand-in;
 * auto transfer-in, off and then turned on from its row, shows its title and text in both states.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceHomeTest {

    @Test
    public void showsFundBalanceYieldAndAutoTransferIn() throws InterruptedException {
        FinanceFragment screen = FinanceScreens.open("/page/finance");
        // The balance and the rate can fill at separate times, so the wait needs both to be
        // non-empty.
        SignedInStart.await(() -> screen.tvFinanceBalance.getText().length() > 0
                && screen.mTvFinanceAnnualRate.getText().length() > 0);
        assertEquals("5000.00", screen.tvFinanceBalance.getText().toString());
        assertEquals("123.45", screen.mTvFinanceTotalIncome.getText().toString());
        assertEquals("4.96%", screen.mTvFinanceAnnualRate.getText().toString());

        // contentEquals compares the CharSequence directly. The title may be filled later than the
        // balance, so it has its own wait.
        SignedInStart.await(() -> "开启自动转入".contentEquals(screen.mTvAutoTitle.getText()));
        assertTrue(screen.mTvAutoTitle.isShown());

        // The row is scrolled into view first, so the tap lands on a shown row.
        WithdrawCardChangeTest.dragIntoView(screen.rlFinanceAutoEnabled);
        SignedInStart.tap(screen.rlFinanceAutoEnabled);
        // started returns the intent for the started activity named VeldeNoActivity.
        Intent next = WithdrawCardChangeTest.started("VeldeNoActivity");
        // Robolectric only records the started intent, so the keep-amount activity is built and
        // set up here.
        FragmentActivity keep = (FragmentActivity) Robolectric.buildActivity(FinanceScreens.activityClass(next), next).setup().get();
        View form = ((Fragment) keep.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).getView();
        ((EditText) form.findViewById(R.id.edt_finance_turnin_et_keep)).setText("200");
        // Submits 200 as the amount to keep.
        form.findViewById(R.id.btn_finance_turnin_keep_submit).performClick();
        SignedInStart.await(() -> FinanceScreens.toastShown("收款余额保留金额设置成功"));

        // A new finance home is opened so that its values are read afresh after the change.
        FinanceFragment again = FinanceScreens.open("/page/finance");
        SignedInStart.await(() -> "已开启自动转入".contentEquals(again.mTvAutoTitle.getText()));
        assertTrue(again.mTvAutoTitle.isShown());
        assertEquals("收款余额将自动转入收款理财", again.mTvAutoText.getText().toString());
        assertTrue(again.mTvAutoText.isShown());
    }
}

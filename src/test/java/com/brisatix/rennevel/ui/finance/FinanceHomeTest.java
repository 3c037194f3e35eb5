package com.brisatix.rennevel.ui.finance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** The finance home (/page/finance): the fund balance, the yield and the income from the stand-in. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceHomeTest {

    @Test
    public void showsFundBalanceAndYield() throws InterruptedException {
        FinanceFragment screen = FinanceScreens.open("/page/finance");
        SignedInStart.await(() -> screen.tvFinanceBalance.getText().length() > 0
                && screen.mTvFinanceAnnualRate.getText().length() > 0);
        assertEquals("5000.00", screen.tvFinanceBalance.getText().toString());
        assertEquals("123.45", screen.mTvFinanceTotalIncome.getText().toString());
        assertEquals("4.96%", screen.mTvFinanceAnnualRate.getText().toString());
    }
}

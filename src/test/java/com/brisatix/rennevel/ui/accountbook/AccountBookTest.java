package com.brisatix.rennevel.ui.accountbook;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import server.BackendServerRunner;

/**
 * The account book (/page/newaccountbook) of the signed-in owner: today's section shows the
 * stand-in's totals of its three payments in all stores (12.50 + 88.00 + 46.00 = 146.50, 3).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountBookTest {

    @Test
    public void listsTodaysPaymentsWithTotals() throws InterruptedException {
        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, "/page/newaccountbook");
        View root = book.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "146.50");
        // Today's section: the total and the count of the payments.
        assertTrue(TradeStart.texts(root).contains("3"));
    }
}

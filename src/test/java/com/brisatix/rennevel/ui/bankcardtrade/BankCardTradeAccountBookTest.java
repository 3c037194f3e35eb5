/*
 * Seeds three bank-card payments on two past days through the store's addTransaction method, found
 * by reflection, then opens the bank-card book and reads all its texts. The day totals,
 * yesterday's rows and the section order are checked from that one flat list of shown texts.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.bankcardtrade.accountbook.BankCardTradeAccountBookActivity;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import server.BackendServerRunner;

/**
 * The bank-card account book (/page/accountbook/bankcard) of the signed-in owner: it starts at
 * yesterday, one section a day (newest first) with the day's card payments summed; yesterday's
 * section is open on its payments, the older day's shows only its total.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankCardTradeAccountBookTest {

    @Test
    public void listsEachDaysBankCardTrades() throws Exception {
        // Truncating to midnight and then stepping back a day puts each payment a fixed number of
        // hours into its day, so the test does not depend on the time it runs.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long dayBefore = day.getTimeInMillis();
        long hour = TimeUnit.HOURS.toMillis(1);
        Object store = TradeStart.store();
        Method add = store.getClass().getMethod("addTransaction", String.class, long.class, String.class, long.class);
        // Amounts are in cents: yesterday's 2345 + 1010 = 3355 gives the section total 33.55, and
        // the day before holds only 4321, shown as 43.21.
        add.invoke(store, "s1", 2345L, "bankcard", yesterday + 10 * hour);
        add.invoke(store, "s1", 1010L, "bankcard", yesterday + 3 * hour);
        add.invoke(store, "s1", 4321L, "bankcard", dayBefore + 5 * hour);
        BankCardTradeAccountBookActivity book = TradeStart.open(BankCardTradeAccountBookActivity.class, "/page/accountbook/bankcard");
        View root = book.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "33.55", "23.45", "10.10", "43.21");
        List<String> shown = TradeStart.texts(root);
        // 33.55 coming before 43.21 in the shown texts means yesterday's section comes first.
        assertTrue(String.valueOf(shown), shown.indexOf("33.55") < shown.indexOf("43.21"));
        // A single 43.21 shows that the older section is closed: if it were open, its one payment
        // row would repeat its total.
        assertEquals(String.valueOf(shown), 1, Collections.frequency(shown, "43.21"));
    }
}

package com.brisatix.rennevel.ui.bankcardtrade;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.brisatix.rennevel.ui.accountbook.TradeStart;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import server.BackendServerRunner;

/**
 * Today's bank-card trades (/page/accountbook/bankcard/today) of the signed-in owner: the card
 * payments kept in the stand-in's store since midnight show in the list, yesterday's do not.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankCardTradeTest {

    /** Run at 23:30 (the default zone set so that now is 23:30 there), an hour the day range once lost. */
    @Test
    public void listsTodaysBankCardTrades() throws Exception {
        long day = TimeUnit.DAYS.toMillis(1);
        long minute = TimeUnit.MINUTES.toMillis(1);
        long now = System.currentTimeMillis();
        long offset = Math.floorMod(TimeUnit.MINUTES.toMillis(23 * 60 + 30) - now, day) / minute * minute;
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "at 23:30"));
        try {
            long midnight = now - Math.floorMod(now + offset, day);
            Object store = TradeStart.store();
            java.lang.reflect.Method add = store.getClass().getMethod("addTransaction", String.class, long.class, String.class, long.class);
            add.invoke(store, "s1", 2345L, "bankcard", now - minute);
            add.invoke(store, "s1", 1010L, "bankcard", midnight + 10 * minute);
            add.invoke(store, "s1", 4321L, "bankcard", midnight - 10 * minute);
            BankCardTradeActivity trades = TradeStart.open(BankCardTradeActivity.class, "/page/accountbook/bankcard/today");
            View root = trades.getWindow().getDecorView();
            TradeStart.awaitTexts(root, "23.45", "10.10");
            assertFalse(TradeStart.showsAll(root, "43.21"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

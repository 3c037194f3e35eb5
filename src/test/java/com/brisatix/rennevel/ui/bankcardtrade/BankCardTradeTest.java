package com.brisatix.rennevel.ui.bankcardtrade;

import android.view.View;

import com.brisatix.rennevel.ui.accountbook.TradeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import server.BackendServerRunner;

/**
 * Today's bank-card trades (/page/accountbook/bankcard/today) of the signed-in owner: a card
 * payment kept in the stand-in's store shows in the list among today's payments.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankCardTradeTest {

    @Test
    public void listsTodaysBankCardTrades() throws Exception {
        Object store = TradeStart.store();
        store.getClass().getMethod("addTransaction", String.class, long.class, String.class, long.class)
                .invoke(store, "s1", 2345L, "bankcard", System.currentTimeMillis() - 1000);
        BankCardTradeActivity trades = TradeStart.open(BankCardTradeActivity.class, "/page/accountbook/bankcard/today");
        View root = trades.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "23.45");
    }
}

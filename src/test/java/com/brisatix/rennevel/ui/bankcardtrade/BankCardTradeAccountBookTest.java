package com.brisatix.rennevel.ui.bankcardtrade;

import android.view.View;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.bankcardtrade.accountbook.BankCardTradeAccountBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import server.BackendServerRunner;

/**
 * The bank-card account book (/page/accountbook/bankcard) of the signed-in owner: it starts at
 * yesterday, and yesterday's section lists the card payment kept in the stand-in's store.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankCardTradeAccountBookTest {

    @Test
    public void listsYesterdaysBankCardTrades() throws Exception {
        Object store = TradeStart.store();
        store.getClass().getMethod("addTransaction", String.class, long.class, String.class, long.class)
                .invoke(store, "s1", 2345L, "bankcard", System.currentTimeMillis() - 24 * 3600 * 1000L);
        BankCardTradeAccountBookActivity book = TradeStart.open(BankCardTradeAccountBookActivity.class, "/page/accountbook/bankcard");
        View root = book.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "23.45");
    }
}

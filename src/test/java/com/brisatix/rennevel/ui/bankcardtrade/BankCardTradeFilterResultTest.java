/*
 * Adds two bank-card payments for today in stores s1 and s2, then goes from the bank-card book's
 * nav bar through the filter to its result page. It then picks another store from the result's
 * title. The same result activity is checked before and after the store picker closes, so the
 * narrowing happens in place rather than on a newly opened page.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import static org.junit.Assert.assertFalse;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.bankcardtrade.accountbook.BankCardTradeAccountBookActivity;
import com.brisatix.rennevel.ui.bankcardtrade.accountbook.BankCardTradeAccountBookFragment;
import com.brisatix.rennevel.ui.bankcardtrade.filter.BankCardTradeFilterAcitivity;
import com.brisatix.rennevel.ui.bankcardtrade.filter.BankCardTradeFilterFragment;
import com.brisatix.rennevel.ui.bankcardtrade.filter.result.ResultActivity;
import com.brisatix.rennevel.ui.bankcardtrade.filter.result.ResultFragment;
import com.brisatix.rennevel.ui.store.StoreActivity;
import com.brisatix.rennevel.ui.store.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The bank-card filter's result page (/page/accountbook/bankcard/filter/result) narrowed by its
 * store title: of today's card payments in both stores, picking the harbour store leaves its own
 * (10.00) and its total.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankCardTradeFilterResultTest {

    @Test
    public void pickedStoreNarrowsTheResult() throws Exception {
        // 2345 + 1000 cents make the unfiltered total 总计33.45 over both stores. After narrowing,
        // only s2's 1000, shown as 10.00, is left.
        TradeStart.addPayment("s1", 2345, "bankcard");
        TradeStart.addPayment("s2", 1000, "bankcard");
        BankCardTradeAccountBookActivity book = TradeStart.open(BankCardTradeAccountBookActivity.class, "/page/accountbook/bankcard");
        ((BankCardTradeAccountBookFragment) book.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).navBar.rightTextLayout.performClick();
        BankCardTradeFilterAcitivity screen = TradeStart.next(BankCardTradeFilterAcitivity.class);
        BankCardTradeFilterFragment filter = (BankCardTradeFilterFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Confirm only once the filter's list holds items; it then goes out with the default
        // choices.
        SignedInStart.await(() -> filter.adapter.getItemCount() > 0);
        AccountBookDetailPrintTest.layout(screen.getWindow().getDecorView());
        filter.tvConfirm.performClick();
        ResultActivity result = TradeStart.next(ResultActivity.class);
        ResultFragment page = (ResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        TradeStart.awaitTexts(result.getWindow().getDecorView(), "2笔", "总计33.45");

        page.navBar.mainTitleLayout.performClick();
        StoreActivity picker = TradeStart.next(StoreActivity.class);
        StoreFragment stores = (StoreFragment) picker.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Both stores must be listed before the harbour one can be tapped by its name.
        SignedInStart.await(() -> stores.rvStores.getAdapter() != null && stores.rvStores.getAdapter().getItemCount() >= 2);
        AccountBookDetailPrintTest.tap(stores.rvStores, "Demo Noodle House (Harbour)");
        // The pick closes the picker directly, with no confirm dialog in between.
        SignedInStart.await(picker::isFinishing);

        // This is the result activity from before, not a new one from next(): its count, total and
        // title change to the picked store.
        TradeStart.awaitTexts(result.getWindow().getDecorView(), "1笔", "总计10.00", "Demo Noodle House (Harbour)");
        // Rows are checked only after this layout pass, while the count and total above are
        // awaited without one.
        AccountBookDetailPrintTest.layout(result.getWindow().getDecorView());
        TradeStart.awaitTexts(result.getWindow().getDecorView(), "10.00");
        // s1's 23.45 must be gone once only the picked store is shown.
        assertFalse(TradeStart.showsAll(result.getWindow().getDecorView(), "23.45"));
    }
}

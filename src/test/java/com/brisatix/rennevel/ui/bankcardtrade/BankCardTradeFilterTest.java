/*
 * Seeds two card payments for today, then opens the bank-card filter from the book's nav bar. It
 * feeds an out-of-order start time straight into the filter's adapter, as the time picker would,
 * and expects the warning toast. It then confirms and checks the result page's count, total and
 * both payment rows.
 */
package com.brisatix.rennevel.ui.bankcardtrade;


import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.bankcardtrade.accountbook.BankCardTradeAccountBookActivity;
import com.brisatix.rennevel.ui.bankcardtrade.accountbook.BankCardTradeAccountBookFragment;
import com.brisatix.rennevel.ui.bankcardtrade.filter.BankCardTradeFilterAcitivity;
import com.brisatix.rennevel.ui.bankcardtrade.filter.BankCardTradeFilterFragment;
import com.brisatix.rennevel.ui.bankcardtrade.filter.result.ResultActivity;
import com.brisatix.rennevel.ui.bankcardtrade.filter.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The bank-card account book's filter (/page/accountbook/bankcard/filter), opened by its nav bar:
 * a start picked after the end is refused with the page's warning; the default range (today)
 * confirmed shows the result page with today's two card payments (23.45 + 10.00 = 33.45), not the
 * day's other payments.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankCardTradeFilterTest {

    @Test
    public void filtersTodaysCardPayments() throws Exception {
        TradeStart.addPayment("s1", 2345, "bankcard");
        TradeStart.addPayment("s2", 1000, "bankcard");
        BankCardTradeAccountBookActivity book = TradeStart.open(BankCardTradeAccountBookActivity.class, "/page/accountbook/bankcard");
        BankCardTradeAccountBookFragment bookPage = (BankCardTradeAccountBookFragment) book.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        bookPage.navBar.rightTextLayout.performClick();

        BankCardTradeFilterAcitivity screen = TradeStart.next(BankCardTradeFilterAcitivity.class);
        BankCardTradeFilterFragment filter = (BankCardTradeFilterFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The adapter's selected filters, including the tradeTime end read below, are used only
        // after the list has loaded.
        SignedInStart.await(() -> filter.adapter.getItemCount() > 0);
        com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest.layout(screen.getWindow().getDecorView());
        // what the time picker hands in: a start after the shown end
        String end = filter.adapter.getSelectedFilters().get("tradeTime").get("endTime");
        // The first four characters of the end are read as the year. Adding one to them and
        // keeping characters 4 to 16 gives the same time a year later, so the end must be at least
        // 16 characters long.
        filter.adapter.putTradeTimeValue("startTime", (Integer.parseInt(end.substring(0, 4)) + 1) + end.substring(4, 16));
        SignedInStart.await(() -> ShadowToast.getLatestToast() != null
                && TradeStart.showsAll(ShadowToast.getLatestToast().getView(), "开始时间不能晚于结束时间"));
        // Confirming after the refusal still reaches today's two payments, which shows that the
        // refused start was not kept.
        filter.tvConfirm.performClick();

        ResultActivity result = TradeStart.next(ResultActivity.class);
        ResultFragment page = (ResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // 2345 + 1000 cents give 2笔 and 总计33.45.
        TradeStart.awaitTexts(result.getWindow().getDecorView(), "2笔", "总计33.45");
        com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest.layout(result.getWindow().getDecorView());
        // The per-payment rows are looked for only after the layout pass above.
        TradeStart.awaitTexts(result.getWindow().getDecorView(), "23.45", "10.00");
    }
}

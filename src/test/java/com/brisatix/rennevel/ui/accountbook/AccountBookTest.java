package com.brisatix.rennevel.ui.accountbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.accountbook.filter.FilterActivity;
import com.brisatix.rennevel.ui.accountbook.refund.RefundActivity;
import com.brisatix.rennevel.ui.accountbook.refund.RefundFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import app.route2.RouteConstants;
import router.Router;
import server.BackendServerRunner;

/**
 * The account book of the signed-in owner, asked for by its old path (/page/accountbook, which
 * the new-account-book interceptor sends to /page/newaccountbook): today's section shows the
 * stand-in's totals of its three payments in all stores (12.50 + 88.00 + 46.00 = 146.50, 3). The
 * old detail path (/page/accountbook/detail) opens the new detail with the payment handed in, the
 * old filter path the new filter, and the old refund path the new refund of the payment (20.00 left).
 * The back mark closes the book.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountBookTest {

    @Test
    public void listsTodaysPaymentsWithTotals() throws Exception {
        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, RouteConstants.accountBook);
        View root = book.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "146.50");
        // Today's section: the total and the count of the payments.
        assertTrue(TradeStart.texts(root).contains("3"));

        String paymentId = TradeStart.addPayment("s1", 2000, "wechat");
        Router.getInstance().build(RouteConstants.accountBookDetail)
                .withSerializable("transaction", new AccountBookRecords.Order.Transaction().setOrderSn(paymentId))
                .navigation(book);
        AccountBookDetailActivity detail = TradeStart.next(AccountBookDetailActivity.class);
        assertEquals(paymentId, detail.transaction.getOrderSn());

        Router.getInstance().build(RouteConstants.accountBookFilter).navigation(book);
        TradeStart.next(FilterActivity.class);
        Router.getInstance().build(RouteConstants.accountBookRefund).withString("transactionSn", paymentId).navigation(book);
        RefundFragment refund = (RefundFragment) TradeStart.next(RefundActivity.class).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> "20.00".equals(refund.fieldFee.getContent()));

        // back, a tap on the book's back mark
        SignedInStart.tap(book.findViewById(R.id.sui_toolbar_icon_left));
        SignedInStart.await(book::isFinishing);
    }
}

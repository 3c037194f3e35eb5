package com.brisatix.rennevel.ui.accountbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.accountbook.filter.FilterActivity;
import com.brisatix.rennevel.ui.accountbook.refund.RefundActivity;
import com.brisatix.rennevel.ui.accountbook.refund.RefundFragment;
import com.brisatix.rennevel.ui.store.StoreActivity;
import com.brisatix.rennevel.ui.store.StoreFragment;
import com.weltanix.ui.widget.SUINavBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
 * The back mark closes the book, under a long store name picked in the title's store choice: the
 * title stays on one line with ▾ beside it, clear of the back mark.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// a phone's screen with text measured as drawn, so that the long title takes its real width
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountBookTest {

    @Test
    public void listsTodaysPaymentsWithTotals() throws Exception {
        // native graphics looks its buffer classes up once; from the book's worker thread that fails, so the main thread goes first
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        String longName = "Demo Noodle House Riverside Night Market Branch (West Lake)";
        Object store = TradeStart.store();
        store.getClass().getMethod("addStore", String.class, String.class, String.class, String.class)
                .invoke(store, "s9", "S0009", longName, "m1");
        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, RouteConstants.accountBook);
        View root = book.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "146.50");
        // Today's section: the total and the count of the payments.
        assertTrue(TradeStart.texts(root).contains("3"));

        // the title's store choice picks the store with the long name: one line, ▾ beside it on the screen
        SUINavBar bar = book.newFragment.navBar;
        SignedInStart.tap(bar.mainTitleLayout);
        StoreActivity picker = TradeStart.next(StoreActivity.class);
        StoreFragment choice = (StoreFragment) picker.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> choice.rvStores.getAdapter() != null && choice.rvStores.getAdapter().getItemCount() >= 3);
        AccountBookDetailPrintTest.tap(choice.rvStores, longName);
        SignedInStart.await(picker::isFinishing);
        SignedInStart.await(() -> longName.equals(bar.titleView.getText().toString()));
        SignedInStart.idleFor(100);
        assertEquals(1, bar.titleView.getLineCount());
        int[] mark = new int[2];
        bar.selectIcon.getLocationOnScreen(mark);
        assertTrue(bar.selectIcon.getWidth() > 0 && mark[0] + bar.selectIcon.getWidth() <= root.getWidth());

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

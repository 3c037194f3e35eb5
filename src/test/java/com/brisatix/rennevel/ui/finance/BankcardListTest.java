/*
 * Opens the card list route through FinanceScreens and waits until the adapter holds at least two
 * cards. The list is then measured and laid out as a 1080x1920 screen so its rows exist as child
 * views, and the first row's number text is checked.
 */
package com.brisatix.rennevel.ui.finance;

import com.brisatix.rennevel.ui.finance.card.list.BankcardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** My bank cards (/app/page/bankcard/me): the merchant's cards of the stand-in, default first. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankcardListTest {

    @Test
    public void listsTheMerchantsCards() throws InterruptedException {
        BankcardListFragment screen = FinanceScreens.open("/app/page/bankcard/me");
        // The adapter can be set before its data arrives, so the wait needs both the adapter and
        // two items.
        SignedInStart.await(() -> screen.rvBankcardManage.getAdapter() != null
                && screen.rvBankcardManage.getAdapter().getItemCount() >= 2);
        // A RecyclerView creates no child rows until it is measured and laid out. Without this,
        // getChildAt(0) would have nothing to return.
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        screen.rvBankcardManage.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly));
        screen.rvBankcardManage.layout(0, 0, 1080, 1920);
        // The first row is expected to show 3445, the card that heads the list.
        assertEquals("3445", ((android.widget.TextView) screen.rvBankcardManage.getChildAt(0)
                .findViewById(com.brisatix.rennevel.R.id.bankcard_manage_num)).getText().toString());
    }
}

/*
 * Opens the card management route, waits for two or more cards, lays the list out and checks the
 * first two rows' numbers in order. It then taps the add row and checks that the activity it
 * starts is WithdrawCardChangeActivity. layOut is applied twice: once to the list so its rows
 * exist, and once to the whole window so the add row has bounds for the tap.
 */
package com.brisatix.rennevel.ui.finance;

import android.content.Intent;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.change.WithdrawCardChangeActivity;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank card management (/app/page/bankcard/list): the merchant's cards; a finger's tap on 添加银行卡
 * opens the add-card page.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankcardManageTest {

    @Test
    public void listsTheCardsAndAddsOne() throws InterruptedException {
        BankcardManageFragment screen = FinanceScreens.open("/app/page/bankcard/list");
        SignedInStart.await(() -> screen.rvBankcardManage.getAdapter() != null
                && screen.rvBankcardManage.getAdapter().getItemCount() >= 2);
        // Laying out makes the rows into children, so rows 0 and 1 can be read as 3445 then 5678.
        FinanceScreens.layOut(screen.rvBankcardManage);
        assertEquals("3445", ((TextView) screen.rvBankcardManage.getChildAt(0)
                .findViewById(R.id.bankcard_manage_num)).getText().toString());
        assertEquals("5678", ((TextView) screen.rvBankcardManage.getChildAt(1)
                .findViewById(R.id.bankcard_manage_num)).getText().toString());

        assertEquals("添加银行卡", screen.tvBankcardAdd.getText().toString());
        // The whole window is laid out so that rlBankcardAdd has a size and a place before
        // SignedInStart.tap is aimed at it.
        FinanceScreens.layOut(screen.getActivity().getWindow().getDecorView());
        SignedInStart.tap(screen.rlBankcardAdd);
        // Polls the application's queue of started activities until the tap has started one; peek
        // leaves it queued for the read below.
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawCardChangeActivity.class.getName(), add.getComponent().getClassName());
    }
}

package com.brisatix.rennevel.ui.finance;

import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.withdrawselect.WithdrawBankCardSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The card for a withdrawal (/page/bankcard/select): the default card first; the other one chosen becomes the default. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawBankCardSelectTest {

    @Test
    public void choosingTheOtherCardMakesItTheDefault() throws InterruptedException {
        WithdrawBankCardSelectFragment screen = FinanceScreens.open("/page/bankcard/select");
        SignedInStart.await(() -> screen.adapter != null && screen.adapter.getItemCount() >= 3);
        assertEquals("6222020200112233445", ((BankcardManageModel.RecordsBean) screen.adapter.getItem(0)).getNumber());
        // the screen as shown: the rows are drawn in the pull-to-refresh layout, the default card on top
        FinanceScreens.layOut(screen.getActivity().getWindow().getDecorView());
        assertSame(screen.mRefreshLayout, screen.mRv.getParent());
        assertTrue(screen.mRv.getHeight() > 0 && screen.mRv.getChildAt(0).isShown());
        assertNotNull(WithdrawActionTest.find(screen.mRv.getChildAt(0), "(3445)"));
        screen.mRv.getChildAt(1).performClick();
        SignedInStart.await(() -> WithdrawActionTest.shows("是否确认选择尾号为5678"));
        // the button, not the message above it ("是否确认…")
        SignedInStart.tap(WithdrawActionTest.find(ShadowDialog.getLatestDialog().findViewById(com.brisatix.rennevel.R.id.bottom_container), "确"));
        SignedInStart.await(() -> screen.adapter.getItemCount() >= 3 && screen.adapter.getItem(0) instanceof BankcardManageModel.RecordsBean
                && "6217001540012345678".equals(((BankcardManageModel.RecordsBean) screen.adapter.getItem(0)).getNumber()));
    }
}

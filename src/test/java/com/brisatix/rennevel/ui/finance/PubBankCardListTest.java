package com.brisatix.rennevel.ui.finance;

import android.widget.TextView;

import com.brisatix.rennevel.ui.finance.card.change.pubbank.PubBankCardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** The bank picker of a card to add (/page/withdraw/list/pubbankcard): the stand-in's banks; a tap chooses one and closes the picker. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PubBankCardListTest {

    @Test
    public void tappedBankIsChosen() throws InterruptedException {
        PubBankCardListFragment screen = FinanceScreens.open("/page/withdraw/list/pubbankcard");
        SignedInStart.await(() -> screen.adapter.getItemCount() >= 4);

        FinanceScreens.layOut(screen.rv);
        TextView bank = WithdrawActionTest.find(screen.rv, "招商银行");
        assertEquals("招商银行", bank.getText().toString());
        android.view.View row = bank;
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        SignedInStart.await(() -> screen.getActivity().isFinishing());
    }
}

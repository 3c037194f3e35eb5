package com.brisatix.rennevel.ui.finance;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.change.pubbank.PubBankCardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The bank picker of a card to add (/page/withdraw/list/pubbankcard): the stand-in's banks; a tap chooses one and closes the picker; a search lists its own matches only, one with no match none. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PubBankCardListTest {

    @Test
    public void searchedBankIsChosen() throws InterruptedException {
        PubBankCardListFragment screen = FinanceScreens.open("/page/withdraw/list/pubbankcard");
        SignedInStart.await(() -> screen.adapter.getItems().size() == 4);
        // a second search lists its own matches only, not the first's as well
        search(screen, "工商");
        SignedInStart.await(() -> screen.adapter.getItems().size() == 1);
        // a word with no match: the empty text alone, no row left of the last search
        search(screen, "花旗");
        SignedInStart.await(() -> screen.tvInfoEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.adapter.getItems().size());
        assertEquals(screen.getString(R.string.query_sub_bankcard_empty), screen.tvInfoEmpty.getText().toString());
        search(screen, "招商");
        SignedInStart.await(() -> screen.adapter.getItems().size() == 1 && "招商银行".equals(screen.adapter.getItems().get(0).getBank_name()));
        assertEquals(1, screen.adapter.getItems().size());

        // the screen as shown: the rows are drawn in the pull-to-refresh layout
        FinanceScreens.layOut(screen.getActivity().getWindow().getDecorView());
        assertSame(screen.srlContainer, screen.rv.getParent());
        assertTrue(screen.rv.getHeight() > 0 && screen.rv.getChildAt(0).isShown());
        TextView bank = WithdrawActionTest.find(screen.rv, "招商银行");
        assertEquals("招商银行", bank.getText().toString());
        android.view.View row = bank;
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        SignedInStart.await(() -> screen.getActivity().isFinishing());
    }

    /** Types the keyword and presses Enter, as the search box hands it to the picker. */
    private static void search(PubBankCardListFragment screen, String keyword) {
        screen.searchView.setText(keyword);
        screen.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}

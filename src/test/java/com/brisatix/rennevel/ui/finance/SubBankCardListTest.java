/*
 * Checks the branch picker given a bank name and district code 330100 as extras. The test waits
 * for rows, lays out the window so the list has a real size, and checks that the rows sit inside
 * the pull-to-refresh layout. A branch of another city must be absent. A tap on the branch row
 * must close the picker.
 */
package com.brisatix.rennevel.ui.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.ui.finance.card.change.subbank.SubBankCardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The branch picker (/page/withdraw/list/talbevan, as the card page opens it): the bank's branches of the chosen city only; a tap chooses one. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SubBankCardListTest {

    @Test
    public void branchOfTheCityIsChosen() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("bank_name", "中国工商银行");
        extras.putString("district_code", "330100");
        SubBankCardListFragment screen = FinanceScreens.open("/page/withdraw/list/talbevan", extras);
        // Rows must exist before layout, or getChildAt(0) below would be null.
        SignedInStart.await(() -> screen.adapter.getItemCount() >= 1);
        // the screen as shown: the rows are drawn in the pull-to-refresh layout
        FinanceScreens.layOut(screen.getActivity().getWindow().getDecorView());
        assertSame(screen.srlContainer, screen.rv.getParent());
        // A height above zero shows layout really ran.
        assertTrue(screen.rv.getHeight() > 0 && screen.rv.getChildAt(0).isShown());
        // find() matches by substring and returns null when no TextView in the tree contains the
        // text.
        assertNull(WithdrawActionTest.find(screen.rv, "上海浦东分行"));
        TextView branch = WithdrawActionTest.find(screen.rv, "中国工商银行杭州西湖支行");
        // find() matched a substring, so the full text is checked here.
        assertEquals("中国工商银行杭州西湖支行", branch.getText().toString());
        View row = branch;
        // Climbs from the label to its nearest clickable ancestor, the row; a row without a
        // listener would climb past the root and fail.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Choosing a branch finishes the picker's activity.
        SignedInStart.await(() -> screen.getActivity().isFinishing());
    }
}

/*
 * Checks that the amount kept back from auto-purchase is stored and shown again. The test types
 * 200 into the edit panel, submits, and waits for the success toast. It then opens the page
 * afresh, where the detail panel must show the saved amount with two decimals.
 */
package com.brisatix.rennevel.ui.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisatix.rennevel.R;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** The amount kept back from auto-purchase (/page/finance/autopurchase): saved, and shown again on reopening. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceTurnInTest {

    @Test
    public void keptAmountIsSavedAndShownAgain() throws InterruptedException {
        Fragment screen = FinanceScreens.open("/page/finance/autopurchase");
        View root = screen.getView();
        // On this first opening, the edit panel is shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.finance_turn_in_edit).getVisibility());
        ((EditText) root.findViewById(R.id.edt_finance_turnin_et_keep)).setText("200");
        root.findViewById(R.id.btn_finance_turnin_keep_submit).performClick();
        SignedInStart.await(() -> FinanceScreens.toastShown("收款余额保留金额设置成功"));

        // A new screen proves the value comes back from storage, not from the field typed into.
        Fragment again = FinanceScreens.open("/page/finance/autopurchase");
        TextView kept = again.getView().findViewById(R.id.finance_turn_in_detail_amount);
        SignedInStart.await(() -> kept.getText().length() > 0);
        // "200" typed comes back formatted as "200.00元".
        assertEquals("200.00元", kept.getText().toString());
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.finance_turn_in_detail).getVisibility());
    }
}

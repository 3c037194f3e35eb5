package com.brisatix.rennevel.ui.finance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.withdraw.action.WithdrawActionFragment;
import com.brisatix.rennevel.ui.finance.withdraw.index.WithdrawFragment;
import com.brisatix.rennevel.ui.finance.withdraw.record.WithdrawRecordActivity;
import com.brisatix.rennevel.ui.finance.withdraw.record.WithdrawRecordFragment;
import com.brisatix.rennevel.widget.finance.WithdrawModeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Withdrawals (/page/withdraw/action): normal (arriving tomorrow, 明天) and D0 take the amount and
 * the stand-in's fee from the balance, D0's fee (0.6% of 500.00) as the page and its confirm dialog
 * show it; the page keeps the merchant's licence type and legal person (no 接口不存在); zero and too
 * much are refused, and so is a second dot; a mode's tip mark opens its tips; the withdrawal
 * records list shows both.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawActionTest {

    @Test
    public void withdrawalsTakeAmountAndFeeAndAreListed() throws InterruptedException {
        WithdrawActionFragment screen = FinanceScreens.open("/page/withdraw/action");
        SignedInStart.await(() -> screen.layoutModes.getChildCount() >= 2);
        // the merchant's licence type and legal person (its contact) as the stand-in keeps them
        SignedInStart.await(() -> "Owner".equals(account.AccountConfig.getInstance().legalPersonName));
        assertFalse(com.brisatix.rennevel.ui.merchant.Screens.toastShown("接口不存在"));
        // the normal mode's tip mark, touched, opens its tips
        for (int i = 0; i < screen.layoutModes.getChildCount(); i++) {
            View child = screen.layoutModes.getChildAt(i);
            if (child instanceof WithdrawModeView && ((WithdrawModeView) child).getMode().getType() == 0) {
                View tips = ((WithdrawModeView) child).imgTips;
                tips.requestRectangleOnScreen(new Rect(0, 0, tips.getWidth(), tips.getHeight()), true);
                SignedInStart.tap(tips);
            }
        }
        SignedInStart.await(() -> shows("下一工作日到账"));
        SignedInStart.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));

        screen.etBalance.setText("0");
        SignedInStart.idleFor(100);
        assertFalse(screen.btnSubmit.isEnabled());

        // a second dot is refused, as the keypad types it
        screen.etBalance.setText("1.5");
        screen.etBalance.getText().append(".");
        assertEquals("1.5", screen.etBalance.getText().toString());

        screen.etBalance.setText("5000");
        screen.btnSubmit.performClick();
        SignedInStart.await(() -> shows("提现金额超过可提现余额1146.50元"));

        withdraw(screen, 0, "100", "(明天)", "(明天)");
        WithdrawActionFragment again = FinanceScreens.open("/page/withdraw/action");
        SignedInStart.await(() -> again.layoutModes.getChildCount() >= 2);
        withdraw(again, 1, "500", "手续费3.0元", "手续费3.00元");

        WithdrawFragment balance = FinanceScreens.open("/page/fund/withdraw");
        SignedInStart.await(() -> !"0.00".equals(balance.balanceText));
        if ("****".contentEquals(balance.tvBalance.getText())) {
            balance.ivAmountVisible.performClick();
        }
        // 1146.50 - 100 (normal, free) - 500 - 3 (D0, 0.6%)
        assertEquals("543.5", balance.tvBalance.getText().toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawRecordActivity.class);
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class, intent).setup().get();
        WithdrawRecordFragment list = (WithdrawRecordFragment) records.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        RecyclerView rv = list.rvWithdrawRecord;
        SignedInStart.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        // the screen as shown: the records are drawn in the pull-to-refresh layout
        FinanceScreens.layOut(records.getWindow().getDecorView());
        assertSame(list.srlContainer, rv.getParent());
        assertTrue(rv.getHeight() > 0 && rv.getChildAt(0).isShown());
        assertNotNull(find(rv, "实时提现到中国工商银行"));
        assertNotNull(find(rv, "普通提现到中国工商银行"));
    }

    /**
     * Picks the mode (0 normal, 1 D0), enters the amount, sees the page's text (arrival or fee),
     * submits, sees the confirm dialog's text and confirms.
     */
    static void withdraw(WithdrawActionFragment screen, int type, String amount, String pageShows, String confirmShows)
            throws InterruptedException {
        for (int i = 0; i < screen.layoutModes.getChildCount(); i++) {
            View child = screen.layoutModes.getChildAt(i);
            if (child instanceof WithdrawModeView && ((WithdrawModeView) child).getMode().getType() == type) {
                child.performClick();
            }
        }
        screen.etBalance.setText(amount);
        SignedInStart.await(() -> find(screen.getView(), pageShows) != null);
        screen.btnSubmit.performClick();
        SignedInStart.await(() -> shows("确认提现"));
        assertTrue(shows(confirmShows));
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认提现")).performClick();
        SignedInStart.await(() -> screen.getActivity().isFinishing());
    }

    static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

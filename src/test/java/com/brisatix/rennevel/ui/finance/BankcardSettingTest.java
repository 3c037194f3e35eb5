/*
 * Opens the card list and taps its second card, which starts that card's setting screen. The
 * setting screen is built by hand from the started intent, with the list first paused and stopped
 * as a covered screen would be. There the set-default view is clicked and the dialog's confirm
 * button tapped, and the test waits for the success toast and the setting screen finishing. The
 * list is then restarted and resumed: the toast must still be the last shown and the change status
 * hidden. Card 5678 now heads the list, its own setting hides the set-default view, and
 * /app/page/bankcard/me also shows 5678 first.
 */
package com.brisatix.rennevel.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.list.BankcardListFragment;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageFragment;
import com.brisatix.rennevel.ui.finance.card.setting.BankcardSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card's setting (/app/page/bankcard/setting), as the card list (/app/page/bankcard/list) opens it: made the
 * default, its message stays as the card list comes back, and the card heads the lists, its setting
 * offering no 设为默认.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankcardSettingTest {

    /**
     * Robolectric records a started intent but does not launch it, so this builds and sets up the
     * activity the intent names. It returns the fragment in contentFrame, cast to the setting
     * screen.
     */
    private static BankcardSettingFragment setting(Intent next) {
        return (BankcardSettingFragment) ((FragmentActivity) Robolectric.buildActivity(
                FinanceScreens.activityClass(next), next).setup().get()).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    @Test
    public void setDefaultMovesTheCardFirst() throws InterruptedException {
        BankcardManageFragment cards = FinanceScreens.open("/app/page/bankcard/list");
        // Read straight after open(), because opened holds only the screen that open() started
        // last and a later open() replaces it.
        ActivityController<? extends Activity> cardList = FinanceScreens.opened;
        SignedInStart.await(() -> cards.rvBankcardManage.getAdapter() != null
                && cards.rvBankcardManage.getAdapter().getItemCount() >= 2);
        FinanceScreens.layOut(cards.getActivity().getWindow().getDecorView());
        // Row 1 is the second card, not yet the default. The window was laid out just before so
        // that the row exists and has bounds.
        SignedInStart.tap(cards.rvBankcardManage.getChildAt(1));
        SignedInStart.await(() -> shadowOf(cards.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(cards.getActivity()).getNextStartedActivity();
        // Pausing and stopping the list before the setting screen is built gives it the lifecycle
        // of a covered screen, so the restart below takes its path back to the front.
        cardList.pause().stop();
        BankcardSettingFragment screen = setting(next);
        View set = screen.getView().findViewById(R.id.bankcard_setting_set);
        SignedInStart.await(() -> set.getVisibility() == View.VISIBLE);
        // The click is made only after the set-default view is visible.
        set.performClick();
        SignedInStart.await(() -> WithdrawActionTest.shows("确认"));
        // the button, not the message above it ("是否确认…")
        SignedInStart.tap(WithdrawActionTest.find(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_container), "确认"));
        // Success is seen as the app's own toast, found through its content view by toastShown.
        SignedInStart.await(() -> FinanceScreens.toastShown("您的默认提现银行卡设置成功"));
        assertTrue(screen.getActivity().isFinishing());

        // back on the card list, which asks again for the cards and the latest change application: the message stays
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The number of toasts shown before the restart lets the wait below tell a new toast from
        // the old ones.
        int shown = toasts.size();
        // latestApply is cleared, so a non-null value after the restart proves the list fetched it
        // again.
        cards.latestApply = null;
        cardList.restart().resume();
        // The wait ends when the list has fetched the latest change application again or any new
        // toast has shown.
        SignedInStart.await(() -> cards.latestApply != null || toasts.size() > shown);
        // The extra 500 ms lets the rest of the restart's queued work run before the checks.
        SignedInStart.idleFor(500);
        // The last toast shown must still carry the success text, so nothing shown during the
        // restart replaced it.
        assertEquals("您的默认提现银行卡设置成功", ((TextView) toasts.get(toasts.size() - 1).getView()
                .findViewById(com.weltanix.ui.R.id.content)).getText().toString());
        assertEquals(View.GONE, cards.tvChangeStatus.getVisibility());

        // the default card's setting offers no 设为默认
        FinanceScreens.layOut(cards.getActivity().getWindow().getDecorView());
        // After a fresh layout, 5678, the card that was row 1, is now row 0.
        assertEquals("5678", ((TextView) cards.rvBankcardManage.getChildAt(0)
                .findViewById(R.id.bankcard_manage_num)).getText().toString());
        // Opens the default card's setting the same way the second card's was opened.
        SignedInStart.tap(cards.rvBankcardManage.getChildAt(0));
        SignedInStart.await(() -> shadowOf(cards.getActivity()).peekNextStartedActivity() != null);
        BankcardSettingFragment defaultCard = setting(shadowOf(cards.getActivity()).getNextStartedActivity());
        TextView name = defaultCard.getView().findViewById(R.id.bankcard_manage_name);
        // The name filling in shows that the card's data has loaded, so the hidden set view below
        // reflects that data.
        SignedInStart.await(() -> name.getText().length() > 0);
        assertEquals(View.GONE, defaultCard.getView().findViewById(R.id.bankcard_setting_set).getVisibility());

        // The other card list route must agree that 5678 comes first.
        BankcardListFragment list = FinanceScreens.open("/app/page/bankcard/me");
        SignedInStart.await(() -> list.rvBankcardManage.getAdapter() != null
                && list.rvBankcardManage.getAdapter().getItemCount() >= 2);
        FinanceScreens.layOut(list.rvBankcardManage);
        assertEquals("5678", ((TextView) list.rvBankcardManage.getChildAt(0)
                .findViewById(R.id.bankcard_manage_num)).getText().toString());
    }
}

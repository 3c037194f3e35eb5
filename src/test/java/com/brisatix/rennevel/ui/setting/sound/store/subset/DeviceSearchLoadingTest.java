/*
 * Opens a store's sub-settings, switches to the devices tab and opens the device search. It then
 * starts a second load of page 1 through the fragment's view model, handing it the fragment's
 * LoadingDialog. It checks that the dialog was shown exactly once more and closed again. Counting
 * how often the same dialog object appears in ShadowDialog's shown list keeps the showing from the
 * screen's first load apart from the new one.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.setting.sound.store.device.DeviceSearchActivity;
import com.brisatix.rennevel.ui.setting.sound.store.device.DeviceSearchFragment;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.ui.widget.BrisatixToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The device search of a store's sub-settings: the store's devices loaded again with the screen's
 * loading view show its dialog while the page is on its way, and it closes with the page.
 */
@RunWith(BackendServerRunner.class)
public class DeviceSearchLoadingTest {

    @Test
    public void devicesLoadedWithTheLoadingViewShowItsDialog() throws Exception {
        StoreSubSetActivity subset = StoreSubSetTest.openSubset();
        RecyclerView list = subset.findViewById(R.id.rv_list);
        SignedInStart.await(() -> list.getAdapter().getItemCount() >= 1);
        // the second tab: the store's devices
        ((ViewGroup) ((ViewGroup) subset.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        // The devices tab lists two rows, so a count of exactly 2 marks that tab's load as done
        // rather than the cashier tab's.
        SignedInStart.await(() -> list.getAdapter().getItemCount() == 2);
        ((BrisatixToolbar) subset.findViewById(R.id.inc_toolbar)).getTvRight().performClick();
        DeviceSearchActivity search = TradeStart.next(DeviceSearchActivity.class);
        RecyclerView devices = search.findViewById(R.id.rv_device);
        SignedInStart.await(() -> devices.getAdapter().getItemCount() >= 2);

        DeviceSearchFragment fragment = (DeviceSearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        LoadingDialog loading = (LoadingDialog) fragment.getLoadingView();
        // The first load's dialog must close before the baseline is taken, or its showing could
        // fall on either side of the count.
        SignedInStart.await(() -> !loading.isShowing());
        Dialog dialog = loading.getDialog();
        // Baseline: how many times this dialog object has been recorded as shown so far.
        int shown = Collections.frequency(ShadowDialog.getShownDialogs(), dialog);
        // Requests page 1 of the same store's terminal configs, with the LoadingDialog as the view
        // to show while it loads.
        fragment.viewModel.loadTerminalConfigsWithLoading(1, fragment.storeId, null, null, loading);
        // Both parts are needed: a higher count proves the dialog showed again, and a closed
        // dialog proves the page arrived; with a baseline of 1 it waits for 2 and a closed dialog.
        SignedInStart.await(() -> Collections.frequency(ShadowDialog.getShownDialogs(), dialog) > shown && !loading.isShowing());
        // Exactly one more showing, for example 1 before and 2 after; a second showing during the
        // same load would fail here.
        assertEquals(shown + 1, Collections.frequency(ShadowDialog.getShownDialogs(), dialog));
    }
}

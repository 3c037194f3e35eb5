/*
 * Walks a signed-in app from the store list into one store's sub-settings, opens the cashier
 * search from the toolbar's right-hand button, and checks that the search's loading dialog was
 * shown and has closed once at least two cashiers are listed. Navigation is shared with
 * StoreSubSetTest.openSubset, and TradeStart.next picks up the activity the click started.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.setting.sound.store.cashier.CashierSearchActivity;
import com.brisatix.rennevel.ui.setting.sound.store.cashier.CashierSearchFragment;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.ui.widget.BrisatixToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The cashier search of a store's sub-settings: its first page is loaded under the screen's loading
 * dialog, which closes once the cashiers are listed.
 */
@RunWith(BackendServerRunner.class)
public class CashierSearchLoadingTest {

    @Test
    public void firstPageIsLoadedUnderTheLoadingDialog() throws Exception {
        StoreSubSetActivity subset = StoreSubSetTest.openSubset();
        RecyclerView list = subset.findViewById(R.id.rv_list);
        // Waiting for a first row makes the toolbar tap come after the sub-settings list has
        // loaded.
        SignedInStart.await(() -> list.getAdapter().getItemCount() >= 1);
        ((BrisatixToolbar) subset.findViewById(R.id.inc_toolbar)).getTvRight().performClick();
        CashierSearchActivity search = TradeStart.next(CashierSearchActivity.class);
        RecyclerView cashiers = search.findViewById(R.id.rv_cashier);
        SignedInStart.await(() -> cashiers.getAdapter().getItemCount() >= 2);

        CashierSearchFragment fragment = (CashierSearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The cast fails the test unless the fragment's loading view is a LoadingDialog.
        LoadingDialog loading = (LoadingDialog) fragment.getLoadingView();
        SignedInStart.await(() -> !loading.isShowing());
        // ShadowDialog records every dialog shown, so this proves the dialog appeared at some
        // point; the closed state alone would also hold for a dialog that never showed.
        assertTrue(ShadowDialog.getShownDialogs().contains(loading.getDialog()));
    }
}

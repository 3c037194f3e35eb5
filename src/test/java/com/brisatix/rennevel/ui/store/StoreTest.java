/*
 * Drives the collect keypad's title into the store picker and checks the pick both on the keypad
 * and in the signed-in session. Control runs from the keypad to the picker activity and its
 * fragment's list, then back to the keypad. Each step is awaited because the looper is paused and
 * backend answers arrive later.
 */
package com.brisatix.rennevel.ui.store;

import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.CollectFragment;
import com.brisatix.rennevel.ui.collect.CollectTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The store picker (/page/accountbook/stores) of the collect keypad: the owner's two stores are
 * listed; picking the harbour store closes the picker, and the keypad collects for it.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreTest {

    @Test
    public void keypadCollectsForThePickedStore() throws Exception {
        CollectFragment keypad = CollectTest.openKeypad();
        // The title only reacts once a click listener is set, so clicking before this wait would
        // do nothing and no picker would start.
        SignedInStart.await(() -> keypad.toolbar.tvTitle.hasOnClickListeners());
        keypad.toolbar.tvTitle.performClick();

        StoreActivity picker = TradeStart.next(StoreActivity.class);
        StoreFragment page = (StoreFragment) picker.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The adapter can exist before the store list arrives, so the wait also requires at least
        // two rows; tapping earlier could find no harbour row.
        SignedInStart.await(() -> page.rvStores.getAdapter() != null && page.rvStores.getAdapter().getItemCount() >= 2);
        AccountBookDetailPrintTest.tap(page.rvStores, "Demo Noodle House (Harbour)");
        SignedInStart.await(picker::isFinishing);

        SignedInStart.await(() -> "Demo Noodle House (Harbour)".equals(keypad.toolbar.tvTitle.getText().toString()));
        // The session's current store must change too, not just the title; S0002 is the code the
        // harbour store carries in the backend data.
        assertEquals("S0002", UserSessionCache.getInstance().getCurrentStore().getSn());
    }
}

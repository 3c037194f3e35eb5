package com.brisatix.rennevel.pos.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The home screen of an activated POS terminal: the login first asks the device host whether the
 * device is activated (an unactivated one gets the activation dialog, not the home screen); the
 * home screen's pager then holds the POS account book page with its own bar, and its tab shows
 * the day's payments.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class HomeAccountBookFragmentTest {

    @Test
    public void activatedPosHomeHoldsTheAccountBook() throws Exception {
        // the device activated in store s1 earlier
        TradeStart.activatedPos();
        MainActivity main = TradeStart.signedIn();
        HomeAccountBookFragment book = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeAccountBookFragment) {
                book = (HomeAccountBookFragment) f;
            }
        }
        assertNotNull(book);
        HomeAccountBookFragment tab = book;
        SignedInStart.await(() -> tab.getView() != null);
        // its own bar (the help entry that HomeAccountBookFragment adds)
        TradeStart.awaitTexts(tab.getView(), tab.getString(com.brisatix.rennevel.R.string.help));
        // the owner's account-book tab (the third), tapped: today's section of the stand-in's three
        // payments (12.50 + 88.00 + 46.00)
        SignedInStart.await(() -> main.mTabLayout.getTabCount() > 2);
        main.mTabLayout.getTabAt(2).select();
        TradeStart.awaitTexts(tab.getView(), "146.50");
        assertTrue(TradeStart.texts(tab.getView()).contains("3"));
        // its three rows
        TradeStart.awaitTexts(tab.getView(), "12.50", "88.00", "46.00");
    }
}

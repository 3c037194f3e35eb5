package com.brisatix.rennevel.ui.accountbook.order;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/** The order-list tabs in the order view of the POS home account-book tab. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class AccountBookOrderFragmentTest {

    /** The order view, kept from the user's last choice: the home tab shows the order-list tabs. */
    @Test
    public void orderViewShowsTheOrderListTabs() throws Exception {
        TradeStart.activatedPos();
        TradeStart.mqtt = SignedInStart.bind(org.eclipse.paho.android.service.MqttService.class);
        android.content.Intent home = SignedInStart.signIn();
        com.brisatix.rennevel.cache.AppPreferenceCache.setAccountBookOrder(true);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, home).setup().get();
        SignedInStart.await(() -> main.mTabLayout.getTabCount() > 2);
        main.mTabLayout.getTabAt(2).select();
        TradeStart.awaitTexts(main.getWindow().getDecorView(), "堂食", "外卖", "储值/增收");
    }
}

package com.brisatix.rennevel.ui.accountbook.order;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/** The order-list tabs in the order view of the POS home account-book tab. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class AccountBookOrderFragmentTest {

    /** The order view, kept from the user's last choice: the home tab shows the order-list tabs. */
    @Test
    @SuppressWarnings("unchecked")
    public void orderViewShowsTheOrderListTabs() throws Exception {
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN20261216");
        Object api = StoreSubSetTest.soundApi();
        Object store = ((Map<?, ?>) TradeStart.field(TradeStart.store(), "stores")).get("s1");
        Object terminal = api.getClass().getMethod("terminal", store.getClass(), String.class, String.class, String.class, String.class)
                .invoke(null, store, "Ts1", "收银机", "pos", "POS终端");
        ((Map<String, Object>) TradeStart.field(api, "activatedDevices")).put("SN20261216", terminal);
        TradeStart.mqtt = SignedInStart.bind(org.eclipse.paho.android.service.MqttService.class);
        android.content.Intent home = SignedInStart.signIn();
        com.brisatix.rennevel.cache.AppPreferenceCache.setAccountBookOrder(true);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, home).setup().get();
        SignedInStart.await(() -> main.mTabLayout.getTabCount() > 2);
        main.mTabLayout.getTabAt(2).select();
        TradeStart.awaitTexts(main.getWindow().getDecorView(), "堂食", "外卖", "储值/增收");
    }
}

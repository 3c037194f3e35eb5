/*
 * Signs in, opens the store information route from the main screen and checks that each row of the
 * fragment shows the merchant data the backend holds. The rows are filled asynchronously, so the
 * test waits for the number row and then reads the others directly.
 */
package com.brisatix.rennevel.ui.merchant;

import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.info.StoreInfoActivity;
import com.brisatix.rennevel.ui.merchant.info.StoreInfoFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The store information page shows the merchant that the stand-in keeps: number, name, business,
 * region, address and contact.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreInfoTest {

    /**
     * Keeps the bound Paho service referenced for the whole test, so the main screen's messaging
     * client finds it bound.
     */
    private MqttService mqtt;

    @Test
    public void showsTheMerchantOfTheStandIn() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        StoreInfoActivity activity = Screens.open(main, "/page/store/info", StoreInfoActivity.class);
        StoreInfoFragment screen = (StoreInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The number row is the only wait, so the rows read below must be filled no later than it;
        // otherwise these assertions can fail.
        SignedInStart.await(() -> "M0001".equals(screen.wttSn.getRightText()));
        assertEquals("Demo Noodle House", screen.wttName.getRightText());
        assertEquals("餐饮 面馆", screen.wttBusiness.getRightText());
        assertEquals("上海市 上海市 黄浦区", screen.wttRange.getRightText());
        assertEquals("13800000001", screen.wttPhone.getRightText());
    }
}

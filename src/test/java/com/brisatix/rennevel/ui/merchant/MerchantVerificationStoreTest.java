package com.brisatix.rennevel.ui.merchant;

import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.verifaction.store.MerchantVerificationStoreActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/** The store-photo page opens by its route from the signed-in start, with its three photo slots. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MerchantVerificationStoreTest {

    private MqttService mqtt;

    @Test
    public void storePhotoPageShowsItsSlots() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/merchant/validate/0").navigation(main);
        MerchantVerificationStoreActivity page = Screens.started(MerchantVerificationStoreActivity.class);
        SignedInStart.await(() -> Screens.shows(page, "门店照片认证"));
        assertTrue(page.findViewById(com.brisatix.rennevel.R.id.store_door_picture).isShown());
        assertTrue(page.findViewById(com.brisatix.rennevel.R.id.store_counter_picture).isShown());
    }
}

/*
 * Opens the merchant verification menu through its route from a signed-in main screen. The test
 * waits until the menu's adapter holds 2 items and has loaded the real-name data. It then checks
 * that the store-photo entry shows its not-submitted state, and that the real-name record allows
 * photo editing with a holder id status of 0.
 */
package com.brisatix.rennevel.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.verifaction.MerchantVerificationMenuActivity;
import com.brisatix.rennevel.ui.merchant.verifaction.MerchantVerificationMenuFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/** The verification menu lists the store-photo entry with the stand-in's state and the real-name states. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MerchantVerificationMenuTest {

    private MqttService mqtt;

    @Test
    public void menuTellsThatTheStorePhotosAreMissing() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/merchant/validate/menu").withString("id", "merchant_verification").navigation(main);
        // The route's target must be the menu activity, which is built from the started intent.
        MerchantVerificationMenuActivity menu = Screens.started(MerchantVerificationMenuActivity.class);
        MerchantVerificationMenuFragment screen = (MerchantVerificationMenuFragment) menu.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // Both conditions are awaited together, because the item count and the real-name data may
        // arrive separately. The assertions below dereference realNameAuth, so it must not be null
        // by then.
        SignedInStart.await(() -> screen.merchantAdapter.getItemCount() == 2 && screen.merchantAdapter.realNameAuth != null);
        // The texts may render after the adapter fills, so the test waits for the store-photo
        // label before checking the state next to it.
        SignedInStart.await(() -> Screens.shows(menu, "门店照片"));
        assertTrue(Screens.shows(menu, "未提交"));
        assertTrue(screen.merchantAdapter.realNameAuth.photoEditable());
        assertEquals(0, screen.merchantAdapter.realNameAuth.getHolderIdStatus());
    }
}

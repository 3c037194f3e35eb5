/*
 * Opens the new manager password page directly by its route and binds the shared
 * SettingPasswordManagerChangeBinding onto its fragment's view. Merchant m1 starts with no
 * managerPassword stored. A commit of 123456 must show the consecutive-digits tip and store
 * nothing, while a commit of 582914 must reach the backend. The backend record is read through
 * Screens.standIn before and after each try.
 */
package com.brisatix.rennevel.ui.setting.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.manager.newer.NewManagerPasswordActivity;
import com.brisatix.rennevel.databinding.SettingPasswordManagerChangeBinding;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Setting the manager (payment) password: consecutive digits are refused with the page's rule, a
 * good one is kept by the stand-in for the merchant.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewManagerPasswordTest {

    private MqttService mqtt;

    @Test
    public void consecutiveDigitsAreRefusedAndAGoodPasswordIsKept() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        NewManagerPasswordActivity activity = Screens.open(main, "/page/setting/changeManagerPwdNew", NewManagerPasswordActivity.class);
        SettingPasswordManagerChangeBinding screen = SettingPasswordManagerChangeBinding.bind(
                activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView());
        // The merchant starts with no manager password, so any value found later was written
        // during this test.
        assertNull(Screens.standIn("merchants", "m1", "managerPassword"));

        // The digits of 123456 each step up by one, which the page refuses.
        screen.passwordManagerChangePassword.setText("123456");
        SignedInStart.idleFor(100);
        screen.passwordManagerChangeCommit.performClick();
        // Idling after the click lets the page's validation show its tip before the tip is read.
        SignedInStart.idleFor(100);
        assertEquals(activity.getString(R.string.manager_password_number_continuous_tips), screen.tvErrorTip.getText().toString());
        // Refused input writes nothing to the backend.
        assertNull(Screens.standIn("merchants", "m1", "managerPassword"));

        // The digits of 582914 don't step by one, and the page accepts it.
        screen.passwordManagerChangePassword.setText("582914");
        SignedInStart.idleFor(100);
        screen.passwordManagerChangeCommit.performClick();
        // Waits until the backend stores a value, then compares its stored form.
        SignedInStart.await(() -> Screens.standIn("merchants", "m1", "managerPassword") != null);
        // The stand-in keeps the password as its MD5 hex, as it keeps the login passwords.
        assertEquals("84140b0ccd0fd6771da232d6db95dcd8", Screens.standIn("merchants", "m1", "managerPassword"));
    }
}

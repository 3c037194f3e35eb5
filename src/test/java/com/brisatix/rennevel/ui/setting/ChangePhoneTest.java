package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.setting.changePhone.ChangePhoneActivity;
import com.brisatix.rennevel.core.setting.changePhone.ChangePhoneFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Changing the bound phone number: the next step opens only for an 11-digit number, and leads to the
 * SMS-code page for that number.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangePhoneTest {

    private MqttService mqtt;

    @Test
    public void elevenDigitsLeadToTheCodePageOfTheNewNumber() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ChangePhoneActivity activity = Screens.open(main, "/page/setting/changePhone", ChangePhoneActivity.class);
        ChangePhoneFragment screen = (ChangePhoneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        screen.wtePhone.getEditText().setText("1390000123");
        assertFalse(screen.btnCommit.isEnabled());
        screen.wtePhone.getEditText().setText("13900001234");
        assertTrue(screen.btnCommit.isEnabled());
        screen.btnCommit.performClick();

        AuthCodeActivity auth = Screens.started(AuthCodeActivity.class);
        AuthCodeFragment codeScreen = (AuthCodeFragment) auth.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("ChangePhone", codeScreen.from);
        assertEquals("13900001234", codeScreen.phone);
        assertTrue(codeScreen.binding.authCodeTips.getText().toString().contains("1234"));
    }
}

/*
 * Drives the forgotten-password page opened by its route. The commit button must stay disabled for
 * a ten-digit number and become enabled for the eleven-digit one. A click carries that number to
 * the auth-code page, which shows it masked. There the send button makes the backend issue a code,
 * which the test reads through Screens.smsCode and types in. The reset page that then starts is
 * checked for its identifier and valid_id extras.
 */
package com.brisatix.rennevel.ui.setting.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;
import com.brisatix.rennevel.ui.setting.password.login.forget.ForgetLoginPasswordActivity;
import com.brisatix.rennevel.ui.setting.password.login.forget.ForgetLoginPasswordFragment;
import com.brisatix.rennevel.ui.setting.password.login.reset.ResetLoginPasswordActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The forgotten-password page (/page/setting/forgetPassword): only a whole cellphone number lets it
 * go on; the SMS code that the stand-in sends to that number opens the new-password page for it.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForgetPasswordPageTest {

    private MqttService mqtt;

    @Test
    public void theCellphonesSmsCodeOpensItsNewPasswordPage() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ForgetLoginPasswordActivity forget = Screens.open(main, "/page/setting/forgetPassword", ForgetLoginPasswordActivity.class);
        ForgetLoginPasswordFragment screen = (ForgetLoginPasswordFragment) forget.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        screen.wtePhone.getEditText().setText("1380000000");
        // With the looper paused, the button follows the text only after posted work runs, so the
        // test idles before each check.
        SignedInStart.idleFor(100);
        // 1380000000 has ten digits, one fewer than the number used below.
        assertFalse("a number one digit short goes on", screen.btnCommit.isEnabled());
        screen.wtePhone.getEditText().setText("13800000001");
        SignedInStart.idleFor(100);
        assertTrue(screen.btnCommit.isEnabled());
        screen.btnCommit.performClick();

        AuthCodeActivity auth = Screens.started(AuthCodeActivity.class);
        AuthCodeFragment codeScreen = (AuthCodeFragment) auth.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The number is shown masked: the first three and last four digits stay, and the middle
        // four become stars, giving 138****0001.
        assertTrue(Screens.shows(auth, "138****0001"));
        codeScreen.binding.tvSendSms.performClick();
        SignedInStart.await(() -> Screens.smsCode("13800000001") != null);
        SignedInStart.idleFor(1000);
        // Typing the issued code is enough to check it. No button is pressed.
        codeScreen.binding.gpvManagerPasswordPwd.setText(Screens.smsCode("13800000001"));

        ResetLoginPasswordActivity reset = Screens.started(ResetLoginPasswordActivity.class);
        // The reset page must receive the full number as identifier. For valid_id, only its
        // presence is asserted, not its value.
        assertEquals("13800000001", reset.getIntent().getStringExtra("identifier"));
        assertNotNull(reset.getIntent().getStringExtra("valid_id"));
    }
}

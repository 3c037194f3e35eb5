/*
 * Resets the login password by SMS, starting from the change-password page. The toolbar's right
 * action leads to the auth-code page. Its send button makes the backend issue a code for
 * 13800000001, which the test reads back through Screens.smsCode. A wrong code must show the error
 * and start nothing; the right code opens the reset page, where the new password is committed. The
 * activities started afterwards are drained, and two logins show the old password failing and the
 * new one working.
 */
package com.brisatix.rennevel.ui.setting.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;
import com.brisatix.rennevel.ui.setting.password.login.change.ChangeLoginPasswordActivity;
import com.brisatix.rennevel.ui.setting.password.login.change.ChangeLoginPasswordFragment;
import com.brisatix.rennevel.ui.setting.password.login.reset.ResetLoginPasswordActivity;
import com.brisatix.rennevel.ui.setting.password.login.reset.ResetLoginPasswordFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A forgotten login password: "forgot password" on the change page asks the stand-in for an SMS
 * code; a wrong code is refused, the right one leads to the new password, which then logs in.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForgetLoginPasswordTest {

    private MqttService mqtt;

    @Test
    public void smsCodeLetsTheOwnerSetANewPassword() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ChangeLoginPasswordActivity change = Screens.open(main, "/page/setting/changePwd", ChangeLoginPasswordActivity.class);
        ((ChangeLoginPasswordFragment) change.getSupportFragmentManager().findFragmentById(R.id.contentFrame))
                .getToolbar().getTvRight().performClick();

        // The toolbar's right action on the change page is expected to start the auth-code page.
        AuthCodeActivity auth = Screens.started(AuthCodeActivity.class);
        AuthCodeFragment codeScreen = (AuthCodeFragment) auth.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        codeScreen.binding.tvSendSms.performClick();
        // Polls until the backend holds a code for the number.
        SignedInStart.await(() -> Screens.smsCode("13800000001") != null);
        // One more second of idling after the code appears, before anything is typed into the
        // page.
        SignedInStart.idleFor(1000);
        String code = Screens.smsCode("13800000001");

        // Builds a code that surely differs from the real one. For example, if the real code is
        // 000000 it types 111111; otherwise it types 000000.
        codeScreen.binding.gpvManagerPasswordPwd.setText(code.equals("000000") ? "111111" : "000000");
        // Typing a full code checks it without any click, so the test just waits for the error
        // view.
        SignedInStart.await(() -> codeScreen.binding.error.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误或已过期", codeScreen.binding.error.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The right code, after which the reset page is expected to start.
        codeScreen.binding.gpvManagerPasswordPwd.setText(code);
        ResetLoginPasswordActivity reset = Screens.started(ResetLoginPasswordActivity.class);
        ResetLoginPasswordFragment passwordScreen = (ResetLoginPasswordFragment) reset.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        passwordScreen.wpvLogin.getEditText().setText("fresh789");
        SignedInStart.idleFor(100);
        passwordScreen.btnCommit.performClick();
        // Done: the program opens its result page (a Weex page).
        SignedInStart.idleFor(3000);
        // Empties the queue of started activities. getNextStartedActivity removes one intent per
        // call, so the loop ends once none is left and needs no body.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the result page and what it opens
        }

        // The password that ChangeLoginPasswordTest uses as the correct old one must now fail.
        assertFalse(Screens.logIn("owner123"));
        assertTrue(Screens.logIn("fresh789"));
    }
}

package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.setting.changePhone.ChangePhoneActivity;
import com.brisatix.rennevel.core.setting.changePhone.ChangePhoneFragment;
import com.brisatix.rennevel.databinding.SettingPasswordManagerChangeBinding;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;
import com.brisatix.rennevel.ui.setting.password.login.reset.ResetLoginPasswordActivity;
import com.brisatix.rennevel.ui.setting.password.login.reset.ResetLoginPasswordFragment;
import com.brisatix.rennevel.ui.setting.password.manager.old.ChangeManagerPasswordActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Changing the bound phone number: the next step opens only for an 11-digit number and leads to the
 * SMS-code page of that number; its code, the manager password and a new login password move the
 * account to it, so the new number signs in with the new password and the old one no longer does.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangePhoneTest {

    private MqttService mqtt;
    private FileDownloadService downloads;

    @Test
    public void theNewNumberSignsInAfterTheChange() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        // The home screen's downloader binds its service, as Android does; Robolectric binds none.
        downloads = SignedInStart.bind(FileDownloadService.SeparateProcessService.class);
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

        // the new number's SMS code, then the manager password, then the new login password
        codeScreen.binding.tvSendSms.performClick();
        SignedInStart.await(() -> Screens.smsCode("13900001234") != null);
        SignedInStart.idleFor(1000);
        codeScreen.binding.gpvManagerPasswordPwd.setText(Screens.smsCode("13900001234"));
        ChangeManagerPasswordActivity manager = Screens.started(ChangeManagerPasswordActivity.class);
        SettingPasswordManagerChangeBinding.bind(manager.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView())
                .passwordManagerChangePassword.setText("123456");
        ResetLoginPasswordActivity reset = Screens.started(ResetLoginPasswordActivity.class);
        ResetLoginPasswordFragment passwordScreen = (ResetLoginPasswordFragment) reset.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        passwordScreen.wpvLogin.getEditText().setText("phone2024");
        SignedInStart.idleFor(100);
        passwordScreen.btnCommit.performClick();
        // Done: the program opens its result page (a Weex page).
        SignedInStart.await(() -> "13900001234".equals(Screens.standIn("accounts", "u1", "cellphone")));
        SignedInStart.idleFor(1000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the result page and what it opens
        }

        assertFalse(Screens.logIn("13800000001", "phone2024"));
        assertTrue(Screens.logIn("13900001234", "phone2024"));
    }
}

package com.brisatix.rennevel.ui.setting.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.login.change.ChangeLoginPasswordActivity;
import com.brisatix.rennevel.ui.setting.password.login.change.ChangeLoginPasswordFragment;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;


import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Changing the login password of the signed-in owner: a new password of digits or letters alone is
 * refused with what it lacks, the stand-in checks the old password, and afterwards only the new one
 * logs in.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeLoginPasswordTest {

    private MqttService mqtt;
    private FileDownloadService downloads;

    @Test
    public void oldPasswordIsCheckedAndOnlyTheNewOneLogsIn() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        // The home screen's downloader binds its service, as Android does; Robolectric binds none.
        downloads = SignedInStart.bind(FileDownloadService.SeparateProcessService.class);
        MainActivity main = SignedInStart.openMain();
        ChangeLoginPasswordActivity activity = Screens.open(main, "/page/setting/changePwd", ChangeLoginPasswordActivity.class);
        ChangeLoginPasswordFragment screen = (ChangeLoginPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // digits alone, then letters alone: each refused with what the new password lacks
        screen.binding.passwordLoginChangeOld.getEditText().setText("owner123");
        screen.binding.passwordLoginChangeNew.getEditText().setText("12345678");
        SignedInStart.idleFor(100);
        screen.binding.passwordLoginChangeCommit.performClick();
        assertEquals("The password must contain letters", screen.binding.tvTip.getText().toString());
        screen.binding.passwordLoginChangeNew.getEditText().setText("abcdefgh");
        SignedInStart.idleFor(100);
        screen.binding.passwordLoginChangeCommit.performClick();
        assertEquals("The password must contain numbers", screen.binding.tvTip.getText().toString());

        screen.binding.passwordLoginChangeOld.getEditText().setText("wrong123");
        screen.binding.passwordLoginChangeNew.getEditText().setText("newpass456");
        SignedInStart.idleFor(100);
        // the typed password is masked until a tap on the eye shows it; another tap hides it
        EditText typed = screen.binding.passwordLoginChangeNew.getEditText();
        assertTrue(typed.getTransformationMethod() instanceof PasswordTransformationMethod);
        SignedInStart.tap(screen.binding.passwordLoginChangeNew.binding.widgetPasswordViewDisplay);
        assertFalse(typed.getTransformationMethod() instanceof PasswordTransformationMethod);
        SignedInStart.tap(screen.binding.passwordLoginChangeNew.binding.widgetPasswordViewDisplay);
        assertTrue(typed.getTransformationMethod() instanceof PasswordTransformationMethod);
        String rule = screen.binding.tvTip.getText().toString();
        screen.binding.passwordLoginChangeCommit.performClick();
        SignedInStart.await(() -> !rule.equals(screen.binding.tvTip.getText().toString()));
        assertEquals("原密码错误", screen.binding.tvTip.getText().toString());

        screen.binding.passwordLoginChangeOld.getEditText().setText("owner123");
        SignedInStart.idleFor(100);
        screen.binding.passwordLoginChangeCommit.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Done: the program opens its result page (a Weex page).
        SignedInStart.idleFor(3000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the result page and what it opens
        }

        assertFalse(Screens.logIn("owner123"));
        assertTrue(Screens.logIn("newpass456"));
    }
}

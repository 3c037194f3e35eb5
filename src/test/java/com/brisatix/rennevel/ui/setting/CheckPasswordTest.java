/*
 * Signs in as the cashier, routes to the SMS-code page for deleting that phone, and types the code
 * the backend issued. On the check-password page it commits the password, then checks that the
 * backend's account record u2 is gone and that the confirmation dialog appears. Each page is
 * picked up with Screens.started after the step before it starts it.
 */
package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.ConsentedLogin;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.checkPassword.CheckPasswordActivity;
import com.brisatix.rennevel.ui.setting.checkPassword.CheckPasswordFragment;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A cashier deletes the account: the SMS code of the login phone, then the login password on the
 * check-password page; the stand-in no longer holds the account.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckPasswordTest {

    private MqttService mqtt;

    @Test
    public void codeAndPasswordDeleteTheCashiersAccount() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        // Built from ConsentedLogin's sign-in intent for 13800000002, so the main screen belongs
        // to the cashier.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ConsentedLogin.signIn("13800000002", "cashier123")).setup().get();
        // from selects the delete-cashier flow on the code page, and phone is the number the code
        // is sent to.
        router.Router.getInstance().build("/page/auth_code").withString("from", "DeleteCashierPhone").withString("phone", "13800000002").navigation(main);
        AuthCodeActivity auth = Screens.started(AuthCodeActivity.class);
        AuthCodeFragment codeScreen = (AuthCodeFragment) auth.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        codeScreen.binding.tvSendSms.performClick();
        SignedInStart.await(() -> Screens.smsCode("13800000002") != null);
        // A one-second idle lets the send request's response settle before the code is typed.
        SignedInStart.idleFor(1000);
        // No button is pressed after this, so filling the code field must itself lead on to the
        // check-password page.
        codeScreen.binding.gpvManagerPasswordPwd.setText(Screens.smsCode("13800000002"));

        CheckPasswordActivity check = Screens.started(CheckPasswordActivity.class);
        CheckPasswordFragment passwordScreen = (CheckPasswordFragment) check.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        passwordScreen.wtePassword.getEditText().setText("cash");
        // A four-character password keeps the commit disabled, and the full password enables it.
        assertFalse(passwordScreen.btnCommit.isEnabled());
        passwordScreen.wtePassword.getEditText().setText("cashier123");
        assertTrue(passwordScreen.btnCommit.isEnabled());
        // Checked before the commit, so the later null shows that this click removed the record.
        assertNotNull(Screens.standIn("accounts", "u2"));
        passwordScreen.btnCommit.performClick();

        SignedInStart.await(() -> Screens.standIn("accounts", "u2") == null);
        // Extra idle time lets the success dialog appear after the record has gone.
        SignedInStart.idleFor(500);
        assertTrue(Screens.containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的帐号已成功注销"));
        assertNull(Screens.standIn("accounts", "u2"));
    }
}

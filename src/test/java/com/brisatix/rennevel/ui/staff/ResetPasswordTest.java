package com.brisatix.rennevel.ui.staff;

import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.staff.resetPassword.ResetPasswordActivity;
import com.brisatix.rennevel.ui.staff.resetPassword.ResetPasswordFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Setting the account's login password on the staff reset page: digits alone are refused with
 * the page's rule, a good password is the one that the stand-in keeps for the next login.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResetPasswordTest {

    private MqttService mqtt;

    @Test
    public void digitsAloneAreRefusedAndAGoodPasswordIsKept() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ResetPasswordActivity activity = Screens.open(main, "/page/cashier/reset_password", ResetPasswordActivity.class);
        ResetPasswordFragment screen = (ResetPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        Object before = Screens.standIn("accounts", "u1", "password");

        screen.wtePwd.getEditText().setText("12345678");
        SignedInStart.idleFor(100);
        screen.btnCommit.performClick();
        SignedInStart.idleFor(100);
        assertEquals(activity.getString(R.string.new_password_number_tips), screen.mTvTip.getText().toString());
        assertEquals(before, Screens.standIn("accounts", "u1", "password"));

        screen.wtePwd.getEditText().setText("abc12345");
        SignedInStart.idleFor(100);
        screen.btnCommit.performClick();
        SignedInStart.await(() -> !before.equals(Screens.standIn("accounts", "u1", "password")));
        // The stand-in keeps login passwords as their MD5 hex.
        assertEquals("d6b0ab7f1c8ab8f514db9a6d85de160a", Screens.standIn("accounts", "u1", "password"));
    }
}

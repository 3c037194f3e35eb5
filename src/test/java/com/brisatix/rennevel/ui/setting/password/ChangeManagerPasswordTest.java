/*
 * Walks the manager-password change from the old-password page to the new-password page. Both
 * pages use the SettingPasswordManagerChangeBinding layout, bound onto each fragment's view, so
 * the same fields are reached on each. Typing into the password field alone triggers the check. A
 * wrong old password shows the error tip, empties the field and starts nothing. The right one
 * starts NewManagerPasswordActivity, where a commit stores the new password for merchant m1 in the
 * backend.
 */
package com.brisatix.rennevel.ui.setting.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.SettingPasswordManagerChangeBinding;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.manager.newer.NewManagerPasswordActivity;
import com.brisatix.rennevel.ui.setting.password.manager.old.ChangeManagerPasswordActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Changing the manager password with the old one: a wrong old password is refused and cleared,
 * the right one leads to the new-password page, whose new password the stand-in keeps.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeManagerPasswordTest {

    private MqttService mqtt;

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneLeadsToTheChange() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // moduleName travels as an extra with the route. Screens.started then takes the page from
        // the started intent.
        router.Router.getInstance().build("/page/setting/changeManagerPwd").withString("moduleName", "修改管理密码").navigation(main);
        ChangeManagerPasswordActivity activity = Screens.started(ChangeManagerPasswordActivity.class);
        // Binds the generated binding to the fragment's existing view instead of inflating a new
        // one, so it reaches the views on screen.
        SettingPasswordManagerChangeBinding old = SettingPasswordManagerChangeBinding.bind(
                activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView());

        // There is no commit click. Setting the six digits is enough for the page to check them.
        old.passwordManagerChangePassword.setText("135790");
        SignedInStart.await(() -> old.tvErrorTip.getVisibility() == View.VISIBLE);
        // A refused old password leaves the field empty for another try.
        assertEquals("", old.passwordManagerChangePassword.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // With the right old password, and still no click, the new-password page is expected to
        // start.
        old.passwordManagerChangePassword.setText("123456");
        NewManagerPasswordActivity next = Screens.started(NewManagerPasswordActivity.class);
        SettingPasswordManagerChangeBinding screen = SettingPasswordManagerChangeBinding.bind(
                next.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView());
        screen.passwordManagerChangePassword.setText("582914");
        SignedInStart.idleFor(100);
        screen.passwordManagerChangeCommit.performClick();
        // Waits until the backend record for m1 has a managerPassword, then compares its stored
        // form.
        SignedInStart.await(() -> Screens.standIn("merchants", "m1", "managerPassword") != null);
        // This is the same stored value that NewManagerPasswordTest expects after setting 582914,
        // so both routes store the password in the same form.
        assertEquals("84140b0ccd0fd6771da232d6db95dcd8", Screens.standIn("merchants", "m1", "managerPassword"));
    }
}

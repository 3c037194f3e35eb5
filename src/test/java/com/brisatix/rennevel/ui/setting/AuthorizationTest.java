package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.authorization.AuthorizationActivity;
import com.brisatix.rennevel.ui.setting.authorization.AuthorizationFragment;
import com.brisatix.rennevel.ui.setting.authorization.fingerprint.FingerprintActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The authorizations list tells that fingerprint login is off and opens its setting page.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AuthorizationTest {

    private MqttService mqtt;

    @Test
    public void fingerprintRowOpensItsSetting() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        AuthorizationActivity list = Screens.open(main, "/page/authorizations/list", AuthorizationActivity.class);
        AuthorizationFragment screen = (AuthorizationFragment) list.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("未开启", screen.fingerprint.getRightText());

        // The row opens the fingerprint setting. (That page itself can't be shown here: the first
        // commit hides the colour string of its agreement link, and Color.parseColor("") throws.)
        screen.fingerprint.performClick();
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(FingerprintActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

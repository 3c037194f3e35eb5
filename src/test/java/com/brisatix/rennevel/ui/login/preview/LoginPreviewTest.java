/*
 * Signs in with Paho's MqttService bound, routes from the main screen to the login preview, and
 * builds that activity from the intent the route queued. It then clicks the preview's account
 * button and checks that the next queued start is LoginActivity, flagged with the login_other
 * extra. Each step waits on the application's queue of started activities, because the main looper
 * is paused.
 */
package com.brisatix.rennevel.ui.login.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The preview before login (/page/login/preview): with no carrier one-tap login on the device, its
 * account button opens the login screen for another account.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginPreviewTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void accountButtonOpensTheLogin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // Empties the queue of activities started while main opened, so the wait below can only be
        // ended by the intent the route queues.
        shadowOf(app).clearNextStartedActivities();
        Router.getInstance().build("/page/login/preview").navigate(main);
        // With the looper paused, the navigation's start is not immediate, so the test polls until
        // an intent is queued.
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Robolectric only records started activities, so the test builds the preview from the
        // recorded intent and the preview gets its extras. getNextStartedActivity also takes that
        // intent off the queue, so the next wait needs a new start.
        LoginPreviewActivity preview = Robolectric.buildActivity(LoginPreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs the work queued during the preview's setup before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        preview.findViewById(R.id.login_account).performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default is false, so this check also fails when the extra is missing.
        assertTrue(login.getBooleanExtra("login_other", false));
    }
}

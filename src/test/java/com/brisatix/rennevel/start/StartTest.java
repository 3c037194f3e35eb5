package com.brisatix.rennevel.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.MainProtocolDialog;
import app.notify.SignedInStart;
import app.route2.PathRewriter;
import collector.TrackCollector;
import host.ShadowMMKV;
import router.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a new user sees it: the application runs its start tasks as the main process, the
 * launcher shows the privacy consent, declining closes it, agreeing runs the init tasks and opens
 * the login screen (no token yet).
 */
@RunWith(server.BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    /** A new user: nothing stored in MMKV by an earlier test of the same sandbox. */
    @Before
    public void newUser() {
        ShadowMMKV.reset();
    }

    private ActivityController<WelcomeActivity> launch() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void applicationRunsStartTasksAsMainProcess() {
        // NavigationStartTask is waited for, so routing is set up once the application exists.
        assertTrue(Router.getInstance().pathRewriter instanceof PathRewriter);
    }

    @Test
    public void newUserDecliningConsentClosesTheApp() {
        ActivityController<WelcomeActivity> controller = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MainProtocolDialog && dialog.isShowing());
        dialog.findViewById(R.id.main_protocol_disagree).performClick();
        assertFalse(controller.get().isFinishing());
        dialog.findViewById(R.id.main_protocol_disagree).performClick();
        assertTrue(controller.get().isFinishing());
        assertFalse(AppPreferenceCache.isUserPrivacyAgreed());
    }

    @Test
    public void agreeingRunsInitTasksAndOpensLogin() throws InterruptedException {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_agree).performClick();
        // The jump to the login route ends on a background thread (the router's interceptors).
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(AppPreferenceCache.isUserPrivacyAgreed());
        // TrackStartTask(true) is waited for: the analytics backend is registered.
        assertFalse(TrackCollector.getInstance().getTrackers().isEmpty());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

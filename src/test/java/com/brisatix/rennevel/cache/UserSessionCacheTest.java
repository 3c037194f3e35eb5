package com.brisatix.rennevel.cache;

import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.rennevel.starttask.HttpStartTask;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.route.RouteInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import config.SessionStore;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a password login on the login screen stores (token in the preferences, user in MMKV, the
 * phone, the session's UserData) is given back by the caches once the in-memory copies are gone
 * and the activity is started again: the new login screen offers the cached account.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSessionCacheTest {

    @Test
    public void theLoginsSessionIsGivenBackAfterARestart() throws InterruptedException {
        // Android creates the router's content provider at the start; the user agrees to the
        // consent, which runs the HTTP start tasks (WelcomeActivity.startInitTasks).
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        AppPreferenceCache.setUserPrivacyAgreed(true);
        new HttpPreStartTask(true).run();
        new HttpStartTask(true).run();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginFragment screen = loginScreen(controller);
        screen.wivPhone.getInput().setText("13800000001");
        screen.etPassword.setText("owner123");
        // The login button drops clicks within 500 ms of the clock's start (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.btnLogin.performClick();
        // The request runs on a real background thread: wait (up to 10 s) for the home screen.
        for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The login hands its session to the caches (RealNameFaceManager then drops UserSession).
        String token = UserSessionCache.getInstance().getToken();
        assertNotNull(token);

        // A restart: the in-memory copies are gone and the screen is opened anew from the caches.
        // (A recreate of the same activity would get LoginViewModel's last verify result again
        // and log in once more.)
        controller.pause().stop().destroy();
        UserSessionCache.instance = null;
        SessionStore.instance = null;
        LoginFragment restarted = loginScreen(Robolectric.buildActivity(LoginActivity.class).setup());

        UserSessionCache cache = UserSessionCache.getInstance();
        assertTrue(cache.isLoggedIn());
        assertEquals(token, cache.getToken());
        assertEquals("13800000001", cache.getUser().admin.cellphone);
        assertEquals(cache.getUser().admin.id, SessionStore.getInstance().getUser().userId);
        assertEquals("13800000001", cache.getAccountKey());
        assertEquals("13800000001", LoginInfoMMKV.getCellPhone());
        assertEquals("13800000001", restarted.wivPhone.getText().toString().replace(" ", ""));
    }

    private static LoginFragment loginScreen(ActivityController<LoginActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }
}

package com.brisatix.rennevel.start;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.main.TabManager;
import com.google.android.material.tabs.TabLayout;

import org.eclipse.paho.android.service.MqttService;

import org.junit.Test;
import com.brisatix.route.RouteInitProvider;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of a signed-in owner: its tabs switch the page, and the home tab shows today's
 * takings that the stand-in server summed from its payments (12.50 + 88.00 + 46.00 = 146.50).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainTabsTest {

    /** A new user's start: consent, then the stand-in's demo owner signs in; opens the screen it leads to. */
    private MainActivity openHomeSignedIn() throws InterruptedException {
        // Android creates the manifest's content providers (the router's) at the start.
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        // Android binds the manifest's services; Robolectric doesn't: the home screen's IM binds Paho's.
        ComponentName mqtt = new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(mqtt), mqtt, Robolectric.setupService(MqttService.class).onBind(new Intent()));
        // A new user agrees on the launcher's consent: that runs the init tasks (the HTTP client's
        // hosts and its signing, which adds the token) and opens the login screen.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_agree).performClick();
        // The jump to the login route ends on a background thread (the router's interceptors).
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        screen.wivPhone.getInput().setText("13800000001");
        screen.etPassword.setText("owner123");
        // The login button drops clicks within 500 ms of the clock's start (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.btnLogin.performClick();
        // The request runs on a real background thread: wait (up to 10 s) for the next screen.
        for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    @Test
    public void tabsSwitchAndHomeShowsServerTotals() throws InterruptedException {
        MainActivity activity = openHomeSignedIn();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertTrue(tabs.getTabCount() >= 3);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs.getTabAt(tabs.getTabCount() - 1).getTag(), activity.selectedTabPosition);
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The home figures come over real HTTP on a background thread: wait (up to 10 s) for them.
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = containsText(TabManager.getInstance().getHomeFragment().getView(), "146.50");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(shown);
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.brisatix.rennevel.start;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.main.TabManager;
import com.google.android.material.tabs.TabLayout;

import org.eclipse.paho.android.service.MqttService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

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

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    /** A new user's start: consent, then the stand-in's demo owner signs in; opens the screen it leads to. */
    private MainActivity openHomeSignedIn() throws InterruptedException {
        // Android binds the manifest's services; Robolectric doesn't: the home screen's IM binds Paho's.
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity activity = SignedInStart.openMain();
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

    /** Whether the text shows in view: hidden views (a card locked for the user) don't count. */
    private static boolean containsText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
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

package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.R;
import com.google.android.material.tabs.TabLayout;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Every tab of the signed-in owner's main screen (home, service, mine, and the boss circle and
 * point store where shown): tapping it shows that tab's own screen.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EachTabTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void eachTabShowsItsScreen() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        SignedInStart.idleFor(1000);
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        assertTrue(tabs.getTabCount() >= 3);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            int key = (Integer) tabs.getTabAt(i).getTag();
            assertEquals(key, main.selectedTabPosition);
            Fragment screen = TabManager.getInstance().getTab(key).fragment;
            assertTrue(key + " shown", screen.isAdded() && !screen.isHidden());
            assertNotNull(screen.getView());
        }
    }
}

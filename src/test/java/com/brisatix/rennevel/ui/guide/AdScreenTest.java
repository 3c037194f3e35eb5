package com.brisatix.rennevel.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brisatix.rennevel.cache.AdCache;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The launch ad: home caches the stand-in's online ad with its picture; the next start shows it,
 * counting its three seconds down on the skip button, and then goes home; on the start after, skip
 * goes home at once.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdScreenTest {

    private MqttService mqtt;

    @Test
    @SuppressWarnings("unchecked")
    public void theCachedAdShowsForItsTimeAndSkipGoesOnAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        Map<String, Object> ad = new HashMap<>();
        ad.put("pcid", "ad-spring");
        ad.put("name", "Spring offer");
        ad.put("screen_type", 0);
        ad.put("retention_time", 3);
        // the ad's picture (a CDN's, not reached here): a file of the project
        ad.put("screen_img", new File("src/main/res/drawable/home_mask1.png").getAbsolutePath());
        ad.put("online_time", now - 60000L);
        ad.put("offline_time", now + 3600000L);
        ((Map<String, Object>) TradeStart.field(TradeStart.store(), "properties")).put("open_screens", Collections.singletonList(ad));

        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        SignedInStart.await(() -> AdCache.getScreen("ad-spring") != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what home opened
        }

        AdActivity screen = start();
        assertEquals("Skip 3", screen.binding.guideAdSkip.getText().toString());
        SignedInStart.await(() -> screen.binding.guideAdImg.getDrawable() != null);
        assertNull(shadowOf(app).peekNextStartedActivity());
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AdActivity again = start();
        again.binding.guideAdSkip.performClick();
        SignedInStart.idleFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app started anew from its launcher, signed in: the ad screen that it opens. */
    private static AdActivity start() throws InterruptedException {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return Screens.started(AdActivity.class);
    }
}

/*
 * Opens the sound guide through the router from a signed-in main screen and takes it only as far
 * as started. It then stops and destroys the guide before its animation has had time to load, lets
 * two seconds pass, and checks that the fragment never set up a frame timer.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis.guide;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The sound-delivery guide (/page/setting/sound/guide) left before its animation has loaded: the
 * loaded animation plays no frames on the closed guide.
 */
@RunWith(BackendServerRunner.class)
public class SoundGuideLeftEarlyTest {

    @Test
    public void theGuideLeftBeforeItsAnimationLoadsPlaysNoFrames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TradeStart.signedIn();
        Router.getInstance().build("/page/setting/sound/guide").navigation(TradeStart.main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Only create() and start() run, so the guide is never resumed and its animation is still
        // loading when it closes.
        ActivityController<SyroVexActivity> guide = Robolectric.buildActivity(SyroVexActivity.class, shadowOf(app).getNextStartedActivity()).create().start();
        SoundGuideFragment screen = (SoundGuideFragment) guide.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // Closing before any idling means the load can only finish after the fragment is
        // destroyed.
        guide.stop().destroy();
        // Two seconds of idling give the pending load time to complete and to try to start
        // playback on the closed guide.
        SignedInStart.idleFor(2000);

        assertNull(screen.frameTimer);
    }
}

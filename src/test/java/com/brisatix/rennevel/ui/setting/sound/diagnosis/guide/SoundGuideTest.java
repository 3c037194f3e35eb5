/*
 * Opens the guide already signed in, waits for its known button, checks that the guide image holds
 * a drawable, and taps the button to close the guide.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis.guide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The sound-delivery guide (/page/setting/sound/guide) plays its animation's frames once, then
 * shows its "known" button, which closes the guide.
 */
@RunWith(BackendServerRunner.class)
public class SoundGuideTest {

    @Test
    public void theGuidePlaysOnceThenItsButtonClosesIt() throws Exception {
        SyroVexActivity guide = TradeStart.open(SyroVexActivity.class, "/page/setting/sound/guide");
        SoundGuideFragment screen = (SoundGuideFragment) guide.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The button turning visible is the only sign the test uses that playback has ended.
        SignedInStart.await(() -> screen.tvKnown.getVisibility() == View.VISIBLE);
        assertNotNull(screen.ivGuide.getDrawable());
        screen.tvKnown.performClick();
        // In Robolectric, finish() only marks the activity as finishing and does not destroy it,
        // so isFinishing is the check used here.
        assertTrue(guide.isFinishing());
    }
}

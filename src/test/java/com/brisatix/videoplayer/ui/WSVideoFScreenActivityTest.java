package com.brisatix.videoplayer.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brisatix.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen player's back icon hands the video back and closes the player, as the back key does. */
@RunWith(RobolectricTestRunner.class)
public class WSVideoFScreenActivityTest {

    @Test
    public void backIconClosesTheFullScreenPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WSVideoFScreenActivity.class);
        WSVideoFScreenActivity screen = Robolectric.buildActivity(WSVideoFScreenActivity.class, intent).setup().get();
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}

/*
 * Opens the dialect list from the main screen once the voice player is ready. The test reads each
 * row's name and in-use mark, taps the language already in use and expects no action sheet, then
 * taps English, confirms through the sheet's only action, and waits for the player and the list to
 * follow. At the end it switches the player back to Chinese.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.weltanix.ui.widget.dialog.SUIActionSheet;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The broadcast language (/page/setting/sound/dialect): the three languages are listed with the
 * one in use (Chinese for a new user) marked; choosing English switches the voice player to it,
 * and the language in use opens no choice.
 */
@RunWith(BackendServerRunner.class)
public class DialectTest {

    @Test
    public void choosingALanguageSwitchesTheBroadcast() throws Exception {
        SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        AudioManager audio = AudioManager.Companion.getInstance();
        // The player has to be ready before the screen opens, and a ready player is also how the
        // test later tells that a switch has finished.
        SignedInStart.await(audio::isInitialized);
        Router.getInstance().build("/page/setting/sound/dialect").navigation(main);
        // The router only starts an intent, so the test takes that intent and builds the activity
        // itself.
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DialectActivity activity = Robolectric.buildActivity(DialectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // getChildCount counts only rows that are laid out, so this waits until all three
        // languages are on screen.
        SignedInStart.await(() -> list.getChildCount() == 3);
        assertEquals("汉语", name(list, 0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_used).getVisibility());
        // Row 1 is not checked; only the first and the last rows carry the marks this test relies
        // on.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_used).getVisibility());

        // the language in use: no sheet
        list.getChildAt(0).performClick();
        // A short idle gives a sheet time to appear, so the null that follows means none was
        // opened.
        SignedInStart.idleFor(100);
        assertNull(sheet(activity));

        assertEquals("英语", name(list, 2));
        list.getChildAt(2).performClick();
        // The sheet for another language offers exactly one action, and the test taps it.
        SignedInStart.await(() -> sheet(activity) != null && sheet(activity).recyclerView.getChildCount() == 1);
        sheet(activity).recyclerView.getChildAt(0).performClick();
        // Both conditions are needed, because the player reports the new language before it is
        // ready again.
        SignedInStart.await(() -> "en".equals(audio.getCurrentLanguage()) && audio.isInitialized());
        SignedInStart.await(() -> list.getChildAt(2).findViewById(R.id.tv_used).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_used).getVisibility());
        // the player is one per process: the next test starts from the new user's language
        audio.switchLanguage("cn");
    }

    /**
     * Rows are taken by child index, which matches the adapter position only while the list is not
     * scrolled.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Scans the activity's fragments on every call, so it can be polled inside await, and returns
     * the first action sheet it finds, or null when none is shown.
     */
    private static SUIActionSheet sheet(DialectActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SUIActionSheet) {
                return (SUIActionSheet) fragment;
            }
        }
        return null;
    }
}

/*
 * Drives the font size page through its real UI and the backend served by BackendServerRunner. The
 * test opens the page from the signed-in main screen and taps the last slot of the scale view. It
 * confirms with the finish button and reopens the page to check which slot it starts on. Both
 * visits use the private open helper, so they follow the same route.
 */
package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.common.font.FontScaleView;
import com.brisatix.rennevel.ui.setting.common.font.FontSettingActivity;
import com.brisatix.rennevel.ui.setting.common.font.FontSettingFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The font size page: a tap on the largest size of the slider, then "finish", keeps that size, and
 * the page opened again starts on it.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FontSettingTest {

    private MqttService mqtt;

    @Test
    public void chosenSizeIsKept() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        FontSettingFragment screen = open(main);
        // A fresh account starts on the first slot, index 0.
        assertEquals(0, screen.mFontScale.currentIndex);

        FontScaleView scale = screen.mFontScale;
        // The event gets the current uptime as both its down time and its event time.
        long now = SystemClock.uptimeMillis();
        // A tap in the middle of the last slot, on the track.
        MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, scale.viewWidth - scale.itemWidth / 2, scale.centerY, 0);
        // Only an ACTION_DOWN is sent, with no ACTION_UP. The next line expects the selection to
        // change from this down event alone.
        scale.dispatchTouchEvent(tap);
        // The last slot is expected to give weight 2. The reopened page's currentIndex is later
        // checked against the same number.
        assertEquals(2, screen.selectedFontWeight);
        screen.mBtnFinish.container.performClick();
        // With the looper paused, work posted by the click runs only while the test idles. This
        // idle comes before the page is opened again.
        SignedInStart.idleFor(100);

        assertEquals(2, open(main).mFontScale.currentIndex);
    }

    /**
     * Opens the route through Screens and returns the fragment held in contentFrame. The cast
     * expects that fragment to be a FontSettingFragment.
     */
    private static FontSettingFragment open(MainActivity main) throws InterruptedException {
        FontSettingActivity activity = Screens.open(main, "/page/setting/font", FontSettingActivity.class);
        return (FontSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }
}

/*
 * Navigates to the QR collection with 15.50 and store S0001, builds the started activity itself,
 * and tears it down as soon as the order exists. After four seconds of looper time, the fragment's
 * clientSn must still be empty, which the test takes as the sign that no query ran.
 */
package com.brisatix.rennevel.ui.collect.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.brisatix.rennevel.ui.accountbook.TradeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The QR code collection (/page/scan) left as soon as its order is made, within the second before
 * the screen begins to poll it: the screen closes without a query.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CSBCollectLeaveTest {

    @Test
    public void leavingBeforeThePollingBeginsSendsNoQuery() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("total_amount", "1550");
        extras.putString("store_sn", "S0001");
        Router.getInstance().build("/page/scan").withBundle(extras).navigation(TradeStart.signedIn());
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<CSBCollectScanActivity> screen =
                Robolectric.buildActivity(CSBCollectScanActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        CSBCollectScanNewFragment page = screen.get().scanFragment;
        SignedInStart.await(() -> page.prePayOrder != null);
        // Pause, stop and destroy run in lifecycle order right after the order appears, inside the
        // first second.
        screen.pause().stop().destroy();
        // 4 s of looper time is long enough for a poll delayed by one second to fire, had it
        // survived the teardown.
        SignedInStart.idleFor(4000);
        assertEquals("", page.clientSn);
    }
}

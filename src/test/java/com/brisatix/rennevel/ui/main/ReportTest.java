/*
 * Opens the report route from a signed-in main screen and checks both of its hops. The intent that
 * the router starts must carry a url whose token query parameter equals the session cache's token.
 * The report activity, built from that same intent, must then load exactly that url in its
 * fragment's web view. The looper is paused, so posted work runs only when the test idles or
 * waits.
 */
package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brisatix.rennevel.cache.UserSessionCache;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The business report (/page/report) of the signed-in owner: the router hands the report page the
 * session's token, and the report screen loads that address in its web container.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReportTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void reportOpensWithTheSessionToken() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // Discards any activity already queued, so the one taken below can only come from the
        // navigate call.
        shadowOf(app).clearNextStartedActivities();
        // The url passed in has no query string, so a token read back from the started intent must
        // have been added on the way to the report screen.
        String report = System.getProperty("rennevel.server") + "/h5/report/today";
        Router.getInstance().build("/page/report").withString("url", report).navigate(main);
        // The test does not assume the start happens at once: it waits until one is queued before
        // taking it.
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // Checked for null first, because two null values would also be equal and let the next
        // assertion pass without a session token.
        assertNotNull(UserSessionCache.getInstance().getToken());
        assertEquals(UserSessionCache.getInstance().getToken(), Uri.parse(url).getQueryParameter("token"));

        // Built from the very intent the router started, so the activity reads the extras that the
        // router set.
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        // Runs the work that setup posted to the paused main looper before the web view's last
        // loaded url is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(page.getFragment().getWebView()).getLastLoadedUrl());
    }
}

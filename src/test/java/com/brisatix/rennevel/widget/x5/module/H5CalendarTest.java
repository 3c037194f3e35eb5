/*
 * Checks that an all-day calendar event added through the web page's bridge is read back for its
 * day and still marked all-day. The test signs in, opens the main screen, grants the calendar
 * permissions and registers a content provider for the calendar authority. It then opens the page
 * through H5BridgeModulesTest.openWebPage and sends two prompt messages through
 * H5BridgeModulesTest.call, whose result is the last JavaScript that the WebView evaluated.
 */
package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.notify.SignedInStart;
import host.DeviceMediaStore;
import router.Router;
import server.BackendServerRunner;

/**
 * The signed-in owner's web page adds an all-day event to the device's calendar (utils.sCalendarAdd)
 * and reads it back for its date (utils.sCalendarRead) as all-day.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class H5CalendarTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void allDayCalendarEventIsReadBackAsAllDay() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // DeviceMediaStore is registered under the calendar authority that Android's
        // CalendarContract uses, so the module's calendar inserts and queries reach it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, "com.android.calendar");
        String pageUrl = System.getProperty("rennevel.server") + "/h5/shop.html";
        WebView webView = H5BridgeModulesTest.openWebPage(pageUrl).getFragment().getWebView();

        // Calendar months are zero-based, which the MAY constant takes care of; the time is local.
        long start = new GregorianCalendar(2024, Calendar.MAY, 20, 9, 0).getTimeInMillis();
        // The end is 3600000 ms, one hour, after the start, and allDay is true.
        String added = H5BridgeModulesTest.call(webView, pageUrl, "BrisatixJSBridge://bridge:3301/sCalendarAdd?{\"title\":\"Stock count\",\"startDate\":" + start
                + ",\"endDate\":" + (start + 3600000) + ",\"allDay\":true}");
        // "code":"10000" is the success code that the other bridge tests also check.
        assertTrue(added, added.contains("\"code\":\"10000\""));
        // The date asked for is the same day as start.
        String read = H5BridgeModulesTest.call(webView, pageUrl, "BrisatixJSBridge://bridge:3302/sCalendarRead?{\"date\":\"2024-05-20\"}");
        assertTrue(read, read.contains("Stock count") && read.contains("\"allDay\":true"));
    }
}

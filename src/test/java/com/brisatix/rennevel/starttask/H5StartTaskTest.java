package com.brisatix.rennevel.starttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brisatix.webview.H5Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.jsbridge.JsBridge2;
import app.webview.BridgeManager;
import host.HostApplication;
import session.AppSession;

/**
 * The H5 start task, as the program runs it once the user agreed to the privacy terms: it sets up
 * the web container with the app's bridge session and its url and method filters, and registers
 * the app's bridge modules listed in assets/h5_plugin/module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class H5StartTaskTest {

    @Test
    public void h5StartTaskSetsUpTheWebContainerWithTheAppSessionAndFilters() {
        new H5StartTask(true).run();
        ShadowLooper.idleMainLooper();

        assertEquals("ExampleApp", H5Manager.appName);
        assertTrue(BridgeManager.getInstance().getSession() instanceof AppSession);
        // the user and token methods are guarded, the others are not
        assertTrue(H5Manager.allowResource("wUserGetToken"));
        assertFalse(H5Manager.allowResource("sHideStatusBar"));
        // a method of the app's skin module, registered from the plugin list
        assertTrue(JsBridge2.isRegistered("sGetFontTag"));
    }
}

package com.brisatix.rennevel.widget.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.route.RouteInitProvider;
import com.taobao.weex.WXSDKEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A Weex page (/page/weexcontainer) opened while the engine is not up yet, as at the start before
 * the init tasks have run (the engine starts once per JVM, so this is a class of its own): its
 * render waits for the engine, and a page closed meanwhile renders nothing once the engine is up.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeexEngineStartTest {

    @Test
    public void aPageClosedBeforeTheEngineIsUpRendersNothingOnceItIs() throws InterruptedException {
        // Android creates the manifest's content providers (the router's) at the start.
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertFalse(WXSDKEngine.isInitialized());
        ActivityController<WeexRenneVelContainer> remote = open("https://localhost/weex/shop.js");
        // a page without an http address is read from the assets and rendered as a bundle
        ActivityController<WeexRenneVelContainer> local = open("order/detail.js");
        remote.pause().stop().destroy();
        local.pause().stop().destroy();

        // agreeing runs the init tasks, which start the engine on a worker thread
        consent.findViewById(R.id.main_protocol_agree).performClick();
        for (int i = 0; i < 100 && !WXSDKEngine.isInitialized(); i++) {
            Thread.sleep(100);
        }
        assertTrue(WXSDKEngine.isInitialized());
        // the waiting renders run now
        SignedInStart.idleFor(100);
        assertEquals(0, remote.get().getFragment().weexView.getChildCount());
        assertEquals(0, local.get().getFragment().weexView.getChildCount());
    }

    /** Opens the page with the given weex_url; its render waits for the engine. */
    private static ActivityController<WeexRenneVelContainer> open(String url) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeexRenneVelContainer.class).putExtra("weex_url", url);
        ActivityController<WeexRenneVelContainer> page = Robolectric.buildActivity(WeexRenneVelContainer.class, intent).setup();
        SignedInStart.idleFor(100);
        return page;
    }
}

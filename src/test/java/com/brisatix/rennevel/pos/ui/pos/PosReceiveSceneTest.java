/*
 * Opens the receive-scene screen through the router twice from a signed-in main screen and
 * compares the scene stored in PosMMKV. Navigation only records the started intent, so each pass
 * waits for that intent and builds the activity from it with Robolectric. In the first pass the
 * order scene is tapped and the screen is finished without confirming, and the stored scene must
 * equal the value read at the start. In the second pass the same tap is followed by confirm, which
 * must finish the screen and store 2. A third instance, built without an intent, must then show
 * the order scene as selected and the receive scene as unselected.
 */
package com.brisatix.rennevel.pos.ui.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The POS receive scene (/page/pos/receive/scene): the order list chosen and confirmed is kept,
 * and the screen opened again shows it selected; leaving without confirming keeps the old one.
 */
@RunWith(BackendServerRunner.class)
public class PosReceiveSceneTest {

    @Test
    public void theConfirmedSceneIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Paho's service, bound (and kept) as Android would for the IM client of the main screen
        MqttService paho = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // Read before any navigation, so the unconfirmed pass can be checked against the value
        // that existed before it.
        int before = PosMMKV.getScene();

        Router.getInstance().build("/page/pos/receive/scene").navigation(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes the intent from the queue, so the second await waits
        // for the new start and not for this one.
        PosReceiveSceneActivity screen = Robolectric.buildActivity(PosReceiveSceneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SignedInStart.tap(screen.binding.llSceneOrder);
        screen.finish();
        // A tap alone must not write the scene; only confirm does.
        assertEquals(before, PosMMKV.getScene());

        Router.getInstance().build("/page/pos/receive/scene").navigation(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        screen = Robolectric.buildActivity(PosReceiveSceneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SignedInStart.tap(screen.binding.llSceneOrder);
        SignedInStart.tap(screen.binding.confirm);
        assertTrue(screen.isFinishing());
        assertEquals(2, PosMMKV.getScene());

        // Built with no intent, so the selection labels can come only from the scene stored in
        // PosMMKV.
        PosReceiveSceneActivity again = Robolectric.buildActivity(PosReceiveSceneActivity.class).setup().get();
        assertEquals(app.getString(R.string.pos_scene_selected), again.binding.tvSceneOrderSelect.getText().toString());
        assertEquals(app.getString(R.string.pos_scene_unselected), again.binding.tvSceneReceiveSelect.getText().toString());
    }
}

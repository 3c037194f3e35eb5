package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.route.RouteInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.SignedInStart;
import kotlin.Unit;
import router.Router;
import server.BackendServerRunner;

/**
 * The sound scheme of the web pages (wosaifunc://push/sound/demo), through the program's
 * navigator: the "payment received with the amount" demo is queued to the voice player and
 * played; a demo name that the component does not know plays nothing.
 */
@RunWith(BackendServerRunner.class)
public class SoundComponentTest {

    @Test
    public void theDemoSchemeQueuesTheBroadcastToThePlayer() throws Exception {
        // Android creates the manifest's content providers (the router's) at the start.
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        AudioManager audio = AudioManager.Companion.getInstance();
        // the program's start sets the player up in the saved language
        SignedInStart.await(audio::isInitialized);
        List<String> played = new CopyOnWriteArrayList<>();
        audio.addPlayCompleteListener(id -> {
            played.add(id);
            return Unit.INSTANCE;
        });

        Router.getInstance().build(SoundComponent.PUSH_SOUND_DEMO_SCHEME).withString("demo", "没有这个示例").navigate();
        SignedInStart.idleFor(1000);
        assertEquals(0, played.size());

        Router.getInstance().build(SoundComponent.PUSH_SOUND_DEMO_SCHEME).withString("demo", SoundComponent.RECEIPT_AMOUNT_DEMO).navigate();
        SignedInStart.await(() -> played.size() == 1);
    }
}

/*
 * Prepares two messages back to back on one MPSoundManager whose PlayTaskManager listener records
 * each completed message id, then waits until two completions have arrived and checks that they
 * are exactly msg-1 and msg-2.
 */
package com.brisatix.audio.player.soundmanager;

import static org.junit.Assert.assertEquals;

import com.brisatix.audio.player.task.PlayTaskListener;
import com.brisatix.audio.player.task.PlayTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.SignedInStart;
import audiomap.SoundWrapper;

/**
 * The voice player's sound manager: two messages prepared one right after the other are each
 * played and reported under their own message id.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsSoundManagerTest {

    @Test
    public void messagesPreparedInQuickSuccessionAreEachReported() throws InterruptedException {
        // A copy-on-write list lets onComplete append from whatever thread reports a completion
        // while the test thread reads its size.
        final List<String> completed = new CopyOnWriteArrayList<>();
        MPSoundManager manager = new MPSoundManager(RuntimeEnvironment.getApplication(), new SoundWrapper(null));
        manager.setPlayTaskManager(new PlayTaskManager(new PlayTaskListener() {
            @Override public void onStart(String messageId) { }
            @Override public void onComplete(String messageId) { completed.add(messageId); }
            @Override public void onPrepared() { }
            @Override public void onReleased() { }
            @Override public void track(String event, Map<String, Object> extra) { }
        }));

        manager.prepare("msg-1", null, new ArrayList<>());
        manager.prepare("msg-2", null, new ArrayList<>());

        SignedInStart.await(() -> completed.size() == 2);
        // Sorting into a TreeSet makes the check independent of completion order; a repeated id
        // would collapse, so two reports of msg-1 would fail as [msg-1].
        assertEquals("[msg-1, msg-2]", new TreeSet<>(completed).toString());
    }
}

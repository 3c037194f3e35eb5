package app.player.exo;

import android.net.Uri;

import com.brisatix.util.dependence.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.SignedInStart;
import app.sound.SoundConstants;
import config.SessionStore;

/**
 * The ExoPlayer broadcast of a signed-in session asked to play a sound file that is not on the
 * device: the play ends and is reported, as a finished one is. The file source cannot be opened
 * (null); passed to the player's prepare it threw on the task's thread, the created player was
 * never released and the play never ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerManagerTest {

    @Test
    public void aMissingSoundFileEndsThePlay() throws InterruptedException {
        SessionStore.getInstance().saveToken("token-of-the-owner");
        List<String> ended = new CopyOnWriteArrayList<>();
        ExoPlayerManager.getInstance().addCallback((success, messageId) -> ended.add(messageId));

        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice/gone.wav");
        Map<String, Object> params = new HashMap<>();
        params.put(SoundConstants.PARAM_MESSAGE_ID, "msg-gone");
        ExoPlayerManager.getInstance().playSounds(Collections.singletonList(new Sound(Uri.fromFile(missing), 1000)), 1f, params);

        SignedInStart.await(() -> ended.contains("msg-gone"));
    }
}

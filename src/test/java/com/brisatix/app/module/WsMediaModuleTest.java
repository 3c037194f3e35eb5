package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.invoke.ModuleManager;
import app.notify.SignedInStart;
import callback.InvokeCallback;
import router.Router;
import server.BackendServerRunner;

/**
 * The ws bridge's wsMedia (assets/brisatix_module) called for the web page opened through
 * /page/x5container: takePhotos opens the camera through the page's picker (its ActivityDelegate)
 * and the photo that the test's camera hands back reaches the page's callback as its file; a
 * cancelled shot answers the picker's error. playVoice without the playback flag answers
 * "finish" once the voice has played.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WsMediaModuleTest {

    /** Calls a module as the page does; an answer may come on another thread. */
    static List<Object> call(X5RenneVelWebLoader page, String module, String method, Map<String, Object> args) throws Exception {
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        ModuleManager.invokeModuleWithCallback(page, page.getFragment().getInstanceId(), module, method, args, new InvokeCallback() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(BrisatixError error) {
                answers.add(error);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    /** The camera that the page's picker opened (past the permission requests of the page's start). */
    private static Intent camera(X5RenneVelWebLoader page) {
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
            started = shadowOf(page).getNextStartedActivityForResult().intent;
        }
        return started;
    }

    @Test
    public void photoTakenForThePageReachesItsCallbackAndACancelAnswersTheError() throws Exception {
        TradeStart.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        X5RenneVelWebLoader page = TradeStart.next(X5RenneVelWebLoader.class);
        File photo = new File(page.getCacheDir(), "counter.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        Map<String, Object> args = new HashMap<>();
        args.put("sourceType", "camera");

        List<Object> taken = call(page, "wsMedia", "takePhotos", args);
        shadowOf(page).receiveResult(camera(page), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SignedInStart.await(() -> !taken.isEmpty());
        assertEquals(Uri.fromFile(photo).toString(), taken.get(0));

        // a shot the user backs out of answers the page with the picker's error
        List<Object> cancelled = call(page, "wsMedia", "takePhotos", args);
        shadowOf(page).receiveResult(camera(page), Activity.RESULT_CANCELED, null);
        SignedInStart.await(() -> !cancelled.isEmpty());
        assertTrue(String.valueOf(cancelled.get(0)), cancelled.get(0) instanceof BrisatixError);
        assertEquals("用户取消操作", ((BrisatixError) cancelled.get(0)).error);

        // a voice that the page gives without the playback flag
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Map<String, Object> voice = new HashMap<>();
        voice.put("src", new File(page.getCacheDir(), "notice.mp3").getPath());
        List<Object> played = call(page, "wsMedia", "playVoice", voice);
        SignedInStart.await(() -> !played.isEmpty());
        assertEquals("finish", played.get(0));
    }
}

/*
 * Walks the ID card captor end to end. The image scheme is called from the main screen, the
 * captor's intent is taken from main's started-for-result queue, the captor is built from it, and
 * its shutter is pressed twice. The static Fotoapparat.scene decides what the camera sees: null
 * first, giving the failed capture, then a PNG written to the cache. After that capture the captor
 * finishes and its result is fed back to main. The answer list handed to SchemeCall carries the
 * uploaded paths.
 */
package com.brisatix.rennevel.widget.idcard_captor;

import com.brisatix.rennevel.router.component.SchemeCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brisatix.rennevel.router.component.ImageComponent;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import io.fotoapparat.Fotoapparat;
import server.BackendServerRunner;

/**
 * The ID card captor, opened by the image scheme for an ID card (camera mode, type 1): with
 * nothing in front of the lens it tells of the failed capture and stays; with the card's picture
 * the photo is uploaded and the stand-in's picture address comes back to the caller.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardCaptorTest {

    /**
     * Keeps a reference to the MQTT service bound at the start of the test.
     */
    private MqttService mqtt;

    @After
    public void clearScene() {
        // Fotoapparat.scene is static, so it is cleared after each test; otherwise a later test's
        // camera would still see this card.
        Fotoapparat.scene = null;
    }

    @Test
    public void theCapturedCardReachesTheCallerUploaded() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        List<Object> answers = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("mode", 1);
        params.put("type", 1);
        params.put("direction", 0);
        SchemeCall.navigate(main, ImageComponent.SCHEME_CHOOSE_IMAGE, params, answers);
        // the screens that the signed-in start opens on its own are passed over
        SignedInStart.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).peekNextStartedActivityForResult();
            // Any other activity started for a result ahead of the captor is popped, and the wait
            // goes on. It ends only when the captor's intent heads the queue, so the get below
            // takes that intent.
            if (next != null && !IdCardCaptorActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                shadowOf(main).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric records started activities rather than launching them, so the captor is
        // built by hand from the recorded intent with its extras.
        IdCardCaptorActivity captor = Robolectric.buildActivity(IdCardCaptorActivity.class, started).setup().get();

        captor.takeImageView.performClick();
        // Idles 200 ms so the failed capture's toast is posted before it is checked.
        SignedInStart.idleFor(200);
        assertTrue(Screens.toastShown("拍照失败"));
        // A failed capture must leave the captor open for another try.
        assertFalse(captor.isFinishing());

        File card = new File(main.getCacheDir(), "idcard.png");
        // A 320 by 200 solid cyan bitmap, written as a PNG at quality 100, is the picture the
        // camera returns on the second press.
        Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(card)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fotoapparat.scene = card;
        captor.takeImageView.performClick();
        SignedInStart.await(captor::isFinishing);
        // The captor's result code and intent are handed to main by hand, as Robolectric does not
        // pass results between activities on its own.
        shadowOf(main).receiveResult(started, shadowOf(captor).getResultCode(), shadowOf(captor).getResultIntent());

        SignedInStart.await(() -> !answers.isEmpty());
        List<?> paths = (List<?>) ((Map<?, ?>) answers.get(0)).get("paths");
        assertEquals(1, paths.size());
        // The path must be upload/, then digits, a slash, a name and a .jpg or .jpeg suffix; for
        // example, upload/123/card.jpg passes. The path goes in as the failure message so a
        // mismatch shows what came back.
        assertTrue(String.valueOf(paths.get(0)), String.valueOf(paths.get(0)).matches("upload/\\d+/.+\\.jpe?g"));
    }
}

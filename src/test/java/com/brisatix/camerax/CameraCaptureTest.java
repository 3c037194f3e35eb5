package com.brisatix.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import app.camerax.CameraLauncher;
import app.notify.SignedInStart;
import host.DeviceMediaStore;
import io.fotoapparat.Fotoapparat;
import server.BackendServerRunner;

/**
 * The custom camera, opened from the signed-in main screen through CameraLauncher as the merchant
 * screens open it, on the camera stand-in: with nothing in front of the lens the shutter gives no
 * photo and the camera stays; with the test's picture, the preview shows it and "use photo" saves
 * it and hands its path back to the caller.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCaptureTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @After
    public void clearScene() {
        Fotoapparat.scene = null;
    }

    @Test
    public void takenPictureIsPreviewedSavedAndItsPathHandedBack() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        new CameraLauncher.Builder().build().launch(main);
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        BaseCameraActivity camera = Robolectric.buildActivity(BaseCameraActivity.class, started).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.cameraView.getVisibility());

        camera.takePhotoView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.photoResult);
        assertTrue(camera.takePhotoView.isClickable());

        Bitmap scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.GREEN);
        File picture = new File(main.getCacheDir(), "scene.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            scene.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fotoapparat.scene = picture;
        camera.takePhotoView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.previewImage.getVisibility());
        assertEquals(View.GONE, camera.cameraView.getVisibility());

        camera.usePhotoButton.performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra(CameraLauncher.PHOTO_PATH_KEY);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(64, saved.getWidth());
        int pixel = saved.getPixel(10, 10);  // the green scene, through JPEG
        assertTrue(Color.green(pixel) > 240 && Color.red(pixel) < 16 && Color.blue(pixel) < 16);
    }
}

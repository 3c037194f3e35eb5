/*
 * Drives the store camera route with a description and a sample title, checks that the description
 * shows and that the sample dialog carries its title, then gives the camera library a generated
 * blank PNG as its scene. After the shutter tap, the activity must finish with RESULT_OK and a
 * "result" path to a file that exists. The looper is paused, so each step that depends on posted
 * work is followed by an explicit idle or await.
 */
package com.brisatix.rennevel.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.notify.SignedInStart;
import io.fotoapparat.Fotoapparat;
import router.Router;
import server.BackendServerRunner;

/**
 * The store camera (a photo for a verification page): it tells what to photograph, shows the
 * sample, and hands the saved photo of the picture in front of the lens back to its caller.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CameraStoreTest {

    private MqttService mqtt;

    @Test
    public void theStoreCameraHandsTheSavedPhotoBack() throws Exception {
        File picture = File.createTempFile("counter", ".png");
        // A 320x240 RGB image with no pixels set, written as PNG; the capture only needs it to be
        // a readable image file.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", picture);
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/camera/store").withString("camera_desc", "请拍摄收银台")
                .withString("camera_sample_title", "收银台照示例").navigation(main);
        CameraStoreActivity camera = Screens.started(CameraStoreActivity.class);
        assertTrue(Screens.shows(camera, "请拍摄收银台"));
        camera.lookSampleView.performClick();
        SignedInStart.idleFor(100);
        assertTrue(Screens.containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收银台照示例"));
        ShadowDialog.getLatestDialog().dismiss();

        // Set only after the dialog is dismissed and before the camera is awaited, so this file is
        // what the camera captures when the shutter is tapped.
        Fotoapparat.scene = picture;
        SignedInStart.await(() -> camera.fotoapparat != null);
        SignedInStart.idleFor(600);
        SignedInStart.tap(camera.takeImageView);
        SignedInStart.await(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("result")).isFile());
    }
}

package com.brisatix.rennevel.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.camera.result.ResultActivity;
import com.brisatix.rennevel.ui.camera.result.ResultFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.notify.SignedInStart;
import io.fotoapparat.Fotoapparat;
import server.BackendServerRunner;

/**
 * A certification photo: the camera page captures the picture in front of the lens, saves it and
 * shows it on the result page; the photo used there closes the camera page too.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CameraTest {

    private MqttService mqtt;

    @Test
    public void theCapturedPictureReachesTheResultPage() throws Exception {
        File picture = File.createTempFile("storefront", ".png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        CameraActivity camera = Screens.open(main, "/page/camera", CameraActivity.class);
        SignedInStart.await(() -> camera.takeImageView != null);

        camera.takeImageView.performClick();
        SignedInStart.idleFor(500);
        // nothing in front of the lens: a failed capture, told, and no result page
        String told = ShadowToast.getTextOfLatestToast();
        assertTrue(told, Screens.toastShown("拍照失败") || told != null && told.contains("拍照失败"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Fotoapparat.scene = picture;
        camera.takeImageView.performClick();
        ResultActivity result = Screens.started(ResultActivity.class);
        String saved = result.getIntent().getStringExtra("camera_result_path");
        assertTrue(saved, new File(saved).isFile() && !saved.equals(picture.getAbsolutePath()));
        ResultFragment screen = (ResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals(saved, screen.getArguments().getString("camera_result_path"));

        // the photo used: posted on the app's bus, and the camera page behind it closes
        screen.getToolbar().tvRight.performClick();
        SignedInStart.await(camera::isFinishing);
    }
}

package com.brisatix.rennevel.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoActivity;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoFragment;
import com.brisatix.rennevel.ui.camera.result.ResultActivity;
import com.brisatix.rennevel.ui.camera.result.ResultFragment;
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
 * A web page's bank-card photo (business.sOpenBankAccountOCR): its sample page's button opens the
 * camera page, which captures the picture in front of the lens, saves it and shows it on the result
 * page; the photo used there closes the camera page, and the sample page uploads it to the stand-in
 * and has it recognised (no number read: the page hears the picture's address).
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
        SignedInStart.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebView page = Screens.openWebPage(H5URL.privacyProtocolUrl).getFragment().getWebView();
        Screens.callBridge(page, H5URL.privacyProtocolUrl, "BrisatixJSBridge://bridge:3081/sOpenBankAccountOCR?{}");
        SamplePhotoActivity sample = Screens.started(SamplePhotoActivity.class);
        ((SamplePhotoFragment) sample.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).btnCommit.performClick();
        CameraActivity camera = Screens.started(CameraActivity.class);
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
        // the sample page takes it as the bank-card photo: uploaded and recognised, and the page closes;
        // the recognition stand-in reads no number, so the page hears the picture's address alone
        SignedInStart.await(sample::isFinishing);
        assertTrue(Screens.toastShown("识别成功!"));
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("(3081, ") && answer.contains("upload/") && !answer.contains("\"result\":\""));
    }
}

package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.camera.CameraActivity;
import com.brisatix.rennevel.ui.camera.result.ResultActivity;
import com.brisatix.rennevel.ui.camera.result.ResultFragment;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoActivity;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoFragment;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.notify.SignedInStart;
import io.fotoapparat.Fotoapparat;
import server.BackendServerRunner;

/**
 * A web page's bank-card recognition (business.sOpenBankAccountOCR): the card photo's sample page,
 * the camera's photo used, uploaded and sent to recognition (v3/bankaccount/ocr); the stand-in of
 * the recognition service reads no number from it, so the page hears the uploaded picture's address
 * with no card number (the user types it).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankAccountOcrTest {

    @After
    public void clearScene() {
        Fotoapparat.scene = null;
    }

    @Test
    public void theCardPhotoIsRecognizedWithNoNumberRead() throws Exception {
        X5RenneVelWebLoader page = WebPageStart.open();
        WebView webView = page.getFragment().getWebView();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebPageStart.prompt(webView, "BrisatixJSBridge://bridge:3061/sOpenBankAccountOCR?{}");
        SamplePhotoActivity sample = TradeStart.next(SamplePhotoActivity.class);
        File card = File.createTempFile("card", ".png");
        ImageIO.write(new BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB), "png", card);
        Fotoapparat.scene = card;
        ((SamplePhotoFragment) sample.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).btnCommit.performClick();
        CameraActivity camera = TradeStart.next(CameraActivity.class);
        SignedInStart.await(() -> camera.takeImageView != null);
        camera.takeImageView.performClick();
        ResultActivity result = TradeStart.next(ResultActivity.class);
        ((ResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).getToolbar().tvRight.performClick();

        SignedInStart.await(sample::isFinishing);
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("(3061, ") && answer.contains("upload/") && answer.contains(".jpg"));
        assertFalse(answer, answer.contains("\"result\":\""));
    }
}

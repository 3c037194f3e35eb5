package com.brisatix.rennevel.ui.service.complaint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;


import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Feedback from the signed-in owner with a picked photo that cannot be decoded (200 KB that are no
 * image, so it is compressed before the upload and the compression fails): the loading dialog that
 * the commit opened closes again.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintUnreadablePhotoTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void aPhotoThatFailsToCompressClosesTheLoadingDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the manifest's services; Robolectric doesn't: the home screen's IM binds Paho's.
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ComplaintFragment screen = ComplaintTest.openEditor(main);

        // a picked photo of 200 KB that is no image
        File broken = new File(app.getCacheDir(), "broken.jpg");
        byte[] bytes = new byte[200 * 1024];
        Arrays.fill(bytes, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(bytes);
        }
        ComplaintTest.pickFiles(screen, broken);

        screen.binding.edtComplaintText.setText("The receipt printer stops after ten orders");
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.btnComplaintCommit.performClick();
        LoadingDialog loading = (LoadingDialog) screen.getLoadingView();
        assertTrue(loading.isShowing());
        SignedInStart.await(() -> !loading.isShowing());
    }
}

/*
 * Grants storage and camera permissions, opens the voucher route and checks that submit is
 * disabled while no picture is held. Clicking the picture view starts an activity for a result.
 * The test answers it with a PNG written to the cache directory, passed as a one-path selection
 * list. Once the screen holds the file, submit is clicked and the test waits for the activity to
 * finish.
 */
package com.brisatix.rennevel.ui.finance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brisatix.rennevel.ui.finance.card.voucher.BankcardVoucherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import album.AlbumPicker;
import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The transfer voucher (/page/bankcard/transfer/voucher): no picture, no submit; a picked one is uploaded and the screen closes. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankcardVoucherTest {

    @Test
    public void pickedPictureIsUploaded() throws InterruptedException, IOException {
        // The permissions are granted before the screen opens, so they are in place when the
        // picture is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BankcardVoucherFragment screen = FinanceScreens.open("/page/bankcard/transfer/voucher");
        assertFalse(screen.btnSubmit.isEnabled());

        screen.ivVoucher.performClick();
        ShadowActivity activity = shadowOf(screen.getActivity());
        // The picture click starts an activity for a result, and the test waits until that request
        // is queued.
        SignedInStart.await(() -> activity.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = activity.getNextStartedActivityForResult();
        // A blank 40x30 PNG is written so the returned path names a real, decodable image file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result carries the path in a list under
        // AlbumPicker.EXTRA_RESULT_SELECTION_PATH, even for a single picture.
        Intent picked = new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Collections.singletonList(picture.getPath())));
        // receiveResult hands RESULT_OK and the picked intent back for the recorded request, as
        // the picker returning would.
        activity.receiveResult(album.intent, Activity.RESULT_OK, picked);
        SignedInStart.idleFor(100);
        // A non-null imageFile shows that the screen accepted the picked path, which submit needs.
        assertNotNull(screen.imageFile);

        screen.btnSubmit.performClick();
        // The screen finishing is the sign that the submit went through.
        SignedInStart.await(() -> screen.getActivity().isFinishing());
    }
}

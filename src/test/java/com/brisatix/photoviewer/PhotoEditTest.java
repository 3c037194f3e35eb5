/*
 * Opens the photo viewer from the main screen with a 240x160 red PNG and an edit option asking for
 * 100x100 output. It sends the viewer's crop to EditImageActivity and feeds the editor's result
 * back into the viewer by hand. It then checks that the viewer's result bitmap is 100 wide and
 * that the saved file is 100x100. Each activity is built by Robolectric from the intent the
 * previous screen recorded, because under Robolectric starting an activity only records the
 * intent.
 */
package com.brisatix.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.brisatix.photocrop.EditImageActivity;
import com.brisatix.photocrop.EditImageView;
import com.brisatix.photocrop.model.EditOption;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * View a photo and edit it, from the signed-in main screen as the H5 media module opens the viewer
 * (PhotoEditLauncher): the crop goes to the photo editor, whose cropped picture, of the option's
 * output size, replaces the photo; "done" saves it and hands its path back.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void croppedPhotoIsSavedAtTheChosenSizeAndHandedBack() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        File photo = new File(main.getCacheDir(), "receipt.png");
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // All three edit items are enabled, and the 100x100 output differs from the source's
        // 240x160, so a picture passed through uncropped would fail the size checks.
        EditOption option = new EditOption.Builder().setEditItems(true, true, true).setOutputX(100).setOutputY(100).create();
        // The request code is never checked, because the test takes the started intent from main's
        // shadow instead of routing a result back to main.
        new PhotoEditLauncher(main).setImagePath(photo.getPath()).setEditOption(option).setMustEdit(false).startForResult(10020);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, started).setup().visible().get();
        SignedInStart.await(() -> viewer.sourceBitmap != null && viewer.completeButton.isEnabled());

        viewer.cropView.performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().visible().get();
        EditImageView image = editor.findViewById(com.brisatix.photocrop.R.id.edit_image_view);
        SignedInStart.await(() -> image.getImageUri() != null);
        editor.findViewById(com.brisatix.photocrop.R.id.tv_complete).performClick();
        SignedInStart.await(editor::isFinishing);
        // Robolectric does not deliver a finished activity's result to its caller, so the editor's
        // result code and intent are passed to the viewer here, under the intent that started the
        // editor.
        shadowOf(viewer).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(100, viewer.resultBitmap.getWidth());

        viewer.completeButton.performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The saved path comes back under the photo_result extra, and decoding it checks the
        // written file itself rather than only the in-memory bitmap.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(viewer).getResultIntent().getStringExtra("photo_result"));
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
    }
}

/*
 * Builds three solid-colour PNGs, registers each in the device's media store and drives the album
 * twice from the signed-in main screen. openAlbum builds the album from the intent the caller
 * started for a result, tap lays the grid out so its cells exist and clicks one, and answer hands
 * the finished screen's result code and intent back to the caller. The media store provider must
 * be set up before picture inserts rows, and each answer call consumes the started intent that
 * openAlbum only peeked at.
 */
package com.brisatix.album.ui;

import com.brisatix.rennevel.router.component.SchemeCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.album.MimeType;
import com.brisatix.photocrop.EditImageActivity;
import com.brisatix.photocrop.R;
import com.brisatix.photocrop.model.EditOption;
import com.brisatix.rennevel.router.component.ImageComponent;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import album.AlbumPicker;
import app.notify.SignedInStart;
import host.DeviceMediaStore;
import server.BackendServerRunner;

/**
 * The album from the signed-in main screen: two pictures of the device's media store, chosen
 * through the image scheme (mode 2, the album), come back to the caller in the order they were
 * checked, a third check past the limit is refused with the album's message; with an edit option
 * (as the H5 media module opens it), the one picture chosen is cropped by the photo editor and the
 * cropped file, of the option's output size, comes back.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumChooseAndCropTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    /**
     * Writes a 300×200 PNG of one colour to the cache directory and inserts a row with its path
     * and MIME type into the images table. The returned path is what the album's answer is
     * compared against, and insertion order decides grid position.
     */
    private static String picture(MainActivity main, String name, int color) throws Exception {
        File file = new File(main.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    private static MatisseActivity openAlbum(MainActivity main) {
        // Peek leaves the intent queued, so answer can later take the same intent with
        // getNextStartedActivityForResult.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), started.getComponent().getClassName());
        // setup().visible() runs the album through resume with a window, and idling the paused
        // main looper runs the work posted during start before the caller reads its items.
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, started).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    private static void tap(MatisseActivity album, int position) {
        RecyclerView grid = album.findViewById(com.brisatix.album.R.id.recyclerview);
        // Without an explicit measure and layout the RecyclerView has no children, and
        // findViewHolderForAdapterPosition would return null; 900×1600 leaves room for all three
        // cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Hands the finished screen's result to the activity that started it, as Android does. */
    private static void answer(Activity caller, Activity finished) {
        // The result is only handed over once the screen has finished, and it is paired with the
        // caller's oldest unconsumed started intent.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void chosenPicturesReachTheCallerAndTheCroppedOneHasTheChosenSize() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // Registered before any picture is written, so picture's inserts reach this provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        String red = picture(main, "red.png", Color.RED);
        String blue = picture(main, "blue.png", Color.BLUE);
        String green = picture(main, "green.png", Color.GREEN);

        List<Object> answers = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("mode", 2);
        // A limit of 2 is what makes the third tap below produce the album's refusal toast.
        params.put("max", 2);
        SchemeCall.navigate(main, ImageComponent.SCHEME_CHOOSE_IMAGE, params, answers);
        SignedInStart.idleFor(200);
        MatisseActivity album = openAlbum(main);
        // One item for each of the three inserted pictures: red, blue, green, with the newest
        // first.
        assertEquals(3, album.items.size());
        tap(album, 2);  // red, the oldest
        tap(album, 0);  // green, the newest
        tap(album, 1);  // a third: refused
        assertEquals("最多只能选择2个文件", ShadowToast.getTextOfLatestToast());
        album.binding.buttonApply.performClick();
        answer(main, album);
        // The answer arrives asynchronously after the result reaches main, so the test waits for
        // the list to fill.
        SignedInStart.await(() -> !answers.isEmpty());
        // Red comes before green because that is the order they were checked, even though green
        // sits at position 0 in the grid.
        assertEquals(Map.of("paths", Arrays.asList(red, green)), answers.get(0));

        // The requested output is 120×80, and the decoded result is checked against these sizes at
        // the end.
        EditOption crop = new EditOption.Builder().setEditItems(true, false, false).setOutputX(120).setOutputY(80).create();
        AlbumPicker.fromActivity(main).choose(MimeType.ofImage()).maxSelectable(1).editOption(crop).forResult(10018);
        album = openAlbum(main);
        // Position 1 is the middle insert, blue.
        tap(album, 1);  // blue
        album.binding.buttonApply.performClick();
        // With an edit option, apply does not finish the album; it first starts the photo editor
        // for a result.
        Intent edit = shadowOf(album).peekNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().visible().get();
        // Waits until the edit view exists and holds an image URI, so that tapping complete has a
        // picture to crop.
        SignedInStart.await(() -> editor.findViewById(R.id.edit_image_view) != null
                && ((com.brisatix.photocrop.EditImageView) editor.findViewById(R.id.edit_image_view)).getImageUri() != null);
        editor.findViewById(R.id.tv_complete).performClick();
        SignedInStart.await(editor::isFinishing);
        // Once the editor's result is handed to the album, the album finishes with its own result,
        // which holds the cropped path.
        answer(album, editor);
        assertTrue(album.isFinishing());
        List<String> cropped = AlbumPicker.getSelectedPaths(shadowOf(album).getResultIntent());
        assertEquals(1, cropped.size());
        Bitmap result = BitmapFactory.decodeFile(cropped.get(0));
        assertEquals(120, result.getWidth());
        assertEquals(80, result.getHeight());
        // The centre of the 120×80 output. JPEG is lossy, so the colour is checked against
        // thresholds rather than equality with Color.BLUE.
        int pixel = result.getPixel(60, 40);  // the blue picture, through JPEG
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16);
    }
}

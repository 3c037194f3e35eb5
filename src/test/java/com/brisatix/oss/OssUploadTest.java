package com.brisatix.oss;

import com.brisatix.rennevel.router.component.SchemeCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.album.ui.MatisseActivity;
import com.brisatix.rennevel.router.component.ImageComponent;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.SignedInStart;
import host.DeviceMediaStore;
import server.BackendServerRunner;

/**
 * Pictures chosen through the image scheme with an object-store target (needUpload and the page's
 * OSS bucket, key folder and temporary credential) are put into the store by the OSS SDK, which
 * the setting points at the stand-in: the stand-in keeps each file under the folder, and the caller
 * gets the keys. A credential that the store never handed out is refused: the caller gets an empty
 * key and nothing is kept. Without an object-store target the pictures go in one request to the
 * API's multi-upload (v3/Image/uploadMulti): the stand-in keeps each, and the caller gets their addresses.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OssUploadTest {
    private MqttService mqtt;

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

    /** Chooses the album's pictures at the positions through the image scheme with the OSS target (none: to the API); gives the caller's answer. */
    private static Object chooseAndUpload(MainActivity main, String token, int... positions) throws InterruptedException {
        List<Object> answers = new CopyOnWriteArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("mode", 2);
        params.put("max", 2);
        params.put("needUpload", true);
        if (token != null) {
            params.put("oss", "{\"bucketName\":\"rennevel-pages\",\"objectKey\":\"store/photos\",\"token\":" + token + "}");
        }
        SchemeCall.navigate(main, ImageComponent.SCHEME_CHOOSE_IMAGE, params, answers);
        SignedInStart.idleFor(200);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, started).setup().visible().get();
        SignedInStart.await(() -> album.items.size() == 2);
        SignedInStart.idleFor(100);
        RecyclerView grid = album.findViewById(com.brisatix.album.R.id.recyclerview);
        for (int position : positions) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 900, 1600);
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        album.binding.buttonApply.performClick();
        shadowOf(main).receiveResult(started, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        SignedInStart.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void chosenPicturesAreKeptByTheObjectStore() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        String red = picture(main, "red.png", Color.RED);
        String blue = picture(main, "blue.png", Color.BLUE);
        Object server = ClassLoader.getSystemClassLoader().loadClass("server.BackendServerRunner").getField("server").get(null);
        Object store = null;
        for (Object area : (List<?>) server.getClass().getField("areas").get(server)) {
            store = area.getClass().getSimpleName().equals("HybridApi") ? area : store;
        }
        Map<?, ?> objects = (Map<?, ?>) store.getClass().getField("objects").get(store);
        List<?> uploads = null;
        for (Object area : (List<?>) server.getClass().getField("areas").get(server)) {
            uploads = area.getClass().getSimpleName().equals("FinanceApi") ? (List<?>) area.getClass().getField("uploads").get(area) : uploads;
        }
        String token = (String) store.getClass().getMethod("issueOssToken", String.class).invoke(store, "rennevel-pages");

        Map<?, ?> answer = (Map<?, ?>) chooseAndUpload(main, token, 1, 0);
        assertEquals(new HashSet<>(Arrays.asList("store/photos/red.png", "store/photos/blue.png")),
                new HashSet<>((List<?>) answer.get("paths")));
        assertArrayEquals(Files.readAllBytes(new File(red).toPath()), (byte[]) objects.get("rennevel-pages/store/photos/red.png"));
        assertArrayEquals(Files.readAllBytes(new File(blue).toPath()), (byte[]) objects.get("rennevel-pages/store/photos/blue.png"));

        objects.clear();
        String forged = token.replaceFirst("\"access_key_secret\":\"[^\"]*\"", "\"access_key_secret\":\"guessed\"");
        answer = (Map<?, ?>) chooseAndUpload(main, forged, 0);
        assertEquals(Arrays.asList(""), answer.get("paths"));
        assertEquals(0, objects.size());

        // without an object-store target both go to the API's multi-upload, which keeps each picture
        answer = (Map<?, ?>) chooseAndUpload(main, null, 0, 1);
        List<?> paths = (List<?>) answer.get("paths");
        assertEquals(2, new HashSet<>(paths).size());
        for (Object path : paths) {
            String[] address = path.toString().split("/");
            assertEquals("upload", address[0]);
            String kept = (String) uploads.get(Integer.parseInt(address[1]) - 1);
            assertTrue(kept.contains("filename=\"" + address[2] + "\"") && kept.contains("Content-Type: image/jpeg"));
        }
    }
}

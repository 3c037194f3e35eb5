package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.invoke.ModuleManager;
import app.notify.SignedInStart;
import callback.InvokeCallback;
import host.DeviceMediaStore;
import router.Router;
import server.BackendServerRunner;

/**
 * The ws bridge's wsMedia (assets/brisatix_module) called for the web page opened through
 * /page/x5container: chooseImages opens the album of the device's media store through the page's
 * picker, the picture chosen there reaches the page's callback as its file, previewImage shows the
 * page's pictures in the photo viewer over the page; backing out of the album answers the picker's
 * error.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WsMediaModuleTest {

    private static Uri picture(Activity page, String name) throws Exception {
        File file = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        return page.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static List<Object> call(X5RenneVelWebLoader page, String method, Map<String, Object> args) throws Exception {
        List<Object> answers = new ArrayList<>();
        ModuleManager.invokeModuleWithCallback(page, page.getFragment().getInstanceId(), "wsMedia", method, args, new InvokeCallback() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(BrisatixError error) {
                answers.add(error);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    /** The album that the page's picker opened (past the permission requests of the page's start). */
    private static Intent album(X5RenneVelWebLoader page) {
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_PICK.equals(started.getAction())) {
            started = shadowOf(page).getNextStartedActivityForResult().intent;
        }
        return started;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Test
    public void pictureChosenInTheAlbumReachesThePageAndShowsInTheViewer() throws Exception {
        TradeStart.signedIn();
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        X5RenneVelWebLoader page = TradeStart.next(X5RenneVelWebLoader.class);
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        picture(page, "shop-front.png");
        Uri counter = picture(page, "counter.png");
        Map<String, Object> count = new HashMap<>();
        count.put("count", 1);

        List<Object> chosen = call(page, "chooseImages", count);
        Intent album = album(page);
        assertEquals("image/*", album.getType());
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(counter));
        SignedInStart.await(() -> !chosen.isEmpty());
        String file = Uri.fromFile(new File(page.getCacheDir(), "counter.png")).toString();
        assertEquals(file, chosen.get(0));

        Map<String, Object> preview = new HashMap<>();
        preview.put("urls", Arrays.asList(Uri.fromFile(new File(page.getCacheDir(), "shop-front.png")).toString(), file));
        preview.put("current", 1);
        call(page, "previewImage", preview);
        ViewPager viewer = findPager(page.getWindow().getDecorView());
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());

        // backing out of the album answers the page with the picker's error
        List<Object> cancelled = call(page, "chooseImages", count);
        shadowOf(page).receiveResult(album(page), Activity.RESULT_CANCELED, null);
        SignedInStart.await(() -> !cancelled.isEmpty());
        assertTrue(String.valueOf(cancelled.get(0)), cancelled.get(0) instanceof BrisatixError);
        assertEquals("用户取消操作", ((BrisatixError) cancelled.get(0)).error);
    }
}

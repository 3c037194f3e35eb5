package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.invoke.ModuleManager;
import app.notify.SignedInStart;
import callback.InvokeCallback;
import host.DeviceMediaStore;
import router.Router;
import server.BackendServerRunner;

/**
 * The ws bridge's wsDevice (assets/brisatix_module) called for the web page opened through
 * /page/x5container: after the page asked twice to hear of screenshots, a screenshot that the
 * device's media store reports reaches only the latest callback, once.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WsDeviceModuleTest {

    private static List<Object> watchScreenshots(X5RenneVelWebLoader page) throws Exception {
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        ModuleManager.invokeModuleWithCallback(page, page.getFragment().getInstanceId(), "wsDevice", "onUserCaptureScreen", null, new InvokeCallback() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(BrisatixError error) {
                answers.add(error);
            }
        });
        SignedInStart.idleFor(100);
        return answers;
    }

    @Test
    public void aScreenshotReachesOnlyTheLatestCallbackOfThePage() throws Exception {
        TradeStart.signedIn();
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        X5RenneVelWebLoader page = TradeStart.next(X5RenneVelWebLoader.class);

        List<Object> earlier = watchScreenshots(page);
        List<Object> latest = watchScreenshots(page);

        // the device saves a screenshot and the media store reports the change
        String path = "/storage/emulated/0/Pictures/Screenshots/Screenshot_20261220_130000.png";
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_20261220_130000.png");
        shot.put(MediaStore.Images.ImageColumns.DATA, path);
        shot.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        page.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        page.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        SignedInStart.await(() -> !latest.isEmpty());
        SignedInStart.idleFor(100);

        assertEquals(Collections.singletonList(path), latest);
        assertTrue(String.valueOf(earlier), earlier.isEmpty());
    }
}

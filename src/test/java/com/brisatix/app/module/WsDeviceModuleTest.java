package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;

import app.notify.SignedInStart;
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

    @Test
    public void aScreenshotReachesOnlyTheLatestCallbackOfThePage() throws Exception {
        TradeStart.signedIn();
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        X5RenneVelWebLoader page = TradeStart.next(X5RenneVelWebLoader.class);

        List<Object> earlier = WsMediaModuleTest.call(page, "wsDevice", "onUserCaptureScreen", null);
        List<Object> latest = WsMediaModuleTest.call(page, "wsDevice", "onUserCaptureScreen", null);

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

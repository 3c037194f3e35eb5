/*
 * Writes a red PNG into the cache, opens the full-screen photo route as editable for position 10,
 * and listens on the app's RxBus for delete events. Once the title and the loaded drawable are
 * seen, the test walks the view tree to find the "删除" text and clicks it. It then expects exactly
 * one delete event carrying 10, and the page finishing.
 */
package com.brisatix.rennevel.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventMerchantPhotoDelete;
import com.brisatix.rennevel.ui.camera.fullscreen.FullScreenPhotoActivity;
import com.brisatix.rennevel.ui.camera.fullscreen.FullScreenPhotoFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.util.rx.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * A store photo viewed full screen, opened as the verification page opens it for an editable slot:
 * its title and the photo show, and "删除" tells the verification page to clear that slot and closes.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenPhotoTest {

    private MqttService mqtt;

    /** What the app's bus carries of the photos deleted. */
    public static class PhotosDeleted {
        /**
         * A concurrent list, so the await lambda can read it while the subscriber adds to it.
         */
        public final List<Integer> positions = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onPhotoDelete(EventMerchantPhotoDelete event) {
            positions.add(event.getPosition());
        }
    }

    @Test
    public void theDeletedPhotoClearsItsSlot() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        File photo = new File(main.getCacheDir(), "counter.png");
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless and ignores the quality of 100; the file only has to decode as an
            // image for the view.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotosDeleted bus = new PhotosDeleted();
        // Registered before navigating, so the event posted on the delete tap cannot be missed.
        RxBus.getDefault().register(bus);

        Router.create().withPath("/page/photo/fullscreen").withBoolean("can_edit", true)
                .withString("file_path", photo.getPath()).withInt("file_position", 10)
                .withString("title", "收银台照").navigate();
        FullScreenPhotoActivity page = Screens.started(FullScreenPhotoActivity.class);
        FullScreenPhotoFragment screen = (FullScreenPhotoFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertTrue(Screens.shows(page, "收银台照"));
        SignedInStart.await(() -> screen.iv.getDrawable() != null);

        // With the looper paused, 600 ms of posted work runs before the tap.
        SignedInStart.idleFor(600);
        assertTrue(clickText(page.getWindow().getDecorView(), "删除"));
        SignedInStart.await(() -> bus.positions.contains(10));
        assertTrue(page.isFinishing());
        // A size of 1 shows that the single tap posted a single event.
        assertEquals(1, bus.positions.size());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; buttons
     * count too, since they extend TextView. A match whose performClick returns false because it
     * has no listener does not end the search: the parent loop goes on to its siblings. Returns
     * true only when some click was handled.
     */
    private static boolean clickText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

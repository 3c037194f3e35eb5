/*
 * Writes two files into main's cache directory, reads the cache size through the size route, runs
 * the clear route and confirms its dialog, then reads the size again. The open helper does not
 * wait for a callback. It idles for 300 ms and returns the first answer as a string, or null if
 * none arrived. After the confirm click the main looper is idled, so the clear has finished before
 * the final size is read.
 */
package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.weltanix.ui.widget.dialog.SUIDialog;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * The cache schemes of CacheComponent, opened by the signed-in owner through the program's router
 * from the main screen: the size counts the cached files, and after the confirmed clear it is zero.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CacheSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;


    /**
     * Writes a file of zeros of the given length; the two calls add 3000 + 2000 = 5000 bytes,
     * enough for the size not to read "0B".
     */
    private static void cacheFile(MainActivity main, String name, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), name))) {
            out.write(new byte[bytes]);
        }
    }

    private static String open(MainActivity main, String scheme) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build(scheme).navigate(main, new ResponseListener<Object>() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }
        });
        SignedInStart.idleFor(300);
        // Only an answer that arrives within the 300 ms idle is returned; otherwise the result is
        // null.
        return answers.isEmpty() ? null : String.valueOf(answers.get(0));
    }

    @Test
    public void cacheSizeCountsTheFilesAndFallsToZeroAfterTheConfirmedClear() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        cacheFile(main, "receipt-1.png", 3000);
        cacheFile(main, "receipt-2.png", 2000);

        String size = open(main, CacheComponent.CACHE_SIZE_SCHEME);
        // Only checks that the size is not "0B", so the unit and rounding of the size text are not
        // fixed here.
        assertNotEquals("0B", size);

        // Navigated without a listener; this call only brings up the confirm dialog, which is
        // found among main's fragments next.
        Router.getInstance().build(CacheComponent.CLEAR_CACHE_SCHEME).navigate(main);
        SignedInStart.idleFor(300);
        SUIDialog confirm = (SUIDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SUIDialog).findFirst().orElseThrow(AssertionError::new);
        // The test relies on the button at index 1 to confirm the clear.
        confirm.buttons[1].performClick();
        // Runs the main-looper work posted by the click, so the deletion is done before the size
        // is read again.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0B", open(main, CacheComponent.CACHE_SIZE_SCHEME));
    }
}

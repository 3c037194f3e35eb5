/*
 * Checks that pictures asked for by the mine tab's Weex page come back to that page. The test
 * selects the mine tab and waits for the tab's Weex instance. It then calls chooseImages with a
 * count of 2 through the module registry. Among the activities the main screen starts for a
 * result, it finds the one with request code 10003 and feeds two PNG paths back to main as that
 * request's result. The callback's first answer must list both pictures.
 */
package com.brisatix.rennevel.ui.main;

import com.brisatix.weex.module.WeexMediaModuleTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.me.MineFragment;
import com.brisatix.weex.model.WeexResponse;
import com.google.android.material.tabs.TabLayout;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import album.AlbumPicker;
import app.notify.SignedInStart;
import app.weex.container.WeexModuleRegistry;
import server.BackendServerRunner;

/**
 * The mine tab's Weex page asks for two pictures (chooseImages): the album opens for a
 * result of the main screen, and the pictures picked there reach that tab's page (not the main
 * screen's own presenter), whose waiting OnChoosePic callback gets both.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TabPageResultTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void picturesPickedForTheMineTabsPageAnswerThatPage() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // Lets the main screen's startup work run before the tab layout is searched.
        SignedInStart.idleFor(500);
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tag is unboxed for the comparison with the int constant, so a tab without a tag
            // would throw here. Every tab whose tag matches is selected.
            if ((Integer) tabs.getTabAt(i).getTag() == TabManager.TAB_MINE) {
                tabs.getTabAt(i).select();
            }
        }
        MineFragment mine = (MineFragment) TabManager.getInstance().getTab(TabManager.TAB_MINE).fragment;
        // The chooseImages call needs the tab's Weex instance, which may appear only after the
        // selection has been processed.
        SignedInStart.await(() -> mine.getWeexInstance() != null);
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;

        // A count of 2 asks for two pictures. The answers list collects whatever the callback
        // receives, and the later waits poll it.
        Map<String, Object> options = new HashMap<>();
        options.put("count", 2);
        List<Object> answers = new ArrayList<>();
        // as the page's wsMedia.chooseImages hands it to the registered media adapter
        WeexModuleRegistry.callWithParams("chooseImages", mine, options, WeexMediaModuleTest.answersTo(answers));
        // Polls for up to 50 rounds of 100 ms of idling. Each round drains every start for a
        // result and keeps one with code 10003. A later match replaces an earlier one.
        ShadowActivity.IntentForResult album = null;
        for (int i = 0; i < 50 && album == null; i++) {
            SignedInStart.idleFor(100);
            for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (started.requestCode == 10003) {
                    album = started;
                }
            }
        }
        assertNotNull("the page opened no album", album);

        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("red.png", Color.RED));
        paths.add(picture("blue.png", Color.BLUE));
        // The result is delivered to main against the album's own intent, as Android would route
        // the answer to the request that main made.
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT_SELECTION_PATH, paths));
        // The answer arrives asynchronously, so the test waits until the callback has added at
        // least one entry.
        SignedInStart.await(() -> !answers.isEmpty());
        // The first answer is a WeexResponse whose data is the list of pictures. Its size of 2
        // matches the two paths handed back.
        List<?> pictures = (List<?>) ((WeexResponse) answers.get(0)).getData();
        assertEquals(2, pictures.size());
        assertNotNull(mqtt);
    }

    /**
     * Writes an 8 by 8 bitmap of a single colour as a PNG into the app's cache directory and
     * returns the file's path. A second call with the same name overwrites the file. PNG is
     * lossless, so the quality argument of 100 does not change the output.
     */
    private static String picture(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}

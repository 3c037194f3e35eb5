package com.brisatix.rennevel.pageupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import app.page2.PageUpdateManager;
import server.BackendServerRunner;

/**
 * Hot pages: the home screen's start fetches the stand-in's list, whose page is newer than the
 * app's own; the Weex container's page updater downloads its package once, then reads the saved
 * file.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HotPageTest {

    private MqttService mqtt;
    /** FileDownloader's service, which the download binds. */
    private FileDownloadService.SeparateProcessService downloads;

    @Test
    public void listedPageIsDownloadedOnceAndReadFromItsFile() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        downloads = SignedInStart.bind(FileDownloadService.SeparateProcessService.class);
        SignedInStart.openMain();
        PageUpdateManager pages = new PageUpdateManager();
        SignedInStart.await(() -> pages.isPageCached("mine/index"));

        String[] content = new String[2];
        pages.downloadPage("mine/index", new Callback(content));
        SignedInStart.await(() -> content[0] != null);
        assertTrue(content[0], content[0].startsWith("// version:3\n"));
        assertTrue(content[0].contains("Mine (mine/index)"));
        assertEquals("downloading", content[1]);

        content[0] = null;
        content[1] = null;
        pages.downloadPage("mine/index", new Callback(content));
        assertTrue(content[0].startsWith("// version:3\n"));
        assertEquals(null, content[1]);
    }

    /** Keeps the page's content (or "local") and whether it was downloaded. */
    private static class Callback implements PageDownloadCallback {
        private final String[] content;

        Callback(String[] content) {
            this.content = content;
        }

        @Override
        public void onDownloading() {
            content[1] = "downloading";
        }

        @Override
        public void onUseLocal() {
            content[0] = "local";
        }

        @Override
        public void onLoaded(String pageContent) {
            content[0] = pageContent;
        }
    }
}

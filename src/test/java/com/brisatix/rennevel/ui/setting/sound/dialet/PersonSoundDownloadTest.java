package com.brisatix.rennevel.ui.setting.sound.dialet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A personal voice pack of two files, one of which the server does not have (404): once both
 * files are done, neither the pack nor the list is left downloading.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonSoundDownloadTest {

    private MqttService mqtt;
    /** FileDownloader's service, which the download binds. */
    private FileDownloadService.SeparateProcessService downloads;

    @Test
    public void aFileThatFailsEndsThePacksDownload() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        downloads = SignedInStart.bind(FileDownloadService.SeparateProcessService.class);
        MainActivity main = SignedInStart.openMain();

        Map<String, String> files = new LinkedHashMap<>();
        files.put("1", System.getProperty("rennevel.server") + "/hotpage/HP-MINE");
        files.put("2", System.getProperty("rennevel.server") + "/hotpage/HP-GONE");
        PersonSound sound = new PersonSound().setVoice_id(7).setPackage_name("Shop voice").setVoice_file(files);
        PersonSoundAdapter adapter = new PersonSoundAdapter(main);
        adapter.setSounds(Collections.singletonList(sound));
        adapter.downloadSound(sound, 0, null);
        assertTrue(adapter.isDownloading());

        // the first file is in (half the pack) and the second has failed
        SignedInStart.await(() -> sound.getProgress() == 50 && !sound.isDownloading());
        assertFalse(adapter.isDownloading());
    }
}

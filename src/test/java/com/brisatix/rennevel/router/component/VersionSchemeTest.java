package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.brisatix.rennevel.service.viewmodel.DownloadProgressDialog;
import com.brisatix.rennevel.service.viewmodel.VersionViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.sound.SoundSettingActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.weltanix.ui.widget.dialog.SUIDialog;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.notify.SignedInStart;
import dialog.AlertBuilder;
import popup.PopupManager;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * The version check scheme of VersionComponent (sqb://app/version), opened by the signed-in owner
 * through the router from the sound settings: the stand-in's latest release is newer than the app
 * (1.0.0), so the update is offered on the sound settings at once; then, as on home, the release
 * is downloaded, the install prompt asks, and 立即安装 opens Android's page that lets the app
 * install apps and, once they are allowed, the installer.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VersionSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;
    /** FileDownloader's service, which the update's download binds. */
    private FileDownloadService.SeparateProcessService downloads;

    private static Object check(FragmentActivity screen) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build(VersionComponent.APP_VERSION_SCHEME).navigate(screen, new ResponseListener<Object>() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }
        });
        SignedInStart.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void anUpdateIsOfferedWhileTheLatestReleaseIsNewer() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        downloads = SignedInStart.bind(FileDownloadService.SeparateProcessService.class);
        MainActivity main = SignedInStart.openMain();
        SoundSettingActivity sound = Screens.open(main, "/page/setting/sound", SoundSettingActivity.class);

        assertEquals(true, check(sound));
        SignedInStart.await(() -> showing() instanceof AlertBuilder);
        AlertBuilder update = (AlertBuilder) showing();
        assertSame(sound, update.getContext());
        assertEquals("发现新版本 6.9.0", update.tvTitle.getText().toString());
        SignedInStart.tap(update.btnCancel);

        // the release is downloaded and, its SHA-1 matching, the install prompt asks on this screen
        DownloadProgressDialog download = ViewModelProviders.of(sound).get(VersionViewModel.class).progressDialog;
        SignedInStart.await(() -> download.updateDialog != null && download.updateDialog.isResumed());
        SUIDialog prompt = download.updateDialog;
        assertEquals("升级提醒", prompt.topText.getText().toString());
        assertEquals("立即安装", prompt.buttons[1].getText().toString());
        // installs not allowed yet: 立即安装 opens Android's page that allows them; allowed, the user
        // comes back (Android answers RESULT_CANCELED) and the installer opens
        SignedInStart.tap(prompt.buttons[1]);
        Intent allow = shadowOf(sound).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        shadowOf(sound.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(sound).receiveResult(allow, Activity.RESULT_CANCELED, null);
        Intent installer = shadowOf(sound).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertTrue(installer.getType().endsWith("package-archive"));
    }

    private static Object showing() {
        return PopupManager.getInstance().showing.get("pop_page_app_version_component");
    }
}

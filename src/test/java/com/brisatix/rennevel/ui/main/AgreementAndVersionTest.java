package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.service.viewmodel.DownloadProgressDialog;
import com.brisatix.rennevel.service.viewmodel.VersionViewModel;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.weltanix.ui.widget.dialog.SUIDialog;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ServiceAgreementDialog;
import app.notify.SignedInStart;
import cart.SimpleTextWatcher;
import dialog.AlertBuilder;
import popup.PopupManager;
import server.BackendServerRunner;

/**
 * The home screen's prompts for a user who has signed in on this device before: the stand-in's
 * newer release is offered (in a window wider than 0 px; a touch on "later" closes it), the release
 * is downloaded from the stand-in and, its SHA-1 matching, the install prompt shows its title above
 * its buttons and a touch on 立即安装 opens Android's page that lets the app install apps, and
 * once they are allowed, hands the file to the installer; then its
 * unsigned service agreement is asked for; agreeing without ticking it is refused with the
 * dialog's hint, ticked it is signed, and the home screen opened again asks no more.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AgreementAndVersionTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;
    /** FileDownloader's service, which the update's download binds. */
    private FileDownloadService.SeparateProcessService downloads;

    @Test
    public void newerVersionIsOfferedAndAgreementSignedOnce() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        downloads = SignedInStart.bind(FileDownloadService.SeparateProcessService.class);
        Intent main = SignedInStart.signIn();
        // not the first login on this device: pending agreements are asked for, not signed silently
        AppPreferenceCache.setFirstLogin(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        SignedInStart.await(() -> showing() instanceof AlertBuilder);
        AlertBuilder update = (AlertBuilder) showing();
        assertEquals("发现新版本 6.9.0", update.tvTitle.getText().toString());
        assertTrue("0 px wide", update.getContentView().getWidth() > 0);
        SignedInStart.tap(update.btnCancel);
        assertFalse(update.isShowing());

        // later: the release is downloaded under a card that shows its words whole, its percentage
        // climbing, and its SHA-1 matches, so the install prompt asks: title, then buttons, and
        // 立即安装 opens the installer
        DownloadProgressDialog download = ViewModelProviders.of(home).get(VersionViewModel.class).progressDialog;
        List<String> percents = new ArrayList<>();
        download.tvProgress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                percents.add(s.toString());
            }
        });
        TextView words = download.tv_download_desc;
        assertEquals("正在努力下载中", words.getText().toString());
        assertTrue("cut", words.getWidth() >= words.getPaint().measureText("正在努力下载中"));
        SignedInStart.await(() -> download.updateDialog != null && download.updateDialog.isResumed());
        int last = 0;
        for (String percent : percents) {
            int value = Integer.parseInt(percent.replaceAll("[(%)]", ""));
            assertTrue(percents.toString(), value >= last && value <= 100);
            last = value;
        }
        SUIDialog prompt = download.updateDialog;
        assertEquals("升级提醒", prompt.topText.getText().toString());
        int[] title = new int[2], install = new int[2];
        prompt.topText.getLocationOnScreen(title);
        prompt.buttons[1].getLocationOnScreen(install);
        assertTrue("title below its buttons", title[1] + prompt.topText.getHeight() <= install[1]);
        assertEquals("立即安装", prompt.buttons[1].getText().toString());
        // the app may not install apps yet: 立即安装 opens Android's page that allows it; the user
        // allows it and comes back (Android answers RESULT_CANCELED), and the installer opens
        SignedInStart.tap(prompt.buttons[1]);
        Intent allow = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(home).receiveResult(allow, Activity.RESULT_CANCELED, null);
        Intent installer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(home.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        assertFalse(prompt.isAdded());

        SignedInStart.await(() -> showing() instanceof ServiceAgreementDialog);
        ServiceAgreementDialog agreement = (ServiceAgreementDialog) showing();
        RecyclerView rows = (RecyclerView) agreement.findView(com.beez.bayarlah.R.id.service_agreement_listview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 400);
        View row = rows.getChildAt(0);
        assertEquals("《Merchant service agreement》", ((TextView) row.findViewById(com.beez.bayarlah.R.id.tv_title)).getText().toString());
        agreement.findView(com.beez.bayarlah.R.id.main_protocol_agree).performClick();
        assertTrue(agreement.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(com.weltanix.ui.R.id.content);
        assertEquals(agreement.getContext().getString(com.brisatix.rennevel.R.string.hint_check_all_agreement), hint.getText().toString());

        row.findViewById(com.beez.bayarlah.R.id.iv_choose).performClick();
        agreement.findView(com.beez.bayarlah.R.id.main_protocol_agree).performClick();
        assertFalse(agreement.isShowing());
        SignedInStart.idleFor(1000);

        // the home screen again: the signed agreement is not asked for
        PopupManager.getInstance().dismiss();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        SignedInStart.await(() -> showing() instanceof AlertBuilder);
        ((AlertBuilder) showing()).btnCancel.performClick();
        SignedInStart.idleFor(2500);
        assertFalse(showing() instanceof ServiceAgreementDialog);
    }

    private static Object showing() {
        return PopupManager.getInstance().showing.get("pop_page_home");
    }
}

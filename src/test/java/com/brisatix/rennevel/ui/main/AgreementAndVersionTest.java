package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.cache.AppPreferenceCache;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ServiceAgreementDialog;
import app.notify.SignedInStart;
import dialog.AlertBuilder;
import popup.PopupManager;
import server.BackendServerRunner;

/**
 * The home screen's prompts for a user who has signed in on this device before: the stand-in's
 * newer release is offered (in a window wider than 0 px; a touch on "later" closes it), then its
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
        Robolectric.buildActivity(MainActivity.class, main).setup();

        SignedInStart.await(() -> showing() instanceof AlertBuilder);
        AlertBuilder update = (AlertBuilder) showing();
        assertEquals("发现新版本 6.9.0", update.tvTitle.getText().toString());
        assertTrue("0 px wide", update.getContentView().getWidth() > 0);
        SignedInStart.tap(update.btnCancel);
        assertFalse(update.isShowing());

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

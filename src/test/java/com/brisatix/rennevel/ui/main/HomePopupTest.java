/*
 * Puts two home pop-ups into the server's store: one whose display window ended an hour ago, and
 * one whose window runs from a minute ago to an hour ahead. After sign-in, a release offer
 * (AlertBuilder) may take the home slot first, so it is cancelled whenever it shows. The test then
 * waits for the pop-up, checks its title and body, and clicks the tv_right view. It opens home
 * again with the same intent and checks that after 2.5 s no AopDialog holds the home slot. Both
 * waits read the same PopupManager slot through showing().
 */
package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.brisatix.rennevel.ui.accountbook.TradeStart;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.AopDialog;
import app.notify.SignedInStart;
import dialog.AlertBuilder;
import popup.PopupManager;
import server.BackendServerRunner;

/**
 * The home screen's operation pop-up (MainBackgroundJobManager, AopDialogCase): of the stand-in's
 * two pop-ups the one online for the home page shows, with its text, after the release offer is
 * put off; a pop-up once shown is not shown again when home opens anew, and the one already
 * offline never shows.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomePopupTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;
    /** FileDownloader's service, which the release offer's download binds. */
    private FileDownloadService.SeparateProcessService downloads;

    @Test
    @SuppressWarnings("unchecked")
    public void theOnlinePopupShowsOnce() throws Exception {
        // Read once, so both windows are measured from the same instant.
        long now = System.currentTimeMillis();
        List<Map<String, Object>> popups = new ArrayList<>();
        // Online 7,200,000 ms (two hours) ago and offline 3,600,000 ms (one hour) ago, so its
        // window is already over.
        popups.add(popup("pc-old", "Last week's offer", now - 7200000L, now - 3600000L));
        // Online 60,000 ms ago and offline an hour from now, so the current time falls inside its
        // window.
        popups.add(popup("pc-spring", "Spring offer", now - 60000L, now + 3600000L));
        ((Map<String, Object>) TradeStart.field(TradeStart.store(), "properties")).put("popups", popups);

        // Kept in fields so the bound services stay referenced for the whole test.
        mqtt = SignedInStart.bind(MqttService.class);
        downloads = SignedInStart.bind(FileDownloadService.SeparateProcessService.class);
        Intent home = SignedInStart.signIn();
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // Either the release offer or the pop-up may reach the slot first, so either one ends the
        // wait.
        SignedInStart.await(() -> showing() instanceof AopDialog || showing() instanceof AlertBuilder);
        // Cancelling the offer frees the slot for the pop-up.
        if (showing() instanceof AlertBuilder) {
            ((AlertBuilder) showing()).btnCancel.performClick();
        }
        SignedInStart.await(() -> showing() instanceof AopDialog);
        AopDialog popup = (AopDialog) showing();
        // Both pop-ups have the same body text, so only the title shows which one was picked.
        assertEquals("Spring offer", ((TextView) popup.getDialog().findViewById(com.brisatix.app.R.id.tv_title)).getText().toString());
        assertEquals("Two refills free today", ((TextView) popup.getDialog().findViewById(com.brisatix.app.R.id.tv_content)).getText().toString());
        ((TextView) popup.getDialog().findViewById(com.brisatix.app.R.id.tv_right)).performClick();
        // Gives the click's queued work 500 ms of looper time before home is built again.
        SignedInStart.idleFor(500);

        // home again: the pop-up already shown is not shown anew
        PopupManager.getInstance().dismiss();
        // The same sign-in intent opens a new MainActivity.
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // Anything in the slot ends the wait. If it is the offer, it is cancelled, so the pop-up
        // would have its turn if it were going to show.
        SignedInStart.await(() -> showing() != null);
        if (showing() instanceof AlertBuilder) {
            ((AlertBuilder) showing()).btnCancel.performClick();
        }
        // 2,500 ms leaves room for any queued pop-up to reach the slot before the check.
        SignedInStart.idleFor(2500);
        assertFalse(showing() instanceof AopDialog);
    }

    /**
     * Only the id, title and window differ between the two pop-ups. field_code is the same key
     * that showing() reads, and the times are epoch milliseconds, like currentTimeMillis.
     */
    private static Map<String, Object> popup(String id, String title, long online, long offline) {
        Map<String, Object> p = new HashMap<>();
        p.put("type", 2);
        p.put("scene", 0);
        p.put("field_code", "pop_page_home");
        p.put("pcid", id);
        p.put("text_title", title);
        p.put("text_title_colour", "#333333");
        p.put("text_body", "Two refills free today");
        p.put("text_body_colour", "#666666");
        p.put("closable", 1);
        p.put("online_time", online);
        p.put("offline_time", offline);
        // The icon1 map carries the button text.
        Map<String, Object> ok = new HashMap<>();
        ok.put("icon_text", "OK");
        p.put("icon1", ok);
        return p;
    }

    /**
     * The slot is keyed by the same string given to the pop-ups as field_code.
     */
    private static Object showing() {
        return PopupManager.getInstance().showing.get("pop_page_home");
    }
}

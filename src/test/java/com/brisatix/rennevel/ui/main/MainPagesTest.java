package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The main screen's pages (MainFragmentAdapter): a page inserted before the others is shown with
 * its own fragment, and the page that stood there keeps its own.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainPagesTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void anInsertedPageShowsItsOwnFragment() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        SignedInStart.idleFor(1000);
        Fragment first = main.fragmentAdapter.fragments.get(0);
        Fragment page = new Fragment();

        main.fragmentAdapter.insertFragment(0, page);
        SignedInStart.await(page::isAdded);
        assertTrue(first.isAdded());
    }
}

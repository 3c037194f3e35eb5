/*
 * Turns on the compact account book switch on the service settings page and checks that the choice
 * is kept. The page is opened by route. The test waits for the switch row to show, clicks its
 * inner switch and finishes the activity. It then opens the page again and waits until the new
 * fragment shows the switch checked.
 */
package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.service.ServiceActivity;
import com.brisatix.rennevel.ui.setting.service.ServiceFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The service settings' compact account book switch: the owner sees it off, turns it on, and the
 * page opened again shows what the stand-in kept.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServiceSettingTest {

    private MqttService mqtt;

    @Test
    public void compactAccountBookSwitchIsKept() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ServiceFragment screen = open(main);
        // Waits for the row to become visible before reading its checked state.
        SignedInStart.await(() -> screen.wtrAccountBook.getVisibility() == View.VISIBLE);
        assertFalse(screen.wtrAccountBook.isChecked());

        // The click goes to mSwitch, the row's own switch, not to the row.
        screen.wtrAccountBook.mSwitch.performClick();
        // A full second of idling with the looper paused comes before the activity is finished.
        SignedInStart.idleFor(1000);
        screen.getActivity().finish();

        ServiceFragment again = open(main);
        // This is a second fragment instance, so a checked state here is not left over from the
        // first page's views.
        SignedInStart.await(() -> again.wtrAccountBook.isChecked());
    }

    private static ServiceFragment open(MainActivity main) throws InterruptedException {
        ServiceActivity activity = Screens.open(main, "/page/setting/service", ServiceActivity.class);
        return (ServiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }
}

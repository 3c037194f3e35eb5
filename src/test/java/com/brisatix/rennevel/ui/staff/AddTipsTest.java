/*
 * Signs in, opens the tips screen by its route from the main activity, taps its add button, and
 * checks that the add form is started and the tips activity is finishing. Robolectric's paused
 * looper mode holds posted main-thread work until the looper is idled.
 */
package com.brisatix.rennevel.ui.staff;

import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.staff.add.AddActivity;
import com.brisatix.rennevel.ui.staff.addtips.AddTipsActivity;
import com.brisatix.rennevel.ui.staff.addtips.AddTipsFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/** The tips page before an invite: its add button opens the invite form and closes the tips. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddTipsTest {

    /**
     * Holds the service bound before the main screen is opened.
     */
    private MqttService mqtt;

    @Test
    public void addOpensTheInviteForm() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        AddTipsActivity tips = Screens.open(main, "/page/cashier/add_tips", AddTipsActivity.class);
        // The page's views live on the fragment in contentFrame, so it is looked up there to reach
        // btnAdd.
        AddTipsFragment screen = (AddTipsFragment) tips.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        screen.btnAdd.performClick();
        // Screens.started is given the activity class that the click must have started.
        Screens.started(AddActivity.class);
        // isFinishing turns true once finish() is called, so this checks the tips screen closes
        // itself rather than staying under the form.
        assertTrue(tips.isFinishing());
    }
}

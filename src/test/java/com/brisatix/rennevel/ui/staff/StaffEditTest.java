package com.brisatix.rennevel.ui.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.staff.edit.EditActivity;
import com.brisatix.rennevel.ui.staff.edit.EditFragment;
import com.brisatix.util.rx.RxBus;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Editing a staff member from the list's edit link: an emptied name can't be saved, a store
 * chosen in the store picker is kept by the stand-in for the cashier, and the list shows the
 * saved name.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StaffEditTest {

    private MqttService mqtt;

    @Test
    public void aChangedStoreIsKept() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        StaffActivity list = Screens.open(main, StaffRoutes.CASHIER_PATH, StaffActivity.class);
        SignedInStart.await(() -> Screens.shows(list, "Cashier"));
        StaffFragment staff = (StaffFragment) list.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("s2", Screens.standIn("accounts", "u2", "storeId"));

        staff.rcvStaff.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        EditActivity edit = Screens.started(EditActivity.class);
        EditFragment form = (EditFragment) edit.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        form.staffName.setContent("");
        SignedInStart.idleFor(100);
        assertFalse(form.btnCommit.isEnabled());

        form.staffName.setContent("Cashier Wu");
        // The store picker (the account book's store screen) answers with the store chosen.
        RxBus.getDefault().post(new EventStoreChange(null, Collections.singletonList("s1"),
                Collections.singletonList("Demo Noodle House (Main St)"), "StaffEdit"));
        SignedInStart.idleFor(100);
        form.btnCommit.performClick();
        SignedInStart.await(edit::isFinishing);
        assertEquals("s1", Screens.standIn("accounts", "u2", "storeId"));
        assertEquals("Cashier Wu", Screens.standIn("accounts", "u2", "name"));
        // back on the list, the row shows the saved name
        SignedInStart.await(() -> Screens.shows(list, "Cashier Wu"));
    }
}

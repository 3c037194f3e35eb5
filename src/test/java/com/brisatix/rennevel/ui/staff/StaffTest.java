package com.brisatix.rennevel.ui.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;
import com.brisatix.rennevel.ui.staff.add.AddActivity;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.rennevel.ui.staff.add.AddFragment;
import com.brisatix.rennevel.ui.staff.invited.InvitedActivity;
import com.brisatix.util.rx.RxBus;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The owner's staff list (the stand-in's cashier is added staff) and a new invite, which the
 * stand-in keeps as pending activation; a malformed phone is refused with the stand-in's message.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StaffTest {

    private MqttService mqtt;

    @Test
    public void listShowsStaffAndAnInviteBecomesPending() throws Exception {
        // 28 staff more than the stand-in's cashier: 29, 20 a page
        for (int i = 10; i < 38; i++) {
            StoreSubSetTest.addCashier("c" + i, "Cashier " + i);
        }
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        StaffActivity list = Screens.open(main, StaffRoutes.CASHIER_PATH, StaffActivity.class);
        SignedInStart.await(() -> Screens.shows(list, "Cashier"));
        StaffFragment staff = (StaffFragment) list.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // the screen as shown: the rows are drawn in the pull-to-refresh layout
        View decor = list.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertSame(staff.srlContainer, staff.rcvStaff.getParent());
        assertTrue(staff.rcvStaff.getHeight() > 0 && staff.rcvStaff.getChildAt(0).isShown());
        // dragged past its 20th row, the list adds the second page (9) below the first and says it ended
        SignedInStart.await(() -> staff.adapter.getItems().size() == 20);
        StoreSubSetTest.scrollToEnd(staff.rcvStaff);
        SignedInStart.await(() -> staff.adapter.getItems().size() == 29);
        Set<String> names = new HashSet<>();
        for (Staff s : staff.adapter.getItems()) {
            names.add(s.getName());
        }
        assertEquals(29, names.size());
        StoreSubSetTest.scrollToEnd(staff.rcvStaff);
        SignedInStart.idleFor(300);
        assertEquals(29, staff.adapter.getItems().size());
        View end = StoreSubSetTest.row(staff.rcvStaff, 29);
        assertTrue(end.findViewById(R.id.load_more_footer_text).isShown());
        assertEquals("没有更多数据", ((TextView) end.findViewById(R.id.load_more_footer_text)).getText().toString());
        assertFalse(end.findViewById(R.id.load_more_footer_reload).isShown());

        staff.getToolbar().getTvRight().performClick();
        AddActivity add = Screens.started(AddActivity.class);
        AddFragment form = (AddFragment) add.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> !form.roleNames.isEmpty());
        form.staffName.setContent("");
        form.staffPhone.setContent("13900000009");
        form.staffRole.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        // The store picker (the account book's store screen) answers with the stores chosen.
        RxBus.getDefault().post(new EventStoreChange(null, Collections.singletonList("s1"),
                Collections.singletonList("Demo Noodle House (Main St)"), "StaffAdd"));
        SignedInStart.idleFor(100);
        // No name: the form can't be sent.
        assertFalse(form.btnCommit.isEnabled());

        form.staffName.setContent("Lina");
        form.staffPhone.setContent("1390000");
        SignedInStart.idleFor(100);
        form.btnCommit.performClick();
        SignedInStart.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(Screens.containsText(ShadowToast.getLatestToast().getView(), "手机号格式不正确"));

        form.staffPhone.setContent("13900000009");
        SignedInStart.idleFor(100);
        form.btnCommit.performClick();
        InvitedActivity invited = Screens.started(InvitedActivity.class);
        assertTrue(Screens.shows(invited, "Lina"));

        // The pending tab of the list shows the invite; the added tab doesn't.
        staff.tabLayout.getChildAt(1).performClick();
        SignedInStart.await(() -> Screens.shows(list, "Lina"));
        assertFalse(Screens.shows(list, "Cashier"));
        assertEquals(Arrays.asList("s1"), ((Staff) staff.adapter.getItems().get(0)).getStore_ids());
    }
}

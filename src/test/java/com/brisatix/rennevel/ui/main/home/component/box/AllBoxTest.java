package com.brisatix.rennevel.ui.main.home.component.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.ConsentedLogin;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.main.domain.model.BoxInfo;
import com.brisatix.rennevel.widget.adapter.SUIAdapter;
import com.brisatix.rennevel.ui.service.complaint.ComplaintActivity;

import java.util.List;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * All entry boxes (/home/box/all) of a signed-in cashier: the stand-in's boxes are listed in their
 * order; a box tapped opens its route when the cashier's permissions hold its code, and nothing
 * when they don't.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllBoxTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void listsTheBoxesAndOpensTheTappedOne() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the manifest's services; Robolectric doesn't: the home screen's IM binds Paho's.
        mqtt = SignedInStart.bind(MqttService.class);
        // the entry boxes are the home page of the users other than the owner: the cashier's
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ConsentedLogin.signIn("13800000002", "cashier123")).setup().get();
        shadowOf(app).clearNextStartedActivities();
        Router.getInstance().build("/home/box/all").navigate(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        AllBoxActivity all = Robolectric.buildActivity(AllBoxActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.rv);
        SignedInStart.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        List<?> boxes = ((SUIAdapter<?>) list.getAdapter()).getAllItems();
        assertEquals("Feedback", ((BoxInfo) boxes.get(0)).getName());
        assertEquals("Business report", ((BoxInfo) boxes.get(2)).getName());

        // the report is not among the cashier's permissions: refused, nothing opens
        list.getChildAt(2).performClick();
        SignedInStart.idleFor(1000);
        assertNull(shadowOf(app).getNextStartedActivity());

        list.getChildAt(0).performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
    }
}

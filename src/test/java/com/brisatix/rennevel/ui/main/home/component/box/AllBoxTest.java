package com.brisatix.rennevel.ui.main.home.component.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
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
 * All entry boxes (/home/box/all) of the signed-in owner: the stand-in's boxes are listed in their
 * order, and a box tapped opens its route.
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
        MainActivity main = SignedInStart.openMain();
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

        list.getChildAt(0).performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
    }
}

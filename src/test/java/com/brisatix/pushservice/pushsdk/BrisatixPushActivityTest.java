package com.brisatix.pushservice.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brisatix.rennevel.core.SchemeFilterActivity;
import com.brisatix.rennevel.ui.setting.sound.SoundSettingActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.PushManager;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A click on a push notification (BrisatixPushActivity, as the notification's content intent
 * starts it) opens the notice's link through the app's scheme filter: its page opens, marked as
 * coming from push.
 */
@RunWith(BackendServerRunner.class)
public class BrisatixPushActivityTest {

    @Test
    public void clickOpensTheNoticesPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.bind(MqttService.class);
        SignedInStart.bind(com.brisatix.pushservice.pushsdk.service.BrisatixMqttService.class);
        SignedInStart.bind(com.brisatix.rennevel.push.SoundNotificationService.class);
        SignedInStart.openMain();
        // the main screen starts the push client, which registers the app's notification callback
        SignedInStart.await(() -> PushManager.getPushManager() != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before
        }
        Robolectric.buildActivity(BrisatixPushActivity.class, new Intent(app, BrisatixPushActivity.class)
                .putExtra("openurl", "wosaishouqianba://setting/sound")
                .putExtra("push_message_id", "m-1")
                .putExtra("push_payload", "{}")).setup();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent filter = shadowOf(app).getNextStartedActivity();
        assertEquals(SchemeFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("PUSH", filter.getStringExtra("from"));

        Robolectric.buildActivity(SchemeFilterActivity.class, filter).setup();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SoundSettingActivity.class.getName(), page.getComponent().getClassName());
    }
}

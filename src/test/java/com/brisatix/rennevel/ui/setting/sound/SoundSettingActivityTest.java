package com.brisatix.rennevel.ui.setting.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.notification.SoundSettingNotificationActivity;
import com.brisatix.rennevel.ui.setting.sound.notification.SoundSettingNotificationFragment;

import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.rennevel.push.SoundNotificationService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import app.notify.PushManager;
import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The sound settings home (/page/setting/sound) shows the account's broadcast as not yet open (the
 * stand-in's policy for the demo owner), and its notification entry opens the notification-sound
 * settings, which list the permissions still to grant (notifications off, battery optimised).
 */
@RunWith(BackendServerRunner.class)
public class SoundSettingActivityTest {

    /** The services that the main screen binds, kept while bound (their handlers hold them weakly). */
    static Service[] bound;
    /** The sound settings' activity, as Android pauses and resumes it. */
    static ActivityController<SoundSettingActivity> controller;

    /** The sound settings home, opened by its route from the signed-in owner's main screen. */
    public static SoundSettingFragment openSoundSettings() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Paho's service for the IM client, the push service, and the voice service that the push
        // client binds while the broadcast is on
        bound = new Service[] {SignedInStart.bind(MqttService.class), SignedInStart.bind(BrisatixMqttService.class),
                SignedInStart.bind(SoundNotificationService.class)};
        MainActivity main = SignedInStart.openMain();
        // the main screen starts the push client (the voice service follows it)
        SignedInStart.await(() -> PushManager.getPushManager() != null);
        Router.getInstance().build("/page/setting/sound").navigation(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(SoundSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return (SoundSettingFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    @Test
    public void showsTheBroadcastStateAndOpensTheNotificationSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("Xiaomi");
        SoundSettingFragment screen = openSoundSettings();

        // a new account has no broadcast yet: the entry offers to open it
        SignedInStart.await(() -> Boolean.FALSE.equals(screen.soundSettingViewModel.getSoundEnabled().getValue()));
        assertEquals(app.getString(R.string.notification_setting_open), screen.soundBroadcast.getRightText());

        // the user has turned the app's notifications off in the system settings
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        screen.soundNotification.performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SoundSettingNotificationActivity.class.getName(), next.getComponent().getClassName());
        SoundSettingNotificationActivity notification = Robolectric.buildActivity(SoundSettingNotificationActivity.class, next).setup().get();
        SoundSettingNotificationFragment settings = (SoundSettingNotificationFragment) notification.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.idleFor(200);
        // the two permissions to grant: system notifications and running in the background
        assertEquals(2, settings.adapter.getItemCount());

        // back on the sound settings, twice: each permission row once
        for (int i = 0; i < 2; i++) {
            controller.pause().resume();
        }
        assertEquals(2, screen.permissionAdapter.getItemCount());

        // on MIUI, 查看解决方案 (under 更多优化) opens MIUI's help page
        SignedInStart.tap(screen.moreOptimize);
        SignedInStart.idleFor(100);
        // a drag brings the link into the page's view
        screen.checkSolution.requestRectangleOnScreen(new Rect(0, 0, screen.checkSolution.getWidth(), screen.checkSolution.getHeight()), true);
        SignedInStart.idleFor(100);
        SignedInStart.tap(screen.checkSolution);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").startsWith(H5URL.miVoiceHelpUrl));
    }
}

package com.brisatix.rennevel.ui.setting.sound.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.SoundSettingCache;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.service.push.model.AudioPolicy;

import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.rennevel.push.SoundNotificationService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.PushManager;
import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;
import setting.sound.SoundRepository;
import voice.settings.VoiceSettings;

/**
 * The voice broadcast settings (/page/setting/sound/broadcast): the master switch shows the
 * account's policy from the stand-in (none yet: off); switched on, the stand-in keeps policy 2
 * (with the amount), the app's policy is AMOUNT and the details show; off again, policy 0 and CLOSE.
 */
@RunWith(BackendServerRunner.class)
public class SoundSettingBroadcastTest {

    @Test
    public void masterSwitchTurnsTheBroadcastOffAndOn() throws Exception {
        // Paho's service, bound (and kept) as Android would for the IM client of the main screen
        MqttService paho = SignedInStart.bind(MqttService.class);
        BrisatixMqttService push = SignedInStart.bind(BrisatixMqttService.class);
        // the voice service that the push client binds while the broadcast is on
        SoundNotificationService voice = SignedInStart.bind(SoundNotificationService.class);
        MainActivity main = SignedInStart.openMain();
        // the main screen starts the push client (the voice service follows it)
        SignedInStart.await(() -> PushManager.getPushManager() != null);
        Router.getInstance().build("/page/setting/sound/broadcast").navigation(main);
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SoundSettingBroadcastActivity activity = Robolectric.buildActivity(SoundSettingBroadcastActivity.class, intent).setup().get();
        SoundSettingBroadcastFragment screen = (SoundSettingBroadcastFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // a new account has no broadcast yet: the switch is off and the details hidden
        SignedInStart.await(() -> Boolean.FALSE.equals(screen.viewModel.getSilent().getValue()));
        assertFalse(screen.checkSoundSwitch.isChecked());
        assertEquals(View.GONE, screen.llSoundSetDetail.getVisibility());

        screen.checkSoundSwitch.mSwitch.performClick();
        SignedInStart.await(() -> screen.llSoundSetDetail.getVisibility() == View.VISIBLE);
        assertEquals(AudioPolicy.AMOUNT, VoiceSettings.getAudioPolicy());
        assertTrue(screen.ratioAmount.isChecked());
        assertEquals(true, SoundSettingCache.getSoundSwitch());
        assertEquals("2", SoundRepository.getInstance().getUserSettings().blockingFirst().getPush_sound());
        // the broadcast on binds the voice service, which shows its foreground notice
        SignedInStart.await(() -> shadowOf(voice).getLastForegroundNotification() != null);
        Object bound = PushManager.getSoundPlayer();

        screen.checkSoundSwitch.mSwitch.performClick();
        SignedInStart.await(() -> screen.llSoundSetDetail.getVisibility() == View.GONE);
        assertEquals(AudioPolicy.CLOSE, VoiceSettings.getAudioPolicy());
        assertEquals(false, SoundSettingCache.getSoundSwitch());
        assertEquals("0", SoundRepository.getInstance().getUserSettings().blockingFirst().getPush_sound());
        // off, the voice service is let go
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(bound));
    }
}

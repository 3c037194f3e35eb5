package com.brisatix.rennevel.ui.setting.sound.dialet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundFingerView;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Recording one's own voice (/page/setting/sound/dialect/record/sound): a finger lifted from the
 * record button after the countdown, while the start beep still sounds, leaves the button idle;
 * the end of the beep starts no recording.
 */
@RunWith(BackendServerRunner.class)
public class RecordPersonSoundReleaseTest {

    @Test
    public void liftingTheFingerDuringTheStartBeepStartsNoRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the microphone hands in silence at the pace of 16 kHz 16-bit mono; each sound the screen plays lasts 200 ms
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(1, size / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));

        RecordPersonSoundFragment screen = RecordPersonSoundTest.openRecorder(main);

        RecordPersonSoundFingerView button = screen.vRecordSound;
        long now = SystemClock.uptimeMillis();
        button.preRecordIcon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // the countdown (four steps of 700 ms) ends and the beep is asked for; the looper's clock stays, so the beep still sounds
        for (int i = 0; i < 100 && !(button.countdownDisposable != null && button.countdownDisposable.isDisposed()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecordPersonSoundFingerView.STATE_COUNTDOWN, button.state);
        now = SystemClock.uptimeMillis();
        button.preRecordIcon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(RecordPersonSoundFingerView.STATE_IDLE, button.state);

        // the beep's end, and the progress's first step after it
        for (int i = 0; i < 20; i++) {
            SignedInStart.idleFor(100);
        }
        assertEquals(RecordPersonSoundFingerView.STATE_IDLE, button.state);
        assertEquals(View.VISIBLE, button.preRecordIcon.getVisibility());
    }
}

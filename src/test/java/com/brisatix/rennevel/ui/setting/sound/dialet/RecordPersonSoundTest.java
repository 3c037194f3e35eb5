package com.brisatix.rennevel.ui.setting.sound.dialet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSoundTips.RecordPersonSoundTipsActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;
import setting.sound.SoundRepository;

/**
 * Recording one's own voice (/page/setting/sound/dialect/record/tips, then record/sound): the first
 * sentence recorded through the microphone (Robolectric's AudioRecord) creates the voice at the
 * stand-in; leaving offers to save it, an empty name is refused with the screen's message, and the
 * name given is what the stand-in lists beside the voice recorded before.
 */
@RunWith(BackendServerRunner.class)
public class RecordPersonSoundTest {

    @Test
    public void aRecordedVoiceIsSavedUnderTheNameGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the microphone hands in a square wave at the pace of 16 kHz 16-bit mono; each sound the screen plays lasts 200 ms
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) ((i / 40) % 2 == 0 ? 0x40 : -0x40);
                }
                try {
                    Thread.sleep(Math.max(1, size / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // a voice recorded before, through the app's own call
        SoundRepository.getInstance().addVoice(new PersonSound().setPackage_name("店长的声音")).blockingFirst();

        RecordPersonSoundFragment screen = openRecorder(main);

        long now = SystemClock.uptimeMillis();
        screen.vRecordSound.preRecordIcon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        SignedInStart.await(() -> screen.voiceId != -1);
        assertEquals(Arrays.asList("店长的声音", "我的好声音2"), names());

        // leaving offers to save; the confirm button closes the dialog before the name is checked
        screen.getToolbar().getImgBack().performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edt_name);
        assertEquals("我的好声音2", name.getText().toString());
        name.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_bottom_confirm).performClick();
        SignedInStart.await(() -> "语音包名为空".equals(toast()));

        screen.getToolbar().getImgBack().performClick();
        name.setText("收银台的声音");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_bottom_confirm).performClick();
        assertTrue(screen.getActivity().isFinishing());
        SignedInStart.await(() -> Arrays.asList("店长的声音", "收银台的声音").equals(names()));
    }

    /** The recording screen, opened from its tips page and past its notice, on its first sentence. */
    static RecordPersonSoundFragment openRecorder(MainActivity main) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/page/setting/sound/dialect/record/tips").withInt("person_sound_size", 1).navigation(main);
        RecordPersonSoundTipsActivity tips = Robolectric.buildActivity(RecordPersonSoundTipsActivity.class, next(app)).setup().get();
        tips.findViewById(R.id.btn_start_record).performClick();
        RecordPersonSoundActivity record = Robolectric.buildActivity(RecordPersonSoundActivity.class, next(app)).setup().get();
        RecordPersonSoundFragment screen = (RecordPersonSoundFragment) record.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        SignedInStart.await(() -> screen.tvPage.getText().toString().startsWith("1/"));
        return screen;
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (PersonSound sound : SoundRepository.getInstance().getVoices().blockingFirst()) {
            names.add(sound.getPackage_name());
        }
        return names;
    }

    private static Intent next(Application app) throws InterruptedException {
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}

/*
 * Adds a voice with two recorded sentences and opens its update screen for a result. The test
 * checks the sentence list: the first row has no recording and is marked for update, while the
 * next two are recorded. It then renames the voice through the title dialog, first with an empty
 * name, which is refused with a toast, and then with a real one. Finally it checks the result code
 * and reads the voice back to confirm the name changed and the files did not.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound.UpdatePersonSoundActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound.UpdatePersonSoundFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;
import setting.sound.SoundRepository;

/**
 * Updating one's own voice (/page/setting/sound/dialect/update/sound, as the voice's detail dialog
 * opens it): the sentences lists each built-in sentence, those not yet recorded marked; renaming
 * refuses an empty name with the screen's message, and the new name is kept at the stand-in.
 */
@RunWith(BackendServerRunner.class)
public class UpdatePersonSoundTest {

    @Test
    public void theSentencesAreListedAndTheVoiceIsRenamed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // a voice recorded before with two sentences ("one" and "two"), through the app's own call
        Map<String, String> files = new LinkedHashMap<>();
        files.put("one", "http://localhost/voice/one.wav");
        files.put("two", "http://localhost/voice/two.wav");
        // blockingFirst waits for the created voice, and its id is what the update screen is given
        // to load.
        long id = SoundRepository.getInstance().addVoice(new PersonSound().setPackage_name("店长的声音").setVoice_file(files))
                .blockingFirst().getVoice_id();

        // The request code is 20003, and the screen answers with result code 10002, which is
        // checked at the end.
        Router.getInstance().build("/page/setting/sound/dialect/update/sound").putString("person_sound_id", id)
                .navigateForResult(main, 20003);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        UpdatePersonSoundActivity activity = Robolectric.buildActivity(UpdatePersonSoundActivity.class, intent).setup().get();
        UpdatePersonSoundFragment screen = (UpdatePersonSoundFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        RecyclerView list = screen.binding.rv;
        // More than two rows means the list has the unrecorded sentence as well as the two
        // recorded ones.
        SignedInStart.await(() -> screen.personSound != null && list.getChildCount() > 2);
        // "zero" not recorded yet: marked for update; "one" and "two" recorded
        assertEquals("0", text(list.getChildAt(0), R.id.tv_sound_name));
        // Only the unrecorded row shows its update mark; the recorded rows hide it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_update).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_update).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_update).getVisibility());

        // the title renames: an empty name is refused
        screen.getToolbar().getTvTitle().performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edt_name);
        assertEquals("店长的声音", name.getText().toString());
        name.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_bottom_confirm).performClick();
        // A toast id of 0 matches the first TextView in the toast's own view, whatever its id.
        SignedInStart.await(() -> ShadowToast.getLatestToast() != null
                && "语音包名为空".equals(text(ShadowToast.getLatestToast().getView(), 0)));

        // The title is not tapped again: after the refusal the same dialog is still the latest
        // one, and its EditText is reused.
        name.setText("收银台的声音");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_bottom_confirm).performClick();
        SignedInStart.await(activity::isFinishing);
        // This is the result that the update screen sets for the navigateForResult request above.
        assertEquals(10002, shadowOf(activity).getResultCode());
        PersonSound kept = SoundRepository.getInstance().getVoiceById(id).blockingFirst();
        assertEquals("收银台的声音", kept.getPackage_name());
        // Map.equals ignores order, so this shows the rename left both sentence files unchanged.
        assertEquals(files, kept.getVoice_file());
    }

    /** The text of the view of that id (0: the first text) within a view. */
    private static String text(View view, int id) {
        // Searches depth-first and returns the first match: a TextView with that id, or any
        // TextView when id is 0.
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            return ((TextView) view).getText().toString();
        }
        // For a view that is not a ViewGroup the loop ends at once, so a non-matching leaf gives
        // null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String text = text(((android.view.ViewGroup) view).getChildAt(i), id);
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}

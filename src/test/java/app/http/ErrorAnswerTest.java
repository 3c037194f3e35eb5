package app.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.service.complaint.ComplaintActivity;
import com.brisatix.rennevel.ui.service.complaint.ComplaintFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * A repository call (ComplaintRepository.saveFeedback, sent when the feedback screen commits) whose
 * answer carries an error code in its envelope ("token invalid": the stand-in has ended the
 * owner's session) reaches the screen as the program's own "device logged out" dialog, not the
 * server's text.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ErrorAnswerTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void anEndedSessionShowsTheProgramsLogoutDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        ComplaintFragment screen = openFeedbackEditor();

        // the owner's sessions end on the stand-in (another device signed in)
        Object store = TradeStart.store();
        ((Map<?, ?>) store.getClass().getField("sessions").get(store)).clear();
        commit(screen);

        // LogoutDeviceDialog wraps an SUIDialog: the dialog shown is the latest one with its text
        String message = app.getString(R.string.logout_device_invalid);
        SignedInStart.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing()
                    && TradeStart.texts(shown.getWindow().getDecorView()).contains(message);
        });
        String shown = String.join("|", TradeStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(shown, shown.contains(app.getString(R.string.logout_device)));
        assertFalse(shown, shown.contains("token"));
    }

    /** Signs in, opens the feedback editor from home through the router and returns its screen. */
    static ComplaintFragment openFeedbackEditor() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = SignedInStart.openMain();
        shadowOf(app).clearNextStartedActivities();
        Router.getInstance().build("/page/feedback/editor").navigate(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ComplaintActivity editor = Robolectric.buildActivity(ComplaintActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ComplaintFragment) editor.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    static void commit(ComplaintFragment screen) {
        screen.binding.edtComplaintText.setText("The receipt printer stops after ten orders");
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.btnComplaintCommit.performClick();
    }
}

package app.http;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.service.complaint.ComplaintFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A repository call (ComplaintRepository.saveFeedback, sent when the feedback screen commits) whose
 * connection is dropped reaches the screen as the program's own network message
 * (ErrorMessageParser), shown in its toast.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DroppedConnectionTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void aDroppedConnectionShowsTheProgramsNetworkMessage() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        ComplaintFragment screen = ErrorAnswerTest.openFeedbackEditor();
        Object server = TradeStart.server();
        int port = (int) server.getClass().getMethod("getPort").invoke(server);
        server.getClass().getMethod("stop").invoke(server);
        try {
            ErrorAnswerTest.commit(screen);
            SignedInStart.await(() -> ShadowToast.getLatestToast() != null);
            Toast toast = ShadowToast.getLatestToast();
            assertEquals("网络连接异常，请检查您的手机网络", String.join("", TradeStart.texts(toast.getView())));
        } finally {
            server.getClass().getMethod("start", int.class).invoke(server, port);
        }
    }
}

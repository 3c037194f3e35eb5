package app.monitor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brisatix.rennevel.ui.main.SoundDiagnosisClickListener;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.main.MainBackgroundJobManager;
import com.brisatix.rennevel.ui.setting.sound.diagnosis.AldaFenActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;

import app.notify.SignedInStart;

/**
 * The woven SingleClickAspect on a @SingleClick handler of the home screen: the sound broadcast
 * dialog's "optimise" button (SoundDiagnosisClickListener, of the home's MainBackgroundJobManager) opens
 * the sound diagnosis. A second tap within 500 ms is dropped; a tap after the interval runs again.
 */
@RunWith(server.BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SingleClickAspectTest {

    @Test
    public void aDoubleTapWithinTheIntervalRunsTheHandlerOnce() throws Exception {
        MqttService mqtt = SignedInStart.bind(MqttService.class);
        MainActivity home = SignedInStart.openMain();
        Field field = home.getPresenter().getClass().getDeclaredField("manager");
        field.setAccessible(true);
        View optimise = new View(home);
        optimise.setOnClickListener(new SoundDiagnosisClickListener((MainBackgroundJobManager) field.get(home.getPresenter())));
        SignedInStart.idleFor(600);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that the home screen opened by itself
        }

        optimise.performClick();
        SignedInStart.idleFor(200);
        optimise.performClick();
        SignedInStart.idleFor(200);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AldaFenActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());

        SignedInStart.idleFor(200);
        optimise.performClick();
        SignedInStart.idleFor(200);
        assertEquals(AldaFenActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

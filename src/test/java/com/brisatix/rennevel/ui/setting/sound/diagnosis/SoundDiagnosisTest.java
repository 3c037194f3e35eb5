package com.brisatix.rennevel.ui.setting.sound.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.SoundSettingActivityTest;
import com.brisatix.rennevel.ui.setting.sound.SoundSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Diagnosing sound delivery (the sound settings' diagnosis entry, /page/setting/sound/diagnosis): a
 * phone not yet optimised shows the risk and the optimise button; the diagnosis needs the app's
 * accessibility service, so while it is off the button opens the system's accessibility settings.
 */
@RunWith(BackendServerRunner.class)
public class SoundDiagnosisTest {

    @Test
    public void withoutTheAccessibilityServiceTheOptimiseButtonAsksForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoundSettingFragment home = SoundSettingActivityTest.openSoundSettings();
        // 更多优化 unfolds the permission still to grant (running in the background) and the solution link
        SignedInStart.idleFor(200);
        assertEquals(View.GONE, home.llMoreOptimize.getVisibility());
        SignedInStart.tap(home.moreOptimize);
        SignedInStart.idleFor(100);
        assertTrue(home.rvPermission.getChildCount() > 0 && home.rvPermission.getChildAt(0).isShown());
        assertTrue(home.checkSolution.isShown());
        home.soundDiagnosis.performClick();

        Intent intent = next(app);
        assertEquals(AldaFenActivity.class.getName(), intent.getComponent().getClassName());
        AldaFenActivity activity = Robolectric.buildActivity(AldaFenActivity.class, intent).setup().get();
        SoundDiagnosisFragment screen = (SoundDiagnosisFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals(app.getString(R.string.voice_diagnosis_risk), screen.tvLabel.getText().toString());
        assertEquals(app.getString(R.string.voice_diagnosis_optimize), screen.tvOptimize.getText().toString());
        assertEquals(View.GONE, screen.tvUnableReceive.getVisibility());

        screen.tvOptimize.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(app).getAction());
        assertEquals(app.getString(R.string.voice_diagnosis_risk), screen.tvLabel.getText().toString());
    }

    private static Intent next(Application app) throws InterruptedException {
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}

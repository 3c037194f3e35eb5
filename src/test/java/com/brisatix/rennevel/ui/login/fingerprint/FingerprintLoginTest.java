package com.brisatix.rennevel.ui.login.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import org.robolectric.shadow.api.Shadow;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFingerprintFragment;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import org.eclipse.paho.android.service.MqttService;

import app.biometric.BiometricManager;
import app.fingerprint2.FingerprintHelper;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Fingerprint login: the signed-in owner turns it on as the fingerprint setting's switch does,
 * with an accepted finger (the stand-in hands out the cipher);
 * the next login screen swaps itself for the fingerprint screen; a finger that isn't enrolled gets
 * the screen's failure message, and an accepted finger then signs in.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FingerprintLoginTest {
    private MqttService mqtt;

    @Test
    public void enabledFingerprintSignsIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(2);
        // the start task (ShortSnapStartTask3) read the sensor before the test could enroll
        // fingers in Robolectric's shadow: it reads it again, as on a device with fingers enrolled
        FingerprintHelper.instance = null;
        BiometricManager.getInstance().init(app, BiometricManager.getInstance().getCallback());

        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // the setting's switch turned on (its page, /page/authorizations/setting, draws with the
        // first commit's blanked colour string and can't open here): the same call
        BiometricManager.getInstance().recognize(main, RecognitionType.TOUCH, result -> { }, true);
        SignedInStart.idleFor(200);
        finger.authenticationSucceeds();
        SignedInStart.await(() -> BiometricManager.getInstance().isEnabled2(RecognitionType.TOUCH));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SignedInStart.await(() -> login.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof LoginFingerprintFragment);
        SignedInStart.idleFor(200);
        // a finger that isn't the owner's: the screen says so, and the next one is read
        finger.authenticationFails();
        SignedInStart.idleFor(200);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(com.brisatix.biometrics.R.id.fingerprint_tip);
        assertEquals("Fingerprint not recognised, try again", tip.getText().toString());
        assertNull(shadowOf(app).peekNextStartedActivity());
        finger.authenticationSucceeds();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(BiometricManager.getInstance().isEnabled2(RecognitionType.TOUCH));
    }
}

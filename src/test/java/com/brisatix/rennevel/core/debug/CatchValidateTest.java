package com.brisatix.rennevel.core.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.config4.EnvConfig;
import app.http.HttpClientManager;
import app.notify.SignedInStart;
import diagnostics.DiagnosticSwitches;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.BackendServerRunner;

/**
 * The debug page's request capture: a check code that the stand-in did not issue leaves it off; an
 * issued one switches capture on (its time kept) and the HTTP client's body logging with it.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CatchValidateTest {

    private MqttService mqtt;

    /** Taps verify with the code; the check runs at once (on this thread) and its answer lands on the main looper. */
    static void verify(DebugFragment debug, String code) {
        debug.etCheckCode.setText(code);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            debug.btnVerify.performClick();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestCaptureStartsOnlyWithACodeThatTheStandInIssued() throws InterruptedException {
        // the check's host, fixed in the code, goes to the stand-in as the setting points it
        System.setProperty(EnvConfig.HOSTS_PROPERTY, "sms-api.test.payments.example");
        mqtt = SignedInStart.bind(MqttService.class);
        DebugFragment debug = DebugPageTest.openDebugPage();
        HttpClientManager.setLogEnabled(false);

        verify(debug, "CAP-0000");
        assertFalse(DiagnosticSwitches.getInstance().isCatchingSet());
        assertFalse(HttpClientManager.logEnabled);

        verify(debug, "CAP-7315");
        assertTrue(DiagnosticSwitches.getInstance().isCatchingSet());
        assertTrue(DiagnosticSwitches.getInstance().hasCatchingTime());
        assertTrue(HttpClientManager.logEnabled);
    }
}

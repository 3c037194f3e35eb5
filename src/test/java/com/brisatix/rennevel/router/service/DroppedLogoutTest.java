package com.brisatix.rennevel.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import app.usecase.LogoutUseCase;
import router.Router;
import server.BackendServerRunner;

/**
 * The ARouter service /service/logout (LogoutImpl) called by the signed-in demo owner while the
 * stand-in cannot be reached, so the logout call fails: the program opens the login screen all
 * the same, and its logout is no longer running.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DroppedLogoutTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void logoutWithoutTheServerStillOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own screens
        }
        Object server = TradeStart.server();
        int port = (int) server.getClass().getMethod("getPort").invoke(server);
        server.getClass().getMethod("stop").invoke(server);
        try {
            Router.getInstance().build("/service/logout").navigate(main);
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                SignedInStart.idleFor(100);
                next = shadowOf(app).getNextStartedActivity();
            }
            assertTrue("no screen opened; logout running: " + LogoutUseCase.logoutInProgress.get(), next != null);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            SignedInStart.await(() -> !LogoutUseCase.logoutInProgress.get());
        } finally {
            server.getClass().getMethod("start", int.class).invoke(server, port);
        }
    }
}

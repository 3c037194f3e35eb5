package com.brisatix.rennevel.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.notify.SignedInStart;
import app.usecase.LogoutUseCase;
import router.Router;
import server.BackendServerRunner;

/**
 * The ARouter service /service/logout (LogoutImpl), called by the signed-in demo owner from the
 * main screen: the stand-in ends the session, the program opens the login screen and drops its
 * token as it does (within a second); then the login interceptor sends the signed-out user who
 * asks for the home page to the login screen instead, which shows the last account and sends no
 * login (no 账号或密码错误) until 登录 is tapped.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogoutRouteTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;


    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            SignedInStart.idleFor(100);
            found = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("no screen opened; logged in: " + UserSessionCache.getInstance().isLoggedIn()
                + ", logout running: " + LogoutUseCase.logoutInProgress.get(), found != null);
        return found;
    }

    @Test
    public void logoutServiceEndsTheSessionAndLoginGuardsTheHomePage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        assertTrue(UserSessionCache.getInstance().isLoggedIn());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own screens
        }

        Router.getInstance().build("/service/logout").navigate(main);
        assertEquals(LoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        // the login route of a logout (logout=true): its interceptor drops the session as login opens
        for (int i = 0; i < 10 && UserSessionCache.getInstance().isLoggedIn(); i++) {
            SignedInStart.idleFor(100);
        }
        assertFalse(UserSessionCache.getInstance().isLoggedIn());

        Router.getInstance().build("/page/home").navigate(app);
        Intent next = nextStarted(app);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSessionCache.getInstance().isLoggedIn());

        // the login screen after the logout keeps the last account and sends no login until 登录 is tapped
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.idleFor(2000);
        assertEquals("13800000001", screen.wivPhone.getText().toString().replace(" ", ""));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(UserSessionCache.getInstance().isLoggedIn());
        screen.etPassword.setText("owner123");
        SignedInStart.tap(screen.btnLogin);
        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }
}

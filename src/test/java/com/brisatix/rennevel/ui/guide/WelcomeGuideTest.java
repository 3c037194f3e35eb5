package com.brisatix.rennevel.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.ConsentedLogin;
import com.brisatix.rennevel.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The first-run guide (/page/guide) of a user without a session: the first commit gives it no
 * pages, so no dots show and the jump button is there at once; it leads to the login and the guide
 * closes once the login has opened.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeGuideTest {

    @Test
    public void jumpGoesToTheLoginWithoutASession() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = ConsentedLogin.openLogin();
        Router.getInstance().build("/page/guide").navigate(login);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, guide.findViewById(R.id.ll_indicator_group).getVisibility());
        View jump = guide.findViewById(R.id.tv_jump);
        assertEquals(View.VISIBLE, jump.getVisibility());

        jump.performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        SignedInStart.await(guide::isFinishing);
        assertTrue(guide.isFinishing());
    }
}

package com.brisatix.rennevel.ui.login.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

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
 * The preview before login (/page/login/preview): full screen over its video player; without a
 * carrier one-tap login on the device, its account button opens the login screen for another
 * account.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginPreviewTest {

    @Test
    public void accountButtonOpensTheLogin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = ConsentedLogin.openLogin();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Router.getInstance().build("/page/login/preview").navigate(login);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        LoginPreviewActivity preview = Robolectric.buildActivity(LoginPreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        preview.findViewById(R.id.login_account).performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("login_other", false));
    }
}

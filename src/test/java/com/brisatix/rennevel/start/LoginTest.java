package com.brisatix.rennevel.start;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;

import app.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import com.brisatix.route.RouteInitProvider;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password login on the login screen against the stand-in server.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    private LoginFragment screen;

    @Before
    public void openLogin() {
        // Android creates the manifest's content providers (the router's) at the start.
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        AppPreferenceCache.setUserPrivacyAgreed(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private void logIn(String phone, String password) {
        screen.wivPhone.getInput().setText(phone);
        screen.etPassword.setText(password);
        // The login button drops clicks within 500 ms of the clock's start (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.btnLogin.performClick();
        // The request runs on a real background thread: wait (up to 10 s) for its answer on the
        // main thread, a toast or the next screen.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightPairOpensHome() {
        logIn("13800000001", "owner123");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        logIn("13800000001", "wrong-password");
        // The app's toasts show their text in their own view (ToastManager's layout_toast).
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.weltanix.ui.R.id.content);
        assertEquals("账号或密码错误", message.getText().toString());
        // Android measures a toast's window wrap_content both ways: at most the screen's width.
        ShadowToast.getLatestToast().getView().measure(View.MeasureSpec.makeMeasureSpec(
                screen.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(message.getMeasuredWidth() >= message.getPaint().measureText("账号或密码错误"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void passwordShorterThanSixIsRefusedBeforeAnyRequest() {
        UserSession.reset();
        screen.wivPhone.getInput().setText("13800000001");
        EditText password = screen.etPassword;
        password.setText("owner");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.btnLogin.isEnabled());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // performLogin hands the password to the session before it sends the login request.
        assertNull(UserSession.getInstance().getPassword());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

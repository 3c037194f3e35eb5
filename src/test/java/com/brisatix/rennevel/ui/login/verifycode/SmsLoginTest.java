package com.brisatix.rennevel.ui.login.verifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.ConsentedLogin;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;
import com.brisatix.verification.VerifyManager;
import com.brisatix.verification.WebVerifyView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Login with an SMS code from the login screen: its SMS mode's button runs the send step (flow 130:
 * the no-trace check, then the stand-in sends the code) and opens the code screen
 * (/page/verify/code/input); a wrong code shows the server's message and clears the boxes, the
 * code of the SMS signs in and opens home.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmsLoginTest {

    @Test
    public void wrongCodeIsRefusedThenTheSmsCodeLogsIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = ConsentedLogin.openLogin();
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        form.tvSms.performClick();
        form.wivPhone.getInput().setText("13800000001");
        // The login button drops clicks within 500 ms of the clock's start (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.clearProperty("rennevel.sms.13800000001");
        form.btnLogin.performClick();
        // the no-trace check's web page answers through its script interface, as its script does when passed
        SignedInStart.await(() -> VerifyManager.getInstance().verifyView != null);
        WebVerifyView check = (WebVerifyView) VerifyManager.getInstance().verifyView;
        ((WebVerifyView.JsBridge) shadowOf(check.webView).getJavascriptInterface("nvcInterface")).onVerifyData("{\"sessionId\":\"s1\"}");
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        LoginVerifyCodeActivity screen = Robolectric.buildActivity(LoginVerifyCodeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String sms = System.getProperty("rennevel.sms.13800000001");
        WGridPasswordView code = screen.findViewById(R.id.grid_password);
        TextView error = screen.findViewById(R.id.tv_error_tip);

        String wrong = sms.equals("000000") ? "111111" : "000000";
        SignedInStart.idleFor(500);
        code.setText(wrong);
        SignedInStart.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误或已过期", error.getText().toString());
        assertEquals("", code.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        code.setText(sms);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

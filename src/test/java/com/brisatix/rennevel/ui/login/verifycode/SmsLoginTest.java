package com.brisatix.rennevel.ui.login.verifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.ConsentedLogin;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * Login with an SMS code on the code screen (/page/verify/code/input, as the login screen opens
 * it): the code is sent to the phone by the stand-in; a wrong code shows the server's message and
 * clears the boxes, the code of the SMS signs in and opens home.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmsLoginTest {

    @Test
    public void wrongCodeIsRefusedThenTheSmsCodeLogsIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = ConsentedLogin.openLogin();
        // the login screen's send step (flow 130, after the no-trace check) asks the stand-in for the code
        System.clearProperty("rennevel.sms.13800000001");
        String sendId = send("13800000001");
        Router.getInstance().build("/page/verify/code/input").withString("account", "13800000001")
                .withString("type", "tel").withString("bizType", "smsLogin").withString("sendId", sendId)
                .withBoolean("noTraceVerify", true).navigate(login);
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

    private static String send(String cellphone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rennevel.server") + "/v6/appUser/sendAuthCodeChooseRisk").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("identifier=" + cellphone + "&scene=auth_login").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("data").get("sendId").getAsString();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

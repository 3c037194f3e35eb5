package com.brisatix.rennevel.ui.login.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.ConsentedLogin;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;
import server.BackendStore;

/**
 * A login that waits for the account's master terminal (/page/login/authorize, opened from the
 * login screen for result): the screen shows the login's QR code and polls it; the master
 * terminal, signed in to the same account, refuses (the screen says so) or confirms (the login
 * goes on to home).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PelmeNixTest {
    private String qrCode;

    @Test
    public void refusedThenConfirmedOnTheMasterTerminal() throws Exception {
        LoginActivity login = ConsentedLogin.openLogin();

        PelmeNixActivity refusedScreen = openAuthorize(login);
        answer(false);
        TextView state = refusedScreen.findViewById(R.id.tv_auth_state);
        String refused = refusedScreen.getString(R.string.login_authorize_refused);
        SignedInStart.await(() -> refused.equals(state.getText().toString()));
        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).getNextStartedActivity());

        openAuthorize(login);
        answer(true);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the screen for result as the login flow does; waits for its QR code. */
    private PelmeNixActivity openAuthorize(LoginActivity login) throws InterruptedException {
        Router.getInstance().build("/page/login/authorize").withInt("flow", 10)
                .withString("account", "13800000001").navigateForResult(login, 20005);
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        PelmeNixActivity screen = Robolectric.buildActivity(PelmeNixActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        PelmeNixFragment fragment = (PelmeNixFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> fragment.getPresenter().viewModel.getQrCodeLiveData().getValue() != null);
        qrCode = fragment.getPresenter().viewModel.getQrCodeLiveData().getValue();
        assertNotNull(((ImageView) screen.findViewById(R.id.auth_code)).getDrawable());
        return screen;
    }

    /** The master terminal: signs in to the account and answers the code. */
    private void answer(boolean agree) throws IOException {
        JsonObject login = post("v6/appUser/loginWithPassword", "username=13800000001&password=" + BackendStore.md5("owner123"));
        String token = login.getAsJsonObject("data").getAsJsonObject("mchUserTokenInfo").get("token").getAsString();
        JsonObject answer = post("v5/loginDevice/answerAuth", "token=" + URLEncoder.encode(token, "UTF-8")
                + "&qr_code=" + URLEncoder.encode(qrCode, "UTF-8") + "&agree=" + agree);
        assertEquals("10000", answer.get("code").getAsString());
    }

    private static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rennevel.server") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}

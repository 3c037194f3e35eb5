/*
 * Registers a master terminal for user u1 on the server's HomeApi area, then logs in twice from
 * one login screen. Each login starts the authorization screen for result, and the test then plays
 * the master terminal over HTTP: it signs in with the MASTER fingerprint and answers the QR code
 * that the latest screen received. The qrCode field links the two steps, so openAuthorize must run
 * before each answer. A refusal must show the refused text and start nothing, and a confirmation
 * must start home.
 */
package com.brisatix.rennevel.ui.login.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.login.ConsentedLogin;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.notify.SignedInStart;
import server.BackendServerRunner;
import server.BackendStore;

/**
 * A login that waits for the account's master terminal (/page/login/authorize): the owner's
 * password on this device, another than the account's master terminal, opens the authorization
 * screen with the login's QR code (the login answer's 20034), which polls it; the master terminal,
 * signed in to the same account, refuses (the screen says so) or confirms (the login goes on to home).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginAuthorizeTest {
    /**
     * Sent as the device fingerprint of the master's own login; the same value is registered as
     * u1's master terminal.
     */
    private static final String MASTER = "master-terminal-1";
    /**
     * Set by openAuthorize from the started intent and read by answer; each login gets its own
     * code.
     */
    private String qrCode;

    @Test
    @SuppressWarnings("unchecked")
    public void refusedThenConfirmedOnTheMasterTerminal() throws Exception {
        Object server = TradeStart.server();
        // Searches the server's public areas list for the HomeApi area by simple name; its
        // masterTerminals map is keyed by user id, with the fingerprint and a display name that
        // the screen must show.
        for (Object area : (List<?>) server.getClass().getField("areas").get(server)) {
            if (area.getClass().getSimpleName().equals("HomeApi")) {
                ((Map<String, String[]>) area.getClass().getField("masterTerminals").get(area)).put("u1", new String[]{MASTER, "Owner's phone"});
            }
        }
        LoginActivity login = ConsentedLogin.openLogin();

        PelmeNixActivity refusedScreen = openAuthorize(login);
        answer(false);
        TextView state = refusedScreen.findViewById(R.id.tv_auth_state);
        String refused = refusedScreen.getString(R.string.login_authorize_refused);
        SignedInStart.await(() -> refused.equals(state.getText().toString()));
        Application app = RuntimeEnvironment.getApplication();
        // A refusal must not start any activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The second login reuses the same login screen, so it fills and clicks the same form
        // again.
        openAuthorize(login);
        answer(true);
        // A confirmation lets the login go on, and home is started.
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The owner's password on the login screen: the screen of the login's QR code opens for result. */
    private PelmeNixActivity openAuthorize(LoginActivity login) throws InterruptedException {
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        form.wivPhone.getInput().setText("13800000001");
        form.etPassword.setText("owner123");
        // The login button drops clicks within 500 ms of the last (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.btnLogin.performClick();
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        // Polls the login's started-for-result queue, consuming entries and keeping the first one
        // with request code 20005; opened[0] keeps that hit across later polls that return
        // nothing.
        SignedInStart.await(() -> {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            opened[0] = started != null && started.requestCode == 20005 ? started : opened[0];
            return opened[0] != null;
        });
        assertEquals(PelmeNixActivity.class.getName(), opened[0].intent.getComponent().getClassName());
        // Clears application-level starts so the later checks see only what follows the
        // authorization screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The screen is built from the captured intent by hand, because starting for result
        // doesn't create it.
        PelmeNixActivity screen = Robolectric.buildActivity(PelmeNixActivity.class, opened[0].intent).setup().get();
        qrCode = opened[0].intent.getStringExtra("qr_code");
        assertNotNull(((ImageView) screen.findViewById(R.id.auth_code)).getDrawable());
        assertTrue(((TextView) screen.findViewById(R.id.master_device)).getText().toString().contains("Owner's phone"));
        return screen;
    }

    /** The master terminal: signs in to the account and answers the code. */
    private void answer(boolean agree) throws IOException {
        // The master logs in as the same owner with the password hashed by BackendStore.md5 and
        // the MASTER fingerprint in uc_device.
        JsonObject login = post("v6/appUser/loginWithPassword", "{\"username\":\"13800000001\",\"password\":\"" + BackendStore.md5("owner123")
                + "\",\"uc_device\":{\"device_fingerprint\":\"" + MASTER + "\"}}", "application/json");
        String token = login.getAsJsonObject("data").getAsJsonObject("mchUserTokenInfo").get("token").getAsString();
        // Form-encoded body; the token and the QR code are URL-encoded because they may contain
        // reserved characters.
        JsonObject answer = post("v5/loginDevice/answerAuth", "token=" + URLEncoder.encode(token, "UTF-8")
                + "&qr_code=" + URLEncoder.encode(qrCode, "UTF-8") + "&agree=" + agree, "application/x-www-form-urlencoded");
        // The answer must come back with code 10000.
        assertEquals("10000", answer.get("code").getAsString());
    }

    private static JsonObject post(String path, String body, String type) throws IOException {
        // The base URL comes from the rennevel.server system property; if it is not set, the URL
        // starts with "null" and opening it fails.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rennevel.server") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner return the whole body as one token; an empty body makes
        // next() throw, and an HTTP error status makes getInputStream throw IOException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}

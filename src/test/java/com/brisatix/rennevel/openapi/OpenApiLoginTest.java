/*
 * Signs a third-party app in through the open API login route twice, from one signed-in main
 * screen, and checks both outcomes. The login helper puts the app id and a domain into an auth map
 * and navigates the login scheme. A listener adds either the result or the RouteError to one list,
 * and the helper blocks until that list has an entry. The test binds the MQTT service and opens
 * main first, then calls the helper with a known app id and after that with an unknown one,
 * reusing the same MainActivity.
 */
package com.brisatix.rennevel.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.openapi.domain.Model.ResGameLoginInfo;
import com.brisatix.rennevel.router.component.OpenAPIComponent;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.route.RouteError;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * A third-party app signs the owner in through the open API scheme (OpenAPIComponent, login): the
 * stand-in's OpenAPIService answer for the app reaches the caller; an app the server does not know
 * gets the server's error.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OpenApiLoginTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;


    /**
     * Each call gets a fresh list, so an answer from an earlier call cannot be read as this call's
     * answer. Success and error go into the same list, so callers read index 0 whichever callback
     * fired.
     */
    private static List<Object> login(MainActivity main, String appId) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        Map<String, Object> auth = new HashMap<>();
        auth.put("app_id", appId);
        auth.put("domain", "game.example");
        // The auth map is wrapped as the single "auth" parameter, so the route receives app_id and
        // domain nested inside it, not at the top level.
        Router.getInstance().build(OpenAPIComponent.loginScheme).withParams(Collections.singletonMap("auth", auth))
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }

                    @Override
                    public void onError(RouteError error) {
                        answers.add(error);
                    }
                });
        // Holds the helper here until a callback has added an entry.
        SignedInStart.await(() -> !answers.isEmpty());
        return answers;
    }

    @Test
    public void aKnownAppGetsTheSignedInUserAndAnUnknownOneTheServersError() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();

        Object answer = login(main, "demo-game").get(0);
        assertTrue(String.valueOf(answer), answer instanceof ResGameLoginInfo);
        ResGameLoginInfo info = (ResGameLoginInfo) answer;
        // The uid must equal the user id in the session cache, which ties the login answer to the
        // signed-in session.
        assertEquals(UserSessionCache.getInstance().getUcUserId(), info.getUid());
        assertEquals("demo", info.getChannel());
        // Only the sign's length of 64 characters is checked, not its content.
        assertEquals(64, info.getSign().length());

        Object refused = login(main, "unknown-app").get(0);
        assertTrue(String.valueOf(refused), refused instanceof RouteError);
        // The refusal is matched by the exact error text of the RouteError, not only by its type.
        assertEquals("应用未授权", ((RouteError) refused).error);
    }
}

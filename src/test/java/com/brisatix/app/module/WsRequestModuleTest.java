package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.config4.EnvConfig;
import app.invoke.ModuleManager;
import app.notify.SignedInStart;
import config.SessionStore;
import server.BackendServerRunner;

/**
 * A page's HTTP request through the ws bridge (wsRequest.sendRequest), sent by the program's bridge
 * HTTP client to the stand-in server: the open API's user info for the app named in the request
 * comes back to the page's callback; a page bundle that the server does not hold answers with the
 * module's error (a status outside 2xx).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WsRequestModuleTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void requestReachesTheServerAndItsAnswerTheCallback() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        assertTrue(ModuleManager.hasNativeModule("wsRequest"));

        Map<String, Object> request = new HashMap<>();
        request.put("method", "POST");
        request.put("url", EnvConfig.apiHost + "/v5/sqbOpen/app/getUserInfo");
        request.put("headers", Collections.singletonMap("Content-Type", "application/json"));
        request.put("params", Collections.singletonMap("auth", Collections.singletonMap("app_id", "demo-game")));
        Object answer = WsBridgeModulesTest.call(main, "wsRequest", "sendRequest", request).get(0);
        JSONObject data = new JSONObject(String.valueOf(answer)).getJSONObject("data");
        assertEquals("demo", data.getString("channel"));
        assertEquals(SessionStore.getInstance().getUserData().getUc_user_id(), data.getString("uid"));

        Map<String, Object> missing = new HashMap<>();
        missing.put("url", EnvConfig.apiHost + "/hotpage/HP-NONE");
        Object error = WsBridgeModulesTest.call(main, "wsRequest", "sendRequest", missing).get(0);
        assertTrue(String.valueOf(error), error instanceof BrisatixError);
        assertEquals("Not Found", ((BrisatixError) error).error);
    }
}

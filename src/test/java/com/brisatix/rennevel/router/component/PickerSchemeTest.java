package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The option picker of SuiPickerRouter, opened by scheme by the signed-in owner from the main
 * screen: the confirmed choice goes back to the caller; no options answer the router's error.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PickerSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static void open(MainActivity main, JSONArray options, List<Object> answers) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", "Pay with");
        params.put("currentIndex", 2);
        params.put("options", options);
        SchemeCall.navigate(main, SuiPickerRouter.PICKER_URL, params, answers);
    }

    @Test
    public void chosenOptionGoesBackAndNoOptionsIsAnError() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        List<Object> answers = new ArrayList<>();

        JSONArray options = new JSONArray();
        options.add("Alipay");
        options.add("WeChat");
        options.add("Card");
        open(main, options, answers);
        SignedInStart.idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        Map<String, Object> chosen = new HashMap<>();
        chosen.put("index", 2);
        chosen.put("value", "Card");
        assertEquals(chosen, answers.remove(0));

        open(main, new JSONArray(), answers);
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals("options为空", answers.get(0));
    }
}

package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * The settings schemes of SettingsComponent, opened by the signed-in owner through the router from
 * the main screen: keeping the screen on sets and clears the window's flag, and each answers.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static Object open(MainActivity main, String scheme, boolean keep) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build(scheme).withParams(Collections.singletonMap("keep", keep))
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }
                });
        SignedInStart.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void keepScreenOnSetsAndClearsTheWindowFlag() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();

        assertEquals(Collections.singletonMap("result", true), open(main, SettingsComponent.SCHEME_KEEP_SCREEN_ON, true));
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        open(main, SettingsComponent.SCHEME_KEEP_SCREEN_ON, false);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

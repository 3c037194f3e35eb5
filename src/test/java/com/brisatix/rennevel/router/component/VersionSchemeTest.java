package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * The version check scheme of VersionComponent (sqb://app/version), opened by the signed-in owner
 * through the router: the stand-in's latest release is newer than the app (1.0.0), so an update is
 * offered.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VersionSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static Object check(MainActivity main) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build(VersionComponent.APP_VERSION_SCHEME).navigate(main, new ResponseListener<Object>() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }
        });
        SignedInStart.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void anUpdateIsOfferedWhileTheLatestReleaseIsNewer() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();

        assertEquals(true, check(main));
    }
}

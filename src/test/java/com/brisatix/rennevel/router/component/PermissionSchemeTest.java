package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import com.brisatix.route.RouteError;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * The permission check by scheme (PermissionRouter, wosaifunc://app/permission), asked by the signed-in
 * owner from the main screen: a granted permission answers true, a denied one false; no names
 * answers the router's own error.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PermissionSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static Object check(MainActivity main, List<String> names) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build(PermissionRouter.PERMISSION_URL).withParams(Collections.singletonMap("permissions", names))
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }

                    @Override
                    public void onError(RouteError error) {
                        answers.add(error.getError());
                    }
                });
        SignedInStart.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void grantedAndDeniedPermissionsAreTold() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        Map<String, Boolean> expected = new HashMap<>();
        expected.put("camera", true);
        expected.put("location", false);
        assertEquals(expected, check(main, Arrays.asList("camera", "location")));
        assertEquals("permissions不能为空", check(main, Collections.emptyList()));
    }
}

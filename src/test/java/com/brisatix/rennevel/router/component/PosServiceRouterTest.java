/*
 * Asks the router whether printing is supported, first with the default build values and then with
 * the manufacturer, model and ro.serialno property set to a terminal's. It then asks for the
 * device SN under the terminal's values. ask routes a scheme with no context and returns whichever
 * of the response or the error arrives first, so a RouteError in place of an answer fails the
 * equality checks.
 */
package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.route.RouteError;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.SignedInStart;
import route.ArrivalCallback;
import router.Router;
import server.BackendServerRunner;

/**
 * The POS schemes of the web pages through the program's navigator: on a POS terminal the device
 * SN is answered and printing is supported; on a phone printing is not.
 */
@RunWith(BackendServerRunner.class)
public class PosServiceRouterTest {

    @Test
    public void posSchemesAnswerTheTerminal() throws Exception {
        SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        assertEquals(Boolean.FALSE, ask("wosaifunc://pos/print/isSupport"));

        // The device values change after the main screen has opened, and the print answer flips
        // from FALSE to TRUE, so it is read when the scheme is called.
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN7001");
        assertEquals(Boolean.TRUE, ask("wosaifunc://pos/print/isSupport"));
        // The SN comes back inside a map under the result key.
        assertEquals("SN7001", ((Map<?, ?>) ask("wosaifunc://pos/devicesn/get")).get("result"));
    }

    private static Object ask(String scheme) throws InterruptedException {
        // A thread-safe list, because the callbacks may add to it while the test thread reads it.
        List<Object> answers = new CopyOnWriteArrayList<>();
        Router.getInstance().build(scheme).navigate(null, new ArrivalCallback<Object>() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(RouteError error) {
                answers.add(error);
            }
        });
        SignedInStart.await(() -> !answers.isEmpty());
        return answers.get(0);
    }
}

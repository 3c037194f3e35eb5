package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * PageComponent's "replace me" scheme, opened through the router by the signed-in owner's screen:
 * the page named in the scheme's url opens with the scheme's params, and the calling screen closes.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PageSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void replaceMeOpensThePageAndClosesTheCaller() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own screens
        }

        Map<String, Object> params = new HashMap<>();
        params.put("url", "/page/x5container");
        params.put("params", Collections.singletonMap("url", H5URL.privacyProtocolUrl));
        Router.getInstance().build(PageComponent.SCHEME_REPLACE_ME).withParams(params).navigate(main);

        Intent[] found = new Intent[1];
        SignedInStart.await(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (X5RenneVelWebLoader.class.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        });
        assertEquals(H5URL.privacyProtocolUrl, found[0].getStringExtra("url"));
        assertTrue(main.isFinishing());
    }
}

package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.router.model.TerminalReturnModel;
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
 * The terminal of a store by scheme (QrCodeRouter's terminal activation), asked by the signed-in
 * owner from the main screen: each store gets the stand-in's terminal of that store.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TerminalSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static TerminalReturnModel terminalOf(MainActivity main, String storeSn) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build(QrCodeRouter.ACTIVE_URL).withParams(Collections.singletonMap("store_sn", storeSn))
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }
                });
        SignedInStart.await(() -> !answers.isEmpty());
        return (TerminalReturnModel) answers.get(0);
    }

    @Test
    public void eachStoreGetsItsTerminal() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();

        assertEquals("TS-1", terminalOf(main, "S-1").getSn());
        assertEquals("TS-2", terminalOf(main, "S-2").getSn());
    }
}

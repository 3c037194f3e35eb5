package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.invoke.ModuleManager;
import app.notify.SignedInStart;
import callback.InvokeCallback;
import com.brisatix.app.model.BrisatixError;
import server.BackendServerRunner;

/**
 * The ws bridge modules that assets/brisatix_module lists, registered by the start and called as a
 * page calls them from the signed-in main screen: two storage values written and read back, each
 * under its key, and an unknown method answered with the
 * registry's error.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WsBridgeModulesTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;


    /** Calls a module as a page does; the answer may come on the HTTP client's thread. */
    static List<Object> call(MainActivity main, String module, String method, Object args) throws Exception {
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        ModuleManager.invokeModuleWithCallback(main, "ws-test", module, method, args, new InvokeCallback() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(BrisatixError error) {
                answers.add(error);
            }
        });
        SignedInStart.await(() -> !answers.isEmpty());
        return answers;
    }

    private static Map<String, Object> storage(String key, Object data) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        if (data != null) {
            params.put("data", data);
        }
        return params;
    }

    @Test
    public void storageDeviceAndUnknownMethodAnswerThePage() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        assertTrue(ModuleManager.hasNativeModule("wsStorage") && ModuleManager.hasNativeModule("wsDevice"));

        call(main, "wsStorage", "setStorage", storage("cart", "three apples"));
        call(main, "wsStorage", "setStorage", storage("note", "paid"));
        assertEquals("three apples", String.valueOf(call(main, "wsStorage", "getStorage", storage("cart", null)).get(0)));
        assertEquals("paid", String.valueOf(call(main, "wsStorage", "getStorage", storage("note", null)).get(0)));

        Object unknown = call(main, "wsStorage", "noSuchMethod", storage("cart", null)).get(0);
        assertTrue(String.valueOf(unknown), unknown instanceof BrisatixError);
        assertEquals("未找到模块方法：noSuchMethod", ((BrisatixError) unknown).error);
    }
}

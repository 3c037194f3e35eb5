package com.brisatix.rennevel.starttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brisatix.weex.model.WeexResponse;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.weex.container.WeexModuleRegistry;

/**
 * The Weex start task, as the program runs it once the user agreed to the privacy terms: it starts
 * the Weex engine (its stand-in) and registers the program's bridge adapters, which a Weex module
 * then reaches by name.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexStartTaskTest {

    @Test
    public void weexStartTaskStartsTheEngineAndRegistersTheBridgeAdapters() {
        new WeexStartTask(true).run();
        ShadowLooper.idleMainLooper();

        assertTrue(WXSDKEngine.isInitialized());
        assertTrue(WeexModuleRegistry.hasHandler("setStorage"));
        assertTrue(WeexModuleRegistry.hasHandler("addTimer"));

        // a Weex module's call reaches the storage adapter and answers through its callback
        Map<String, Object> put = new HashMap<>();
        put.put("key", "start3.test");
        put.put("distinguishUser", false);
        put.put("data", "saved");
        WeexModuleRegistry.callWithParams("setStorage", null, put, new Recorder());
        Map<String, Object> get = new HashMap<>(put);
        get.remove("data");
        Recorder answer = new Recorder();
        WeexModuleRegistry.callWithParams("getStorage", null, get, answer);

        assertEquals(1, answer.values.size());
        assertEquals("saved", ((WeexResponse) answer.values.get(0)).getData());
    }

    private static class Recorder implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }
}

package com.brisatix.rennevel.starttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.webview.H5Manager;
import com.brisatix.weex.model.WeexResponse;
import com.brisatix.weex.module.WeexUtilModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.invoke.ModuleManager;
import app.jsbridge.JsBridge2;
import app.webview.BridgeManager;
import app.weex.container.WeexModuleRegistry;
import app.weex.container.WeexPageHost;
import server.BackendServerRunner;
import session.AppSession;
import weex.WeexAppInitializer;

/**
 * The H5 and Weex start tasks as the program runs them: a new user's start leaves both containers
 * down, agreeing to the privacy consent on the welcome screen runs the init tasks, which set up the
 * web container (the app's bridge session, url and method filters, the bridge modules listed in
 * assets/h5_plugin/module) and start the Weex engine (its stand-in) with the program's modules
 * (assets/weex_plugin) and adapters.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeexStartTaskTest {

    @Test
    public void agreeingToTheConsentStartsTheWebAndWeexContainersWithTheBridgeModules() throws InterruptedException {
        assertFalse(WXSDKEngine.isInitialized());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_agree).performClick();
        // The init tasks run on the start manager's worker threads; nothing waits for them.
        for (int i = 0; i < 100 && !("ExampleApp".equals(H5Manager.appName) && WeexAppInitializer.getInstance().context != null); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ExampleApp", H5Manager.appName);
        assertTrue(BridgeManager.getInstance().getSession() instanceof AppSession);
        // the user and token methods are guarded, the others are not
        assertTrue(H5Manager.allowResource("wUserGetToken"));
        assertFalse(H5Manager.allowResource("sHideStatusBar"));
        // a method of the app's skin module, registered from the plugin list
        assertTrue(JsBridge2.isRegistered("sGetFontTag"));

        // a module of assets/brisatix_module, registered by WsModuleStartTask's plugin loader
        assertTrue(ModuleManager.getNativeModules().containsKey("wsStorage"));

        assertTrue(WXSDKEngine.isInitialized());
        // a module of assets/weex_plugin, registered through the plugin loader
        assertEquals(WeexUtilModule.class, WXSDKEngine.getModuleClass("wsUtil"));
        // a Weex module's call reaches the storage adapter and answers through its callback
        Map<String, Object> put = new HashMap<>();
        put.put("key", "start3.test");
        put.put("distinguishUser", false);
        put.put("data", "saved");
        WeexModuleRegistry.callWithParams("setStorage", null, put, new Recorder());
        put.remove("data");
        Recorder answer = new Recorder();
        WeexModuleRegistry.callWithParams("getStorage", null, put, answer);
        assertEquals("saved", ((WeexResponse) answer.values.get(0)).getData());
    }

    /** An adapter method that does not take the page host first. */
    public static class HostlessAdapter implements IWXObject {
        @JSMethod
        public static void hostlessForRegistryTest(Object value, JSCallback callback) {
            callback.invoke(WeexResponse.data(value));
        }
    }

    @Test
    public void aMethodWithoutThePageHostIsNotRegisteredAndItsNameIsAnsweredWithAnError() {
        WeexModuleRegistry.register(HostlessAdapter.class);
        Recorder callback = new Recorder();
        Object result = WeexModuleRegistry.callWithCallback("hostlessForRegistryTest", null, callback);
        assertEquals("hostlessForRegistryTest未找到", result);
        assertEquals("hostlessForRegistryTest未找到", ((WeexResponse) callback.values.get(0)).getError());
    }

    /** An adapter method that takes the page host, a value and the callback, as registered ones do. */
    public static class EchoAdapter implements IWXObject {
        @JSMethod
        public static void echoForRegistryTest(WeexPageHost host, Object value, JSCallback callback) {
            callback.invoke(WeexResponse.data(value));
        }
    }

    @Test
    public void aValueAndCallbackCallWithoutAHostReachesTheRegisteredMethod() {
        WeexModuleRegistry.register(EchoAdapter.class);
        Recorder callback = new Recorder();
        WeexModuleRegistry.invokeWithArgCallback("echoForRegistryTest", "order.flow", callback);
        assertEquals("order.flow", ((WeexResponse) callback.values.get(0)).getData());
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

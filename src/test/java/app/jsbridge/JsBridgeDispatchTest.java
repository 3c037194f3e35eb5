package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.brisatix.webview.module.UtilModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

import app.webview.client.PageHost;

/**
 * The rules of the H5 bridge that a page's call rests on: a prompt message names the callback
 * port and the method; an unknown method, a foreign scheme and the "canuse" query are answered
 * through the JavaScript that the bridge runs in the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeDispatchTest {
    private WebView webView;
    private PageHost host;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        host = (PageHost) Proxy.newProxyInstance(PageHost.class.getClassLoader(), new Class[]{PageHost.class},
                (proxy, method, args) -> "getWebView".equals(method.getName()) ? webView : null);
        JsBridge2.registerNativeClass(UtilModule.class);
    }

    private String lastScript() {
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void unknownMethodIsReportedToItsPort() {
        String answer = JsBridge2.dispatch(host, "BrisatixJSBridge://bridge:3005/sNoSuchMethod?{}", false);
        assertEquals("sNoSuchMethod未找到", answer);
        assertEquals("javascript:BrisatixJSBridge.handleMessageFromNative(3005, sNoSuchMethod未找到);", lastScript());
    }

    @Test
    public void canuseTellsWhetherANativeMethodIsRegistered() {
        assertNull(JsBridge2.dispatch(host, "BrisatixJSBridge://bridge:3006/canuse?{\"methodName\":\"sClearCache\"}", false));
        String answer = lastScript();
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3006, "));
        assertTrue(answer, answer.contains("\"status\":200"));

        JsBridge2.dispatch(host, "BrisatixJSBridge://bridge:3007/canuse?{\"methodName\":\"sNoSuchMethod\"}", false);
        assertTrue(lastScript().contains("\"status\":500"));
    }

    @Test
    public void foreignSchemeIsRefused() {
        assertEquals("scheme错误", JsBridge2.dispatch(host, "other://bridge:3008/sClearCache?{}", false));
        String answer = lastScript();
        assertTrue(answer, answer.contains("handleError"));
    }
}

/*
 * Calls the Alipay mini program route twice from a signed-in main screen. The first call happens
 * while no app handles the alipays scheme, and the second after one is registered in the shadow
 * package manager. The open helper sends a fixed appId, page and nested query, then returns the
 * first answer from either callback. Between the calls the started-activity queue is drained, so
 * the only intent left afterwards is the one the route started. That intent's link is then parsed
 * to check its scheme and its appId, page and query parameters.
 */
package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.route.RouteError;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * A page calls the Alipay mini program scheme (AlipayMiniComponent, open/alipay/mini): with Alipay
 * installed the mini program's link opens with its app, page and query; without it the caller gets
 * the component's own message.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlipayMiniSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    /**
     * The nested query map is sent as the "params" entry; the link later carries it inside a
     * single query parameter.
     */
    private static Object open(MainActivity main) throws InterruptedException {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("orderNo", "A1001");
        query.put("amount", "12");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appId", "2021000");
        params.put("page", "pages/pay/index");
        params.put("params", query);
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build(AlipayMiniComponent.alipayMiniScheme).withParams(params)
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        // A success without a value is recorded as "done", which the second call
                        // asserts on.
                        answers.add(result == null ? "done" : result);
                    }

                    @Override
                    public void onError(RouteError error) {
                        answers.add(error);
                    }
                });
        SignedInStart.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void miniProgramOpensInAlipayAndWithoutAlipayTheCallerIsTold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();

        // With no handler for the alipays scheme, the route must answer with its error instead of
        // starting anything.
        Object missing = open(main);
        assertTrue(String.valueOf(missing), missing instanceof RouteError);
        assertEquals("手机未安装支付宝", ((RouteError) missing).error);

        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(alipay);
        // An implicit VIEW intent resolves only to activities whose filter carries
        // CATEGORY_DEFAULT, so the filter needs the action, that category and the alipays scheme
        // for the link to find the registered activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        // Empties the queue of earlier starts, such as the main screen's, so the next read returns
        // the route's intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before
        }

        assertEquals("done", open(main));
        Intent started = shadowOf(app).getNextStartedActivity();
        Uri link = started.getData();
        assertEquals("alipays", link.getScheme());
        assertEquals("2021000", link.getQueryParameter("appId"));
        assertEquals("pages/pay/index", link.getQueryParameter("page"));
        // The whole nested map arrives as one string; contains checks both pairs without fixing
        // their order or separator.
        String query = link.getQueryParameter("query");
        assertTrue(query, query.contains("orderNo=A1001") && query.contains("amount=12"));
        // Null here shows that the route started only one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

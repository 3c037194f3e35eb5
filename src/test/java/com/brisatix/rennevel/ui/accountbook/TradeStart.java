package com.brisatix.rennevel.ui.accountbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.SignedInStart;
import router.Router;

/**
 * The signed-in start of the trade screens: the demo owner signs in (SignedInStart), then a route
 * is opened through the program's navigator from the home screen, as a tap there does, and the
 * activity that it starts is created.
 */
public final class TradeStart {
    /** Paho's service, kept while bound (the home screen's IM binds it). */
    public static MqttService mqtt;
    public static MainActivity main;

    private TradeStart() {
    }

    public static <T extends Activity> T open(Class<T> type, String route) throws InterruptedException {
        return open(type, route, new Bundle());
    }

    /** The home screen of the signed-in demo owner. */
    public static MainActivity signedIn() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        main = SignedInStart.openMain();
        SignedInStart.idleFor(500);
        return main;
    }

    /**
     * A SUNMI POS terminal (serial SN20261216) activated in store s1 earlier, as PosActivateTest
     * does through the program: the login's device check finds it activated.
     */
    @SuppressWarnings("unchecked")
    public static void activatedPos() throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowBuild.setManufacturer("SUNMI");
        org.robolectric.shadows.ShadowBuild.setModel("V2");
        org.robolectric.shadows.ShadowSystemProperties.override("ro.serialno", "SN20261216");
        Object api = com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest.soundApi();
        Object store = ((Map<?, ?>) field(store(), "stores")).get("s1");
        Object terminal = api.getClass().getMethod("terminal", store.getClass(), String.class, String.class, String.class, String.class)
                .invoke(null, store, "Ts1", "收银机", "pos", "POS终端");
        ((Map<String, Object>) field(api, "activatedDevices")).put("SN20261216", terminal);
    }

    public static <T extends Activity> T open(Class<T> type, String route, Bundle extras) throws InterruptedException {
        signedIn();
        Router.getInstance().build(route).withBundle(extras).navigation(main);
        return next(type);
    }

    /**
     * The stand-in server's store (server.BackendStore, outside Robolectric's sandbox: reached by
     * reflection through the class loader that started it), to add a test's own data and read what
     * the jobs kept there.
     */
    public static Object store() throws ReflectiveOperationException {
        Object server = server();
        return server.getClass().getField("store").get(server);
    }

    public static Object server() throws ReflectiveOperationException {
        return ClassLoader.getSystemClassLoader().loadClass("server.BackendServerRunner").getField("server").get(null);
    }

    /** The stand-in's trade area (server.TradeApi): its pay orders, remarks and refunds. */
    public static Object tradeApi() throws ReflectiveOperationException {
        Object server = server();
        for (Object area : (java.util.List<?>) server.getClass().getField("areas").get(server)) {
            if (area.getClass().getSimpleName().equals("TradeApi")) {
                return area;
            }
        }
        throw new AssertionError("no TradeApi");
    }

    /** The pay orders of the stand-in's gateway, by sn. */
    public static java.util.Map<?, ?> payOrders() throws ReflectiveOperationException {
        Object api = tradeApi();
        return (java.util.Map<?, ?>) api.getClass().getField("payOrders").get(api);
    }

    /** The test's own call that pays the gateway's order (the customer, or the billing): the payment's id. */
    public static String markPaid(String sn, String payWay) throws ReflectiveOperationException {
        Object api = tradeApi();
        Object t = api.getClass().getMethod("markPaid", String.class, String.class).invoke(api, sn, payWay);
        return t == null ? null : (String) t.getClass().getField("id").get(t);
    }

    /** Waits (up to 15 s) until the view shows all the texts; fails with what it shows. */
    public static void awaitTexts(android.view.View root, String... wanted) throws InterruptedException {
        for (int i = 0; i < 150 && !showsAll(root, wanted); i++) {
            SignedInStart.idleFor(100);
        }
        if (!showsAll(root, wanted)) {
            throw new AssertionError("shown: " + texts(root));
        }
    }

    public static boolean showsAll(android.view.View root, String... wanted) {
        String shown = String.join("|", texts(root));
        for (String w : wanted) {
            if (!shown.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** The texts shown, in the order of the views. */
    public static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static Object field(Object target, String name) throws ReflectiveOperationException {
        return target.getClass().getField(name).get(target);
    }

    /** A payment of the store added by the test: its id. */
    public static String addPayment(String storeId, long cents, String payWay) throws ReflectiveOperationException {
        Object store = store();
        Object t = store.getClass().getMethod("addTransaction", String.class, long.class, String.class, long.class)
                .invoke(store, storeId, cents, payWay, System.currentTimeMillis());
        return (String) t.getClass().getField("id").get(t);
    }

    /** What was refunded of the payment, in cents. */
    public static long refunded(String id) throws ReflectiveOperationException {
        for (Object t : (java.util.List<?>) store().getClass().getField("transactions").get(store())) {
            if (id.equals(t.getClass().getField("id").get(t))) {
                return t.getClass().getField("refunded").getLong(t);
            }
        }
        throw new AssertionError("no payment " + id);
    }

    /** The activity that the program started last, created as Android would. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            SignedInStart.idleFor(100);
        }
        if (shadowOf(app).peekNextStartedActivity() == null) {
            throw new AssertionError("no " + type.getSimpleName() + " started; toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        SignedInStart.idleFor(300);
        return activity;
    }
}

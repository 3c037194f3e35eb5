package com.brisatix.rennevel.ui.accountbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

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
        Object server = ClassLoader.getSystemClassLoader().loadClass("server.BackendServerRunner").getField("server").get(null);
        return server.getClass().getField("store").get(server);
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
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        SignedInStart.idleFor(300);
        return activity;
    }
}

package com.brisatix.rennevel.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import router.Router;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of README (not a test of the suite: run it with -Dtest=StartProgram).
 * Starts the program as Android would, as a new user: Robolectric creates the Application of the
 * manifest, then the activity of its MAIN/LAUNCHER intent filter; each screen that is shown is
 * written to target/screens/NN-Name.png, and each activity that a screen starts is followed in turn.
 * With -Droute=/page/x (or a scheme URL) the signed-in owner's home screen opens that route through
 * the program's own navigator (router.Router), as a tap on the home screen does. The app talks to the backend stand-in
 * (stubs/server), which BackendServerRunner starts on localhost, and MQTT to mosquitto (MqttBroker).
 */
@RunWith(server.MqttBrokerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartProgram {
    private static final int MAX_SCREENS = 12;
    /** The stand-in server's demo owner account (stubs/server/BackendStore), typed into the login screen. */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "owner123";
    private final File dir = new File("target/screens");
    private final Set<Dialog> answered = new HashSet<>();
    private int shot;
    private BrisatixMqttService pushService;
    private String route = System.getProperty("route", "");

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        // Native graphics looks its Java classes up once, on the thread that first needs them; from a
        // worker thread the lookup fails and aborts the run (the account book, /page/newaccountbook),
        // so the main thread goes first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // Android creates the manifest's content providers at the start; Robolectric leaves that to the caller.
        Robolectric.setupContentProvider(com.brisatix.route.RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.brisatix.rennevel.firebaseinitprovider");
        // It binds the manifest's services too (the home screen's IM binds Paho's MqttService, the push
        // client its own MQTT service, which is kept here as Android keeps a bound service).
        ComponentName mqtt = new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(mqtt), mqtt, Robolectric.setupService(MqttService.class).onBind(new Intent()));
        pushService = Robolectric.setupService(BrisatixMqttService.class);
        ComponentName push = new ComponentName(RuntimeEnvironment.getApplication(), BrisatixMqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(push), push, pushService.onBind(new Intent()));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        }
        for (int i = 0; intent != null && i < MAX_SCREENS; i++) {
            intent = show(intent);
        }
    }

    /** Shows the activity of the intent, writes its PNG, and gives the next activity it started. */
    private Intent show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        // 5 s of the screen's time, 2 s of real time for the answers of its requests (background threads)
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(100);
        }
        Activity activity = controller.get();
        write(activity);
        awaitAgreements(activity);
        agreeToConsent();
        logIn(activity);
        openRoute(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next != null && next.getComponent() != null ? next : null;
    }

    /**
     * The home screen of a user new on this device asks for the unsigned service agreements
     * (MainActivity, after its 5 s timer); the owner answers them before going on.
     */
    private void awaitAgreements(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && activity instanceof MainActivity && !consentShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private boolean consentShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !answered.contains(dialog) && dialog.findViewById(id("main_protocol_agree")) != null;
    }

    /**
     * A consent dialog over the screen (the privacy policy of a new user, the service agreements on
     * home) is written, its agreements ticked, then agreed to with its own button.
     */
    private void agreeToConsent() throws Exception {
        if (!consentShown()) {
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        answered.add(dialog);
        write(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
        tick(dialog.getWindow().getDecorView());
        dialog.findViewById(id("main_protocol_agree")).performClick();
        // The navigation it starts ends on a background thread (the router's interceptors).
        awaitNextScreen(null);
    }

    /** On the login screen the demo account is typed in (the screen written again) and submitted. */
    private void logIn(Activity activity) throws Exception {
        View phone = activity.findViewById(id("login_phone"));
        View password = activity.findViewById(id("password_input"));
        View login = activity.findViewById(id("login_login"));
        EditText phoneInput = phone instanceof EditText ? (EditText) phone : firstEditText(phone);
        if (phoneInput == null || !(password instanceof EditText) || login == null) {
            return;
        }
        phoneInput.setText(PHONE);
        ((EditText) password).setText(PASSWORD);
        idle();
        write(activity);
        login.performClick();
        // The request runs on a real background thread.
        awaitNextScreen(activity);
    }

    /** Once the home screen shows, the route is opened from it (once); a screen it shows in place is written. */
    private void openRoute(Activity activity) throws Exception {
        if (route.isEmpty() || !(activity instanceof MainActivity)) {
            return;
        }
        String url = route;
        route = "";
        System.out.println("route: " + url);
        Router.getInstance().build(url).navigation(activity);
        awaitNextScreen(activity);
        if (shadowOf(activity).peekNextStartedActivity() == null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean shown = dialog != null && dialog.isShowing() && answered.add(dialog);
            write(shown ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(),
                    shown ? dialog.getClass().getSimpleName() : activity.getClass().getSimpleName());
        }
    }

    /** Waits (up to 10 s of real time) for the screen that a background thread opens. */
    private static void awaitNextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && (activity == null || shadowOf(activity).peekNextStartedActivity() == null)
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        idle();
    }

    /** Ticks each agreement's box (its rows as written). */
    private static void tick(View view) {
        if (view.getId() == id("iv_choose")) {
            view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tick(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }

    private void write(Activity activity) throws Exception {
        write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void write(View root, String name) throws Exception {
        int w = 720;
        int h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.route.RouteInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The program's start for the push and POS tests, as Android runs it for a new user on the stand-in
 * server: the manifest's content providers are created, the consent of the launcher is agreed to
 * (its init tasks run), the demo owner signs in on the login screen, and MainActivity opens with
 * the permissions it asks for granted. Robolectric binds no service by itself: bind() creates a
 * service of the manifest and hands its binder to the app's bindService, as Android does.
 */
public final class SignedInStart {
    private SignedInStart() {
    }

    public static MainActivity openMain() throws InterruptedException {
        return Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
    }

    /** The start up to the login's answer: gives the intent of the screen that the login opens. */
    public static Intent signIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brisatix.rennevel.firebaseinitprovider");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_PHONE_STATE);
        // the device's storage has room (Robolectric's StatFs reports none free), as a download's check asks
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_agree).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        screen.wivPhone.getInput().setText("13800000001");
        screen.etPassword.setText("owner123");
        // The login button drops clicks within 500 ms of the clock's start (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.btnLogin.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The caller keeps the service while it is bound, as Android does (its handlers hold it weakly). */
    public static <T extends Service> T bind(Class<T> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        T service = Robolectric.setupService(serviceClass);
        ComponentName name = new ComponentName(app, serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, service.onBind(new Intent()));
        return service;
    }

    /** A finger's touch at the view's centre through its window (DOWN, then UP), as a user taps it. */
    public static void tap(View view) {
        assertTrue("0 px: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now + (action == MotionEvent.ACTION_UP ? 60 : 0), action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idleFor(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void idleFor(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

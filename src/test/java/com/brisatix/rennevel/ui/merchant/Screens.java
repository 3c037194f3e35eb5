package com.brisatix.rennevel.ui.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.notify.SignedInStart;

/**
 * Screens as the program opens them: a route through the program's navigator from
 * a screen, then the activity that it starts, created as Android would.
 */
public final class Screens {
    private Screens() {
    }

    /** Opens the route from the context and creates the activity that the navigator starts. */
    public static <T extends Activity> T open(Context from, String route, Class<T> expected) throws InterruptedException {
        router.Router.getInstance().build(route).navigation(from);
        return started(expected);
    }

    /** Creates the next activity that the program started, which must be of the expected class. */
    public static <T extends Activity> T started(Class<T> expected) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        SignedInStart.idleFor(100);
        return activity;
    }

    /** Opens the web container on the page through the route, as a page link does, and creates it. */
    public static X5RenneVelWebLoader openWebPage(String pageUrl) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        router.Router.getInstance().build("/page/x5container").withString("url", pageUrl).navigate(app);
        X5RenneVelWebLoader page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            SignedInStart.idleFor(100);
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (X5RenneVelWebLoader.class.getName().equals(started.getComponent().getClassName())) {
                    page = Robolectric.buildActivity(X5RenneVelWebLoader.class, started).setup().get();
                }
            }
        }
        org.junit.Assert.assertNotNull("the route started no web container", page);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The page's script calls the bridge (BrisatixJSBridge://bridge:port/method?params) through its prompt. */
    public static void callBridge(WebView webView, String pageUrl, String bridgeCall) {
        JsPromptResult prompt = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, pageUrl, bridgeCall, "", prompt);
    }

    /**
     * A value of the stand-in's store (BackendStore, started by BackendServerRunner outside the
     * sandbox), read by its field names: a name on a map is its key.
     */
    public static Object standIn(String... path) {
        try {
            Object server = ClassLoader.getSystemClassLoader().loadClass("server.BackendServerRunner").getField("server").get(null);
            Object value = server.getClass().getField("store").get(server);
            for (String name : path) {
                value = value == null ? null : value instanceof java.util.Map ? ((java.util.Map<?, ?>) value).get(name)
                        : value.getClass().getField(name).get(value);
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The SMS code that the stand-in last issued to the cellphone, as the phone would receive it. */
    public static String smsCode(String cellphone) {
        return (String) standIn("authCodes", cellphone, "code");
    }

    public static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return containsText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Logs the demo owner in on the login screen: true when the home screen opens, false when the
     * login screen tells of a wrong password.
     */
    public static boolean logIn(String password) throws InterruptedException {
        return logIn("13800000001", password);
    }

    /** Logs in on the login screen with the pair, as logIn(password) does for the demo owner. */
    public static boolean logIn(String phone, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        screen.wivPhone.getInput().setText(phone);
        screen.etPassword.setText(password);
        // The login button drops clicks within 500 ms of the clock's start (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.btnLogin.performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null || toastShown("账号或密码错误"));
        return shadowOf(app).getNextStartedActivity() != null;
    }

    /** Whether a toast of the app (its text in its own view) showed the message. */
    public static boolean toastShown(String message) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && containsText(toast.getView(), message)) {
                return true;
            }
        }
        return false;
    }
}

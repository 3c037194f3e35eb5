/*
 * Runs a first start through the welcome consent to the login screen, gets a carrier token for a
 * SIM number set on the TelephonyManager shadow, and opens the carrier loading page twice with
 * that token. The first pass must start MainActivity with a cashier signed in; the second, with
 * the token already used, must show the failure toast and start LoginActivity. The steps run in a
 * fixed order: the route and Firebase providers are set up before WelcomeActivity is built, the
 * phone permission is granted before any phone state is read, and the number is set before
 * getToken.
 */
package com.brisatix.rennevel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;

import com.brisatix.route.RouteInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;
import thirdparty.CarrierLoginSdk;

/**
 * One-tap carrier login: the carrier SDK's stand-in gives a token for the SIM's number (the
 * cashier's), the loading page (/page/login/cmcc) logs that number's user in; the token, once used,
 * is refused with the program's message and the login page opens instead.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OneTapLoginTest {

    @Test
    public void theSimNumbersUserIsLoggedInOnce() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // a new user's start up to the login screen, signed out (SignedInStart's consent)
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brisatix.rennevel.firebaseinitprovider");
        // Reading the line number needs READ_PHONE_STATE, so it is granted before the welcome
        // screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing in the consent dialog moves the start on; the wait below lets the next activity
        // be started.
        ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_agree).performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The SIM number is set after the login screen exists and before the SDK asks for a token.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000002");
        // A one-element array lets the anonymous listener hand its result out; an error is
        // prefixed and stored too, so the wait ends on either callback.
        String[] token = new String[1];
        CarrierLoginSdk.getToken(app, new CarrierLoginSdk.TokenListener() {
            @Override
            public void onToken(String value) {
                token[0] = value;
            }

            @Override
            public void onError(String message) {
                token[0] = "error: " + message;
            }
        });
        SignedInStart.await(() -> token[0] != null);

        // The token travels to the loading page as the token extra.
        Router.getInstance().build("/page/login/cmcc").withString("token", token[0]).navigate(login);
        LoginCmccLoadingActivity loading = Screens.started(LoginCmccLoadingActivity.class);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The SIM number's user must come back from login as a cashier.
        assertTrue(UserSessionCache.getInstance().getUser().isCashier());

        // Reusing the same token from the loading page must now be refused.
        Router.getInstance().build("/page/login/cmcc").withString("token", token[0]).navigate(loading);
        Screens.started(LoginCmccLoadingActivity.class);
        SignedInStart.await(() -> Screens.toastShown("一键登录获取手机号失败"));
        // After the refusal the login page is started again.
        Screens.started(LoginActivity.class);
    }
}

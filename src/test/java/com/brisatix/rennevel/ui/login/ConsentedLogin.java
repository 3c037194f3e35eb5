package com.brisatix.rennevel.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.route.RouteInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.notify.SignedInStart;

/**
 * The start of a new user up to the login screen, as SignedInStart runs it: content providers,
 * the launcher's consent agreed to (its init tasks run), then the login screen that it opens; and
 * the sign-in of another account than SignedInStart's owner.
 */
public final class ConsentedLogin {
    private ConsentedLogin() {
    }

    public static LoginActivity openLogin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brisatix.rennevel.firebaseinitprovider");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        SignedInStart.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_agree).performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Signs in on the login screen with the pair; gives the intent of the screen that the login opens. */
    public static Intent signIn(String phone, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = openLogin();
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        screen.wivPhone.getInput().setText(phone);
        screen.etPassword.setText(password);
        // The login button drops clicks within 500 ms of the clock's start (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.btnLogin.performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}

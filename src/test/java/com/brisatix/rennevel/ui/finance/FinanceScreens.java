package com.brisatix.rennevel.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.SignedInStart;
import router.Router;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Opens a finance screen as the program does: its route, through the program's navigator, from the signed-in home. */
final class FinanceScreens {
    private FinanceScreens() {
    }

    static MainActivity home;
    /** Kept while bound, as Android does: the home screen's IM binds Paho's service. */
    static MqttService mqtt;
    /** The screen that open() started last, to take it through its lifecycle as another screen covers it. */
    static org.robolectric.android.controller.ActivityController<? extends Activity> opened;

    static MainActivity signedIn() throws InterruptedException {
        if (home == null) {
            mqtt = SignedInStart.bind(MqttService.class);
            home = SignedInStart.openMain();
        }
        return home;
    }

    /** Navigates to the route and starts the activity that the router asked for. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F open(String route) throws InterruptedException {
        return open(route, new android.os.Bundle());
    }

    /** The route with the extras that the program's own caller hands it. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F open(String route, android.os.Bundle extras) throws InterruptedException {
        MainActivity main = signedIn();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the home screen started by itself
        }
        Router.getInstance().build(route).withBundle(extras).navigate(main);
        SignedInStart.await(() -> shadowOf(main).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(route, next);
        Activity screen = (opened = Robolectric.buildActivity(activityClass(next), next).setup()).get();
        SignedInStart.idleFor(200);
        return (F) ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** Whether the app's toast (its own view, text in content) has shown the text. */
    static boolean toastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView content = toast.getView() == null ? null : toast.getView().findViewById(com.weltanix.ui.R.id.content);
            if (content != null && text.contentEquals(content.getText())) {
                return true;
            }
        }
        return false;
    }

    /** Measures and lays out a list, or a whole screen, as a 1080x1920 screen does, so that its rows exist. */
    static void layOut(android.view.View view) {
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly));
        view.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

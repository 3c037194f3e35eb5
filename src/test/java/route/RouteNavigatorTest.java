package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.route.RouteInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import router.Router;

/**
 * From the program's start (its router provider and NavigationStartTask), the router opens the
 * activity of a route with the extras given, through the app's ARouter interceptors, and an empty
 * or unknown route reaches the caller's onLost.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {

    private Application app;

    @Before
    public void start() {
        // Android creates the manifest's content providers (the router's) at the start.
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void opensTheActivityOfARouteWithItsExtras() throws InterruptedException {
        Router.getInstance().build(Router.PATH_LOGIN).withBoolean("login_other", true).withString("phone", "13800000001")
                .navigation(app);

        // ARouter runs the app's interceptors on its own threads, then starts the activity on the
        // main thread.
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
            }
        }
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("login_other", false));
        assertEquals("13800000001", started.getStringExtra("phone"));
    }

    @Test
    public void emptyAndUnknownRoutesReachOnLost() {
        final List<String> lost = new ArrayList<>();
        ResponseListener<Object> callback = new ResponseListener<Object>() {
            @Override
            public void onLost(Postcard postcard) {
                lost.add(postcard == null ? "empty" : postcard.getPath());
            }
        };

        Router.getInstance().build("").navigation(app, callback);
        Router.getInstance().build("/page/nowhere").navigation(app, callback);

        assertEquals(Arrays.asList("empty", "/page/nowhere"), lost);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

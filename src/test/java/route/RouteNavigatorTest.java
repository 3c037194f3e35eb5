package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.im.ui.conversation.ConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.HostApplication;

import router.Router;

/**
 * The router opens an activity by its route with the extras given (ARouter's tables from
 * arouter-compiler, through the app's interceptors), and an empty or unknown route reaches the
 * caller's onLost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RouteNavigatorTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RouteUtils.init(app);
    }

    @After
    public void tearDown() {
        UserSessionCache.getInstance().logout();
    }

    @Test
    public void opensTheActivityOfARouteWithItsExtras() throws InterruptedException {
        // LoginInterceptor lets a page open only for a signed-in user with a store.
        User user = new User();
        user.admin = new UserInfo();
        user.store_list = new ArrayList<>(Collections.singletonList(new Store()));
        UserSessionCache.getInstance().saveUser(user);
        UserSessionCache.getInstance().saveToken("token-1");

        Router.getInstance().build("/app/page/chatlist").withString("store_id", "s-1").withInt("tab", 1).navigation(app);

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
        assertNotNull(started);
        assertEquals(ConversationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s-1", started.getStringExtra("store_id"));
        assertEquals(1, started.getIntExtra("tab", 0));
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

        RouteNavigator.getInstance().navigateWithInterceptors(app, "", new Postcard2().withCallback(callback));
        RouteNavigator.getInstance().navigateWithInterceptors(app, "/page/nowhere",
                new Postcard2("/page/nowhere").withCallback(callback));

        List<String> expected = new ArrayList<>();
        expected.add("empty");
        expected.add("/page/nowhere");
        assertEquals(expected, lost);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

package app.http;

import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.rennevel.starttask.HttpStartTask;
import com.brisatix.rennevel.ui.login.domain.service.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import app.config4.EnvConfig;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The setting rennevel.server (set by the runner to the backend stand-in on this machine) points
 * the environment's API host at it; the HTTP start tasks that agreeing to the consent runs hand
 * that host to HttpClientManager, whose Retrofit services then reach the stand-in.
 */
@RunWith(BackendServerRunner.class)
public class HttpClientManagerTest {

    @Test
    public void servicesAreBuiltAgainstTheHostThatTheSettingNames() {
        String server = System.getProperty(EnvConfig.SERVER_PROPERTY);
        assertEquals(server, EnvConfig.apiHost);

        // As WelcomeActivity.startInitTasks runs them once the user agrees, in their order.
        new HttpPreStartTask(true).run();
        new HttpStartTask(true).run();

        assertEquals(server + "/", HttpClientManager.getInstance().retrofit.baseUrl().toString());
        List<AppPlaceHolder> placeholders = HttpClientManager.getInstance()
                .createService(LoginService.class).appPlaceholdersNoToken().blockingFirst();
        assertNotNull(placeholders);
    }
}

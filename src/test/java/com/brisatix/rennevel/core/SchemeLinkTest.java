package com.brisatix.rennevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.brisatix.rennevel.ui.setting.common.font.FontSettingActivity;
import com.brisatix.rennevel.ui.uncategorized.AppLinkParseActivity;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * An outside link with the app's scheme, opened by Android in SchemeFilterActivity for the
 * signed-in owner: a known page opens with the link's parameters; an unknown one is lost and the
 * filter goes home instead; a web or Weex link opens the program's web or Weex container. An app
 * link, opened in AppLinkParseActivity, does the same with its route.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchemeLinkTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static Intent open(Application app, String link) throws InterruptedException {
        return open(app, SchemeFilterActivity.class, link);
    }

    private static Intent open(Application app, Class<? extends android.app.Activity> filter, String link)
            throws InterruptedException {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before
        }
        Robolectric.buildActivity(filter,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void knownLinkOpensItsPageAndUnknownGoesHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();

        Intent page = open(app, "wosaishouqianba://setting/font?from=link");
        assertEquals(FontSettingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("link", page.getStringExtra("from"));

        Intent home = open(app, "wosaishouqianba://nosuch/page");
        assertEquals(Router.getInstance().destinationOf("/page/home").getName(), home.getComponent().getClassName());

        // A web link opens the web container on the link; a Weex link the Weex container on its page:
        // a local page by its bundle path, a remote one by its https address.
        page = open(app, "https://www.example.com/help?topic=fees");
        assertEquals(X5RenneVelWebLoader.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://www.example.com/help?topic=fees"));
        page = open(app, "wsweex://local/withdraw/record");
        assertEquals(WeexRenneVelContainer.class.getName(), page.getComponent().getClassName());
        assertEquals("/local/withdraw/record.js", page.getStringExtra("weex_path"));
        page = open(app, "wsweex://pages.example/report/daily.js");
        assertEquals(WeexRenneVelContainer.class.getName(), page.getComponent().getClassName());
        assertEquals("https://pages.example/report/daily.js", page.getStringExtra("weex_url"));

        // An app link (AppLinkParseActivity) carries the in-app route after "url=", query included.
        page = open(app, AppLinkParseActivity.class, "https://link.example/open?url=/page/setting/font?from=applink");
        assertEquals(FontSettingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("applink", page.getStringExtra("from"));

        home = open(app, AppLinkParseActivity.class, "https://link.example/open?url=/nosuch/page");
        assertEquals(Router.getInstance().destinationOf("/page/home").getName(), home.getComponent().getClassName());
    }
}

package com.brisatix.rennevel.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.notice.domain.model.Notice;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The notice board, opened by its route (/page/notice) from the signed-in main screen, lists the
 * stand-in's notices, newest first, each row with its title and the unread mark; a tap on a row
 * opens the notice's page, which the stand-in serves with its title (an unknown notice is 404).
 */
@RunWith(BackendServerRunner.class)
public class NoticeActivityTest {

    @Test
    public void listsTheNoticesOfTheBoard() throws Exception {
        // Paho's service, bound (and kept) as Android would for the IM client of the main screen
        MqttService paho = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/notice").navigation(main);
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        NoticeFragment screen = (NoticeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        SignedInStart.await(() -> screen.adapter.getItems().size() == 3);
        List<String> titles = new ArrayList<>();
        for (Notice notice : screen.adapter.getItems()) {
            titles.add(notice.getTitle());
        }
        assertEquals("[Voice broadcast now reads refunds aloud, Service maintenance on Sunday night, "
                + "New printer templates for POS terminals]", titles.toString());

        // the screen as shown: the rows are drawn in the pull-to-refresh layout
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertSame(screen.srlContainer, screen.rvNotice.getParent());
        View first = screen.rvNotice.getLayoutManager().findViewByPosition(0);
        assertTrue(first.isShown() && first.getBottom() <= screen.rvNotice.getHeight());
        assertEquals("Voice broadcast now reads refunds aloud", ((TextView) first.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_notice_new).getVisibility());

        // a tap on the row opens the notice's url in the web container, and the stand-in serves its page there
        first.performClick();
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        X5RenneVelWebLoader page = Robolectric.buildActivity(X5RenneVelWebLoader.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WebView webView = page.getFragment().getWebView();
        SignedInStart.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        HttpURLConnection notice = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        assertEquals(200, notice.getResponseCode());
        try (InputStream in = notice.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Voice broadcast now reads refunds aloud"));
        }
        assertEquals(404, ((HttpURLConnection) new URL(notice.getURL(), "/notice/none").openConnection()).getResponseCode());
    }
}

package com.brisatix.rennevel.im.ui.search.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.im.db.ImRepository;
import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The IM session search (/page/im/session/search): the user's stored sessions whose names hold
 * the word are listed (each search its own only), and a word that no session holds shows the empty
 * state with the word and no row; the words searched, once cleared, stay cleared.
 */
@RunWith(BackendServerRunner.class)
public class SessionSearchTest {

    @Test
    public void listsTheSessionsWhoseNamesHoldTheWord() throws Exception {
        // Paho's service, bound (and kept) as Android would for the IM client of the main screen
        MqttService paho = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        String user = UserSessionCache.getInstance().getUcUserId();
        String merchant = UserSessionCache.getInstance().getUser().getMerchant().getId();
        List<Long> stored = new CopyOnWriteArrayList<>();
        ImRepository.getInstance().insertSessions(Arrays.asList(
                session("s-a", user, merchant, "Tea House", 3000L),
                session("s-b", user, merchant, "Noodle Supplier", 2000L),
                session("s-c", user, merchant, "Teapot Store", 1000L))).subscribe(ids -> stored.addAll(ids));
        SignedInStart.await(() -> stored.size() == 3);

        Router.getInstance().build("/page/im/session/search").navigation(main);
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SessionSearchActivity activity = Robolectric.buildActivity(SessionSearchActivity.class, intent).setup().get();
        SessionSearchFragment screen = (SessionSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        search(screen, "Tea");
        SignedInStart.await(() -> screen.adapter.getItems().size() == 2);
        assertEquals("[Tea House, Teapot Store]", names(screen).toString());
        assertEquals(View.VISIBLE, screen.rvSession.getVisibility());

        // a second word lists its own sessions only, not the first's as well
        search(screen, "Noodle");
        SignedInStart.await(() -> names(screen).contains("Noodle Supplier"));
        assertEquals("[Noodle Supplier]", names(screen).toString());

        search(screen, "coffee");
        SignedInStart.await(() -> screen.sessionEmpty.getVisibility() == View.VISIBLE);
        assertEquals("没有关于coffee的结果", screen.tvSessionEmpty.getText().toString());
        assertEquals(0, screen.adapter.getItems().size());

        // emptying the field shows the words searched; Confirm on the clear mark's question clears
        // them, and emptying the field again shows none
        screen.searchView.setText("");
        SignedInStart.idleFor(100);
        assertEquals(3, screen.tflSearchRecord.getChildCount());
        SignedInStart.tap(screen.sessionSearchClear);
        SignedInStart.tap(AccountBookDetailPrintTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));
        screen.searchView.setText("Tea");
        screen.searchView.setText("");
        SignedInStart.idleFor(100);
        assertEquals(View.VISIBLE, screen.llSearchRecord.getVisibility());
        assertEquals(0, screen.tflSearchRecord.getChildCount());
    }

    private static List<String> names(SessionSearchFragment screen) {
        List<String> names = new ArrayList<>();
        for (IMSession s : screen.adapter.getItems()) {
            names.add(s.getNick_name());
        }
        return names;
    }

    private static void search(SessionSearchFragment screen, String word) throws InterruptedException {
        screen.searchView.setText(word);
        screen.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        screen.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        SignedInStart.idleFor(100);
    }

    private static IMSession session(String id, String user, String merchant, String name, long time) {
        return new IMSession().setId(id).setSession_id(id).setUser_id(user).setMerchant_id(merchant).setNick_name(name)
                .setTarget_user_id(id).setMsg_latest_time(time);
    }
}

/*
 * Seeds the IM database through ImRepository with two sessions and three messages, opens the
 * search through the router, and drives the history fragment by typing a word and sending Enter.
 * screen builds the activity that was started last and returns its contentFrame fragment, so each
 * navigation or search is followed by one screen call that consumes the next started intent. The
 * data is chosen so that "tea" matches Tea House by its name and Noodle Supplier by two of its
 * messages, while Tea House's only message, "hello", does not hold the word. A word found nowhere
 * leads to a results fragment whose empty text is shown.
 */
package com.brisatix.rennevel.im.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brisatix.imservice.model.IMMessageChat;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.im.db.ImRepository;
import app.media2.MediaPaths;
import app.notify.SignedInStart;
import collections.MessageConverter;
import router.Router;
import server.BackendServerRunner;

/**
 * The IM search (/page/im/search, from the service tab's search entry): a word searched from the
 * history screen is kept in the history and its results list the session whose name holds it and,
 * as one row, the session whose two messages hold it; a word that nothing holds shows the screen's
 * empty message.
 */
@RunWith(BackendServerRunner.class)
public class SearchTest {

    @Test
    public void listsTheSessionsAndMessagesThatHoldTheWord() throws Exception {
        MqttService paho = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        String user = UserSessionCache.getInstance().getUcUserId();
        String merchant = UserSessionCache.getInstance().getUser().getMerchant().getId();
        List<Long> stored = new CopyOnWriteArrayList<>();
        IMSession tea = session("s-a", user, merchant, "Tea House");
        IMSession noodles = session("s-b", user, merchant, "Noodle Supplier");
        // Inserts run asynchronously and report their new row ids, which are collected here to
        // tell when the writes are done.
        ImRepository.getInstance().insertSessions(Arrays.asList(tea, noodles)).subscribe(ids -> stored.addAll(ids));
        ImRepository.getInstance().insertMessages(Arrays.asList(
                message("m-1", noodles, "green tea is out of stock", 1000L),
                message("m-2", noodles, "the tea arrives on Monday", 2000L),
                message("m-3", tea, "hello", 3000L))).subscribe(ids -> stored.addAll(ids));
        // Five ids: two sessions plus three messages.
        SignedInStart.await(() -> stored.size() == 5);

        // The state extra search_history makes the search page open on its history screen.
        Router.getInstance().build("/page/im/search").withString("state", "search_history").navigation(main);
        SearchHistoryFragment history = (SearchHistoryFragment) screen(SearchActivity.class);
        search(history, "tea");
        // The word just searched is first in the history.
        assertEquals("tea", history.history.get(0));

        SearchResultFragment results = (SearchResultFragment) screen(SearchActivity.class);
        // Two rows: Tea House by name and Noodle Supplier by its messages, with the name match
        // listed first.
        SignedInStart.await(() -> results.adapter.getItemCount() == 2);
        View first = results.rvResult.getChildAt(0);
        View second = results.rvResult.getChildAt(1);
        assertEquals("Tea House", text(first, R.id.nick));
        assertEquals("Noodle Supplier", text(second, R.id.nick));
        // m-1 and m-2 both hold "tea" and m-3 does not, so the message row counts 2.
        assertEquals("2条相关聊天记录", text(second, R.id.last_message));

        // The second search is typed into the same history fragment, which starts a new results
        // screen.
        search(history, "coffee");
        SearchResultFragment none = (SearchResultFragment) screen(SearchActivity.class);
        SignedInStart.await(() -> none.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals("没有关于coffee的结果", none.tvEmpty.getText().toString());
    }

    /** The screen of the activity that the program started last. */
    private static Object screen(Class<? extends Activity> type) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then takes it,
        // so the next call sees the following start.
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private static void search(SearchHistoryFragment screen, String word) throws InterruptedException {
        screen.searchView.setText(word);
        // Both the down and the up of Enter are sent, as a real key press would.
        screen.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        screen.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Gives the search 100 ms to run and start its results activity.
        SignedInStart.idleFor(100);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The user's chat with the target, keyed as the IM client keys it. */
    private static IMSession session(String target, String user, String merchant, String name) {
        String key = MediaPaths.buildChatKey(user, target);
        // id and session_id both carry the chat key, so rows and messages refer to the session by
        // the same key.
        return new IMSession().setId(key).setSession_id(key).setUser_id(user).setMerchant_id(merchant).setNick_name(name)
                .setTarget_user_id(target);
    }

    /** A chat received in the session, stored as the IM client stores one. */
    private static IMMessage message(String id, IMSession session, String content, long time) {
        IMMessageChat chat = new IMMessageChat();
        chat.setId(id);
        // Sender is the target and receiver the user, making this a message received in the
        // session.
        chat.setSender(session.getTarget_user_id());
        chat.setReceiver(session.getUser_id());
        chat.setContent(content);
        chat.setCreated_at(time);
        return MessageConverter.INSTANCE.fromChat(chat, session);
    }
}

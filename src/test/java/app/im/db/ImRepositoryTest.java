package app.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.room.EmptyResultSetException;

import com.brisatix.imservice.model.IMMessageChat;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.MsgDirectionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.im.db2.MessageDao;
import collections.MessageConverter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's IM database as IMUXManager.init opens it (ImRepository.initDatabase): a chat
 * message pushed to the user is stored under its session once, however often it arrives, and
 * a session without messages has no latest time (EmptyResultSetException, on which IMUXManager
 * pages from the server instead).
 */
@RunWith(RobolectricTestRunner.class)
public class ImRepositoryTest {

    @Test
    public void storesAPushedChatOnceAndPagesItByTime() {
        ImRepository.initDatabase(RuntimeEnvironment.getApplication());
        MessageDao dao = ImRepository.getDatabase().getMessageDao();
        IMSession session = new IMSession().setUser_id("u42").setMerchant_id("m1");
        IMMessageChat chat = new IMMessageChat();
        chat.setId("msg-1");
        chat.setSender("u7");
        chat.setReceiver("u42");
        chat.setContent("hello");
        chat.setCreated_at(1700000000000L);
        IMMessage message = MessageConverter.INSTANCE.fromChat(chat, session);

        try {
            io(dao.selectLatestCreatedAt(message.getSession_id(), "m1"));
            fail("an empty session has no latest time");
        } catch (EmptyResultSetException expected) {
        }

        io(dao.insertAll2(Collections.singletonList(message)));
        io(dao.insertAll2(Collections.singletonList(message)));
        assertEquals(1, (int) io(dao.countById("msg-1")));
        assertEquals(1700000000000L, (long) io(dao.selectLatestCreatedAt(message.getSession_id(), "m1")));
        List<IMMessage> page = io(dao.selectBetweenDesc(message.getSession_id(), "m1", 0, 1700000000001L, 20));
        assertEquals(1, page.size());
        assertEquals("hello", page.get(0).getContent());
        assertEquals(MsgDirectionEnum.IN, page.get(0).getDirect());
    }

    /** Room refuses queries on the main thread, where the test runs. */
    private static <T> T io(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }
}

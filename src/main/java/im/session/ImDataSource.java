/*
 * Declares the message store's queries and updates as RxJava Singles. Most of them narrow the rows
 * by session id together with merchant id, or by merchant id together with user id; batch variants
 * take lists of message or session ids. Updates and deletes emit an Integer, inserts emit one Long
 * per inserted message, and counts and times emit a Long, so callers must subscribe and read the
 * emitted value to learn the outcome.
 */
package im.session;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;

import java.util.List;

import io.reactivex.Single;

/**
 * The IM chat's stored messages (ImRepository): queries and updates, each a Single that runs when subscribed.
 */
public interface ImDataSource {
    Single<Integer> updateReadStatus(List<String> msgIds, MsgReadStatusEnum readStatus);

    Single<Integer> updateSendStatus(List<String> msgIds, MsgStatusEnum sendStatus);

    /**
     * Takes a session, its merchant and a timestamp as the cut-off for the messages to remove.
     */
    Single<Integer> deleteSessionMessagesBefore(String sessionId, String merchantId, long timestamp);

    Single<Long> countUnreadMessages(String sessionId, String merchantId);

    Single<List<IMMessage>> searchMessages(String merchantId, String userId, String content);

    Single<List<IMMessage>> getMessagesByIds(List<String> ids);

    Single<Integer> deleteMessage(String id);

    /**
     * The count argument gives how many messages to trim the session to.
     */
    Single<Integer> trimSessionMessages(String sessionId, String merchantId, int count);

    Single<List<IMMessage>> searchSessionMessages(String merchantId, String userId, String content);

    Single<Long> getLatestMessageTime(String sessionId, String merchantId);

    /**
     * The batch form of the per-session delete and trim, applied to every listed session of the
     * merchant.
     */
    Single<Integer> deleteMessagesOfSessions(List<String> sessionIds, String merchantId);

    Single<List<IMMessage>> getMessages(String merchantId, String userId);

    /**
     * Emits one Long per message in the given list.
     */
    Single<List<Long>> insertMessages(List<IMMessage> messages);

    Single<Integer> trimMessagesOfSessions(List<String> sessionIds, String merchantId, int count);

    /**
     * Reads a page of one session's messages: start and end bound the time window, skip and limit
     * page through it, and ascend picks the sort direction.
     */
    Single<List<IMMessage>> getSessionMessages(String sessionId, String merchantId, String userId, long start, long end, int skip, int limit, boolean ascend);
}

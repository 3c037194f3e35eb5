/*
 * Declares the conversation store's queries and updates as RxJava Singles, keyed by merchant id
 * with a user id or by session ids. Updates and deletes emit an Integer, and inserts emit a List
 * of Long for the given list of sessions. Nothing here holds state; each call only describes an
 * operation that the subscriber starts.
 */
package im.session;

import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;

import java.util.List;

import io.reactivex.Single;

/**
 * The IM chat's stored conversations (ImRepository): queries and updates, each a Single that runs when subscribed.
 */
public interface ImDbSource {
    Single<Integer> updateSessionTimestamps(List<String> sessionIds, String merchantId, long timestamp);

    Single<Integer> deleteSession(String id);

    Single<List<IMSession>> getSessions(String merchantId, String userId);

    Single<List<IMSession>> getSessionsByType(String merchantId, String userId, SessionTypeEnum sessionType);

    /**
     * Takes the session's latest message text and its time together, so both are set in one
     * update.
     */
    Single<Integer> updateLatestMessage(String sessionId, String merchantId, String latestMessage, long latestTime);

    Single<List<Long>> insertSessions(List<IMSession> imSessions);

    Single<List<IMSession>> searchSessionsByKeyword(String merchantId, String userId, String keyword);

    Single<List<IMSession>> getSessionsByIds(List<String> ids);

    /**
     * Clears the unread state for several sessions of one merchant and user in one call.
     */
    Single<Integer> clearSessionsUnread(List<String> sessionIds, String merchantId, String userId);
}

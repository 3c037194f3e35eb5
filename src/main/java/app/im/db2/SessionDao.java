/*
 * Room DAO for im_session rows, one per conversation, mostly filtered by merchant_id and user_id.
 * Each row holds the latest message and its time, the unread count, a top value and a local read
 * time. Lists sort by top descending and then by msg_latest_time descending, so higher top values
 * come first and each tier runs newest first. Several queries omit the merchant or user filter and
 * so span every account.
 */
package app.im.db2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.db.model.Session;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface SessionDao extends BaseDao<IMSession> {
    /**
     * Counts across all merchants and users, since only session_id is matched.
     */
    @Query("SELECT COUNT(*) FROM im_session WHERE session_id =:session_id")
    Single<Integer> countBySession(String session_id);

    /**
     * Matches the row id column, which is separate from session_id.
     */
    @Query("DELETE FROM im_session WHERE id = :id")
    Single<Integer> deleteById(String id);

    @Query("DELETE FROM im_session WHERE merchant_id = :merchant_id AND user_id = :user_id AND session_id IN (:sessionIds)")
    Single<Integer> deleteBySessionIds(String merchant_id, String user_id, List<String> sessionIds);

    /**
     * Deletes every session row for every merchant and user.
     */
    @Query("DELETE FROM im_session")
    Single<Integer> clearSessions();

    /**
     * Same REPLACE insert as the inherited insertAll, under another name.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<List<Long>> insertAll3(List<IMSession> models);

    /**
     * In SQLite, INSERT OR REPLACE deletes a conflicting row before inserting, so columns not
     * listed here, such as unread and msg_latest, fall back to their defaults.
     */
    @Query("INSERT OR REPLACE INTO im_session (id, session_id,  merchant_id, user_id, top, msg_latest_time, msg_oldest_time, body) VALUES (:id, :session_id,  :merchant_id,:user_id, :top, :msg_latest_time, :msg_oldest_time, :body)")
    Completable insertOrReplace(String id, String session_id,
                                String merchant_id, String user_id, int top, long msg_latest_time, long msg_oldest_time, Session body);

    /**
     * Overwrites the time unconditionally, even with an older value.
     */
    @Query("UPDATE im_session SET msg_latest_time = :msg_latest_time WHERE session_id = :session_id AND merchant_id = :merchant_id ")
    Single<Integer> updateLatestTime(String session_id, String merchant_id, long msg_latest_time);

    /**
     * Gives every listed session the same latest time.
     */
    @Query("UPDATE im_session SET msg_latest_time = :msg_latest_time WHERE session_id IN (:session_ids) AND merchant_id = :merchant_id ")
    Single<Integer> updateLatestTimes(List<String> session_ids, String merchant_id, long msg_latest_time);

    /**
     * The parameter order is list, unread, merchant_id, which differs from updateUnreadCount, so
     * callers must pass arguments in declared order.
     */
    @Query("UPDATE im_session SET unread = :unread WHERE session_id IN (:session_ids) AND merchant_id = :merchant_id")
    Single<Integer> updateUnread(List<String> session_ids, long unread, String merchant_id);

    /**
     * Keyed by row id, not by session_id and merchant.
     */
    @Query("UPDATE im_session SET msg_local_read_time = :msg_local_read_time WHERE id = :id")
    Single<Integer> updateLocalReadTime(String id, long msg_local_read_time);

    @Query("UPDATE im_session SET unread = :unread WHERE session_id = :session_id AND merchant_id = :merchant_id")
    Single<Integer> updateUnreadBySession(String session_id, long unread, String merchant_id);

    /**
     * Same effect as updateUnreadBySession, but with merchant_id before the count and an int
     * count.
     */
    @Query("UPDATE im_session SET unread = :count WHERE session_id = :session_id AND merchant_id = :merchant_id")
    Single<Integer> updateUnreadCount(String session_id, String merchant_id, int count);

    /**
     * msg_latest comes first in the parameters, before the session keys.
     */
    @Query("UPDATE im_session SET msg_latest = :msg_latest, msg_latest_time = :msg_latest_time WHERE session_id = :session_id AND merchant_id = :merchant_id")
    Single<Integer> updateLatestMessage(String msg_latest, String session_id, String merchant_id, long msg_latest_time);

    @Query("SELECT * FROM im_session WHERE merchant_id = :merchant_id AND user_id = :user_id ORDER BY top DESC, msg_latest_time DESC")
    Single<List<IMSession>> selectAllOrdered(String merchant_id, String user_id);

    /**
     * Limits the user's sessions to one session type, with no ordering.
     */
    @Query("SELECT * FROM im_session WHERE merchant_id = :merchant_id AND user_id = :user_id AND type = :sessionType")
    Single<List<IMSession>> selectByType(String merchant_id, String user_id, SessionTypeEnum sessionType);

    /**
     * No merchant or user filter, so any account's sessions with these ids come back.
     */
    @Query("SELECT * FROM im_session WHERE session_id IN (:sessionIds) ORDER BY top DESC, msg_latest_time DESC")
    Single<List<IMSession>> selectBySessionIds(List<String> sessionIds);

    /**
     * If no row matches, Room signals an error on the Single; if several match, the first row is
     * used.
     */
    @Query("SELECT * FROM im_session WHERE session_id = :session_id AND merchant_id = :merchant_id")
    Single<IMSession> selectBySession(String session_id, String merchant_id);

    /**
     * keyword is used as the LIKE pattern as given, so the caller must add any % wildcards, unlike
     * searchByNickNameGrouped.
     */
    @Query("SELECT * FROM im_session WHERE merchant_id = :merchant_id AND user_id = :user_id AND nick_name LIKE :keyword ORDER BY msg_latest_time DESC")
    Single<List<IMSession>> searchByNickName(String merchant_id, String user_id, String keyword);

    /**
     * GROUP BY nick_name returns one row per nickname, and SQLite takes the other columns from an
     * arbitrary row of that group.
     */
    @Query("SELECT * FROM im_session WHERE merchant_id = :merchant_id AND user_id = :user_id AND nick_name LIKE '%'||:nick_name||'%' GROUP BY nick_name ORDER BY msg_latest_time DESC")
    Single<List<IMSession>> searchByNickNameGrouped(String merchant_id, String user_id, String nick_name);

    /**
     * Returns only sessions whose top is exactly 0, newest first.
     */
    @Query("SELECT * FROM im_session WHERE merchant_id = :merchant_id AND user_id = :user_id AND top = 0 ORDER BY msg_latest_time DESC")
    Single<List<IMSession>> selectUntopped(String merchant_id, String user_id);

    /**
     * SQL SUM gives NULL, not 0, when no session matches.
     */
    @Query("SELECT SUM(unread) FROM im_session WHERE merchant_id = :merchant_id AND user_id = :user_id")
    Single<Integer> sumUnread(String merchant_id, String user_id);

    /**
     * Same as updateUnread, but with an int count placed last.
     */
    @Query("UPDATE im_session SET unread = :count WHERE session_id IN (:sessionIds) AND merchant_id = :merchant_id")
    Single<Integer> updateUnreadBySessions(List<String> sessionIds, String merchant_id, int count);

    /**
     * Every session row for all merchants and users.
     */
    @Query("SELECT * FROM im_session")
    Single<List<IMSession>> getAll();

}

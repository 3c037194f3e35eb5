/*
 * Room DAO for im_message rows, almost always scoped by session_id and merchant_id and ordered by
 * created_at. It covers time-window paging, deletes, read and send status updates, content and
 * attachment search, and pruning of older messages. The trim queries keep the newest count rows
 * through an ORDER BY created_at DESC LIMIT subquery. In the multi-session trim, that subquery is
 * correlated on the outer session_id, so each session keeps its own newest count. A count of 0
 * deletes every matching message, and a negative count, which SQLite treats as no limit, deletes
 * none. As Room RxJava queries, each runs only when its Single or Completable is subscribed.
 */
package app.im.db2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.Message;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface MessageDao extends BaseDao<IMMessage> {
    /**
     * Both bounds are exclusive, so a message at exactly start or end is left out; oldest first
     * suits paging forward from start.
     */
    @Query("SELECT * FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id AND created_at > :start AND created_at < :end ORDER BY created_at ASC LIMIT :limit")
    Single<List<IMMessage>> selectBetweenAsc(String session_id, String merchant_id, long start, long end, int limit);

    /**
     * Same exclusive window, newest first, so paging back from end returns the closest messages
     * before it.
     */
    @Query("SELECT * FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id AND created_at > :start AND created_at < :end ORDER BY created_at DESC LIMIT :limit")
    Single<List<IMMessage>> selectBetweenDesc(String session_id, String merchant_id, long start, long end, int limit);

    @Query("DELETE FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id")
    Single<Integer> deleteBySession(String session_id, String merchant_id);

    /**
     * Removes the one message row with this id, whatever its session or merchant.
     */
    @Query("DELETE FROM im_message WHERE id = :id")
    Single<Integer> deleteById(String id);

    /**
     * Every listed session of the merchant is cleared in one statement; an empty list matches
     * nothing.
     */
    @Query("DELETE FROM im_message WHERE session_id IN (:session_ids) AND merchant_id = :merchant_id")
    Single<Integer> deleteBySessions(List<String> session_ids, String merchant_id);

    /**
     * Unlike the inherited insert, this is a plain INSERT with no REPLACE clause, and any column
     * not listed, created_at among them, takes the table's default.
     */
    @Query("INSERT INTO im_message (id, session_id, merchant_id, sender, sender_client_id, receiver, type, content, status, body) VALUES (:id, :session_id, :merchant_id, :sender, :sender_client_id, :receiver, :type, :content, :status, :body)")
    Completable insertMessage(String id, String session_id, String merchant_id, String sender, String sender_client_id,
                              String receiver, String type, String content, int status,Message body);

    /**
     * Each id in the list expands into the IN clause; ids with no row are ignored, and the
     * returned count tells how many rows changed.
     */
    @Query("UPDATE im_message SET read = :status WHERE id IN (:ids)")
    Single<Integer> updateReadStatus(List<String> ids, MsgReadStatusEnum status);

    @Query("UPDATE im_message SET status = :status WHERE id IN (:ids)")
    Single<Integer> updateStatus(List<String> ids, MsgStatusEnum status);


    /**
     * Returns only ids: up to limit messages strictly before end, newest first.
     */
    @Query("SELECT id FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id  AND created_at < :end ORDER BY created_at DESC LIMIT :limit")
    Single<List<String>> selectIdsBefore(String session_id, String merchant_id, long end, int limit);

    /**
     * With LIMIT 1 and a Single, a session with no messages yields an error from Room instead of a
     * value.
     */
    @Query("SELECT created_at FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id ORDER BY created_at ASC LIMIT 1")
    Single<Long> selectEarliestCreatedAt(String session_id, String merchant_id);
    /**
     * Mirror of the earliest query; it fails the same way when the session is empty.
     */
    @Query("SELECT created_at FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id ORDER BY created_at DESC LIMIT 1")
    Single<Long> selectLatestCreatedAt(String session_id, String merchant_id);

    /**
     * The text is wrapped in % on both sides, so % or _ inside it act as wildcards; only messages
     * the user sent or received are searched.
     */
    @Query("SELECT * FROM im_message WHERE merchant_id = :merchant_id AND (sender = :user_id OR receiver = :user_id) AND content LIKE '%'||:content||'%' ORDER BY created_at DESC")
    Single<List<IMMessage>> searchByContent(String merchant_id, String user_id, String content);

    /**
     * Same wrapped LIKE match, but on the attachment column and limited to session_type 1.
     */
    @Query("SELECT * FROM im_message WHERE merchant_id = :merchant_id AND (sender = :user_id OR receiver = :user_id) AND session_type = 1 AND attachment LIKE '%'||:content||'%' ORDER BY created_at DESC")
    Single<List<IMMessage>> searchAttachments(String merchant_id, String user_id, String content);

    /**
     * Returns the user's own sent messages with access_status 1 and status 0.
     */
    @Query("SELECT * FROM im_message WHERE  merchant_id = :merchant_id AND sender = :user_id AND access_status = 1 AND status = 0")
    Single<List<IMMessage>> selectPendingAccess(String merchant_id, String user_id);

    @Query("SELECT * FROM im_message WHERE id IN (:message_ids)")
    Single<List<IMMessage>> selectByIds(List<String> message_ids);

    /**
     * Same REPLACE insert as the inherited insertAll, under another name.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<List<Long>> insertAll2(List<IMMessage> message);

    /**
     * Counts rows with this id, so a nonzero result means the message is already stored.
     */
    @Query("SELECT COUNT(*) FROM im_message WHERE id =:id")
    Single<Integer> countById(String id);

    /**
     * Messages of the session not read yet.
     */
    @Query("SELECT COUNT(*) FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id AND read = 0")
    Single<Long> countUnreadMessages(String session_id, String merchant_id);

    /**
     * Drops the session's messages strictly older than timestamp; one at exactly timestamp stays.
     */
    @Query("DELETE FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id AND created_at < :timestamp")
    Single<Integer> deleteSessionMessagesBefore(String session_id, String merchant_id, long timestamp);

    /**
     * Keeps only the newest count messages of the session.
     */
    @Query("DELETE FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id AND id NOT IN (SELECT id FROM im_message WHERE session_id = :session_id AND merchant_id = :merchant_id ORDER BY created_at DESC LIMIT :count)")
    Single<Integer> trimSessionMessages(String session_id, String merchant_id, int count);

    /**
     * Keeps only the newest count messages of each of the sessions.
     */
    @Query("DELETE FROM im_message WHERE session_id IN (:session_ids) AND merchant_id = :merchant_id AND id NOT IN (SELECT m.id FROM im_message m WHERE m.session_id = im_message.session_id AND m.merchant_id = :merchant_id ORDER BY m.created_at DESC LIMIT :count)")
    Single<Integer> trimMessagesOfSessions(List<String> session_ids, String merchant_id, int count);
}

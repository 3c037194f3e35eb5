/*
 * Stores and queries IM sessions and messages in a Room database with one file per user, returning
 * each DAO call as an RxJava Single. Each public query method takes a Single from the message or
 * session DAO and passes it through applySchedulers. The work runs on the io scheduler and results
 * arrive on the Android main thread. All callers share the static database field. getDatabase
 * opens it lazily through initDatabase. initDatabase closes any open instance and builds a new one
 * for the user id that UserSessionCache reports at that moment.
 */
package app.im.db;

import android.content.Context;

import androidx.room.Room;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.IMDataBase;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.util.app.BaseApplication;

import java.util.List;

import im.session.ImDataSource;
import im.session.ImDbSource;
import io.reactivex.Single;

public class ImRepository implements ImDataSource , ImDbSource {

    /**
     * The file name is this prefix followed by the user id; for user id "42" the database is
     * "sqb_db_im_42", so each user gets a separate file.
     */
    public static final String DB_NAME_PREFIX = "sqb_db_im_";

    public static ImRepository instance;
    /**
     * Shared by every ImRepository, since it is static. It stays null until the first getDatabase
     * or initDatabase call, and each initDatabase call replaces it.
     */
    public static IMDataBase database;

    /**
     * Synchronized, so concurrent first calls cannot each create their own instance.
     */
    public static synchronized ImRepository getInstance() {
        if (instance == null) {
            instance = new ImRepository();
        }
        return instance;
    }

    /**
     * The first use opens the database with the BaseApplication context. Later calls return the
     * same object until initDatabase swaps it.
     */
    public static IMDataBase getDatabase(){
        if (database == null) {
            initDatabase(BaseApplication.getInstance());
        }
        return database;
    }

    public static void initDatabase(Context context){
        // Taking the application context keeps the long-lived static database from holding on to a
        // shorter-lived context that a caller passes in.
        Context app = context.getApplicationContext();
        String ucUserId = UserSessionCache.getInstance().getUcUserId();
        // The previous database is closed before being replaced, so switching users releases the
        // old file's connection rather than leaving it open beside the new one.
        if (database != null) {
            database.close();
        }
        database =  Room.databaseBuilder(app,IMDataBase.class,DB_NAME_PREFIX + ucUserId).build();
    }

    public Single<List<String>> queryMessageIds(String sessionId, String merchantId, long endTime, int limit) {
        // getDatabase() and the DAO method run on the calling thread to build the Single. Because
        // of subscribeOn, the subscription itself takes place on the io scheduler.
        return applySchedulers(getDatabase().getMessageDao().selectIdsBefore(sessionId, merchantId, endTime,limit));
    }

    public Single<IMSession> getSession(String sessionId, String merchantId) {
        return applySchedulers(getDatabase().getSessionDao().selectBySession(sessionId, merchantId));
    }

    public Single<List<IMSession>> findSessionsByNickName(String merchantId, String userId, String nickName) {
        return applySchedulers(getDatabase().getSessionDao().searchByNickNameGrouped(merchantId, userId, nickName));
    }

    // subscribes on the io scheduler and delivers results on the main thread
    public final <T> Single<T>  applySchedulers(Single<T> single) {
        // subscribeOn affects the upstream work wherever it is placed. observeOn comes last, so
        // onSuccess and anything a caller chains after it runs on the main thread unless the
        // caller switches again.
        return single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> updateReadStatus(List<String> msgIds, MsgReadStatusEnum readStatus) {
        return applySchedulers(getDatabase().getMessageDao().updateReadStatus(msgIds, readStatus));
    }

    @Override
    public Single<Integer> updateSendStatus(List<String> msgIds, MsgStatusEnum sendStatus) {
        return applySchedulers(getDatabase().getMessageDao().updateStatus(msgIds, sendStatus));
    }

    @Override
    public Single<Integer> deleteSessionMessagesBefore(String sessionId, String merchantId, long timestamp) {
        // Only messages of this one session and merchant are targeted. deleteMessagesOfSessions is
        // the variant that takes a list of sessions without a time bound.
        return applySchedulers(getDatabase().getMessageDao().deleteSessionMessagesBefore(sessionId,merchantId,timestamp));
    }

    @Override
    public Single<Long> countUnreadMessages(String sessionId, String merchantId) {
        return applySchedulers(getDatabase().getMessageDao().countUnreadMessages(sessionId, merchantId));
    }

    @Override
    public Single<Integer> updateSessionTimestamps(List<String> sessionIds, String merchantId, long timestamp) {
        return applySchedulers(getDatabase().getSessionDao().updateLatestTimes(sessionIds, merchantId,timestamp));
    }

    @Override
    public Single<Integer> deleteSession(String id) {
        return applySchedulers(getDatabase().getSessionDao().deleteById(id));
    }

    @Override
    public Single<List<IMMessage>> searchMessages(String merchantId, String userId, String content) {
        return applySchedulers(getDatabase().getMessageDao().searchByContent(merchantId, userId, content));
    }

    @Override
    public Single<List<IMMessage>> getMessagesByIds(List<String> ids) {
        return applySchedulers(getDatabase().getMessageDao().selectByIds(ids));
    }

    @Override
    public Single<Integer> deleteMessage(String id) {
        return applySchedulers(getDatabase().getMessageDao().deleteById(id));
    }

    @Override
    public Single<Integer> trimSessionMessages(String sessionId, String merchantId, int count) {
        return applySchedulers(getDatabase().getMessageDao().trimSessionMessages(sessionId, merchantId,count));
    }

    @Override
    public Single<List<IMSession>> getSessions(String merchantId, String userId) {
        return applySchedulers(getDatabase().getSessionDao().selectAllOrdered(merchantId, userId));
    }

    @Override
    public Single<List<IMMessage>> searchSessionMessages(String merchantId, String userId, String content) {
        return applySchedulers(getDatabase().getMessageDao().searchAttachments(merchantId,userId,content));
    }

    @Override
    public Single<Long> getLatestMessageTime(String sessionId, String merchantId) {
        return applySchedulers(getDatabase().getMessageDao().selectLatestCreatedAt(sessionId,merchantId));
    }

    @Override
    public Single<Integer> deleteMessagesOfSessions(List<String> sessionIds, String merchantId) {
        return applySchedulers(getDatabase().getMessageDao().deleteBySessions(sessionIds,merchantId));
    }

    @Override
    public Single<List<IMMessage>> getMessages(String merchantId, String userId) {
        return applySchedulers(getDatabase().getMessageDao().selectPendingAccess(merchantId,userId));
    }

    @Override
    public Single<List<IMSession>> getSessionsByType(String merchantId, String userId, SessionTypeEnum sessionType) {
        return applySchedulers(getDatabase().getSessionDao().selectByType(merchantId, userId, sessionType));
    }

    @Override
    public Single<Integer> updateLatestMessage(String sessionId, String merchantId, String latestMessage, long latestTime) {
        // The DAO takes latestMessage first and then sessionId and merchantId. That is a different
        // order from this method's parameters, so keep the mapping when editing either side.
        return applySchedulers(getDatabase().getSessionDao().updateLatestMessage(latestMessage, sessionId, merchantId, latestTime));
    }

    @Override
    public Single<List<Long>> insertSessions(List<IMSession> imSessions) {
        // Passes the whole list in one DAO call rather than one insert per session.
        return applySchedulers(getDatabase().getSessionDao().insertAll3(imSessions));
    }

    @Override
    public Single<List<Long>> insertMessages(List<IMMessage> messages) {
        return applySchedulers(getDatabase().getMessageDao().insertAll2(messages));
    }

    @Override
    public Single<List<IMSession>> searchSessionsByKeyword(String merchantId, String userId, String keyword) {
        // The keyword is wrapped in % for a substring LIKE match, so "tea" is sent as "%tea%".
        // findSessionsByNickName passes its text unchanged. A null keyword becomes the literal
        // "%null%".
        return applySchedulers(getDatabase().getSessionDao().searchByNickName(merchantId, userId, "%"+keyword+"%"));
    }

    @Override
    public Single<List<IMSession>> getSessionsByIds(List<String> ids) {
        return applySchedulers(getDatabase().getSessionDao().selectBySessionIds(ids));
    }

    @Override
    public Single<Integer> trimMessagesOfSessions(List<String> sessionIds, String merchantId, int count) {
        return applySchedulers(getDatabase().getMessageDao().trimMessagesOfSessions(sessionIds,merchantId,count));
    }

    @Override
    public Single<Integer> clearSessionsUnread(List<String> sessionIds, String merchantId, String userId) {
        // Clearing the unread count of this merchant's sessions sets it to 0.
        return applySchedulers(getDatabase().getSessionDao().updateUnreadBySessions(sessionIds, merchantId, 0));
    }

    /**
     * ascend only picks which DAO query runs. Both receive the same session, merchant, start, end
     * and limit.
     */
    @Override
    public Single<List<IMMessage>> getSessionMessages(String sessionId, String merchantId, String userId, long start, long end, int skip, int limit, boolean ascend) {
        if (ascend) {
            return applySchedulers(getDatabase().getMessageDao().selectBetweenAsc(sessionId,merchantId,start,end,limit));
        } else {
            return applySchedulers(getDatabase().getMessageDao().selectBetweenDesc(sessionId,merchantId,start,end,limit));
        }
    }

    public Single<Integer> countSessions(String merchantId, String userId) {
        // The value comes from the session DAO's sumUnread query for this merchant and user.
        return applySchedulers(getDatabase().getSessionDao().sumUnread(merchantId, userId));
    }

    public Single<Integer> countMessage(String id) {
        return applySchedulers(getDatabase().getMessageDao().countById(id));
    }

    public Single<Integer> countSession(String sessionId) {
        return applySchedulers(getDatabase().getSessionDao().countBySession(sessionId));
    }

    public Single<Integer> deleteSessions(List<String> sessionIds, String merchantId, String userId) {
        // The DAO expects merchantId and userId before the id list, which is the reverse of this
        // method's parameter order.
        return applySchedulers(getDatabase().getSessionDao().deleteBySessionIds(merchantId, userId, sessionIds));
    }

    public Single<Long> getOldestMessageTime(String sessionId, String merchantId) {
        // Pairs with getLatestMessageTime. It uses the same session and merchant keys but calls
        // the DAO's earliest-creation query.
        return applySchedulers(getDatabase().getMessageDao().selectEarliestCreatedAt(sessionId, merchantId));
    }

    public Single<Integer> updateUnreadCount(String sessionId, String merchantId, int count) {
        // Sets one session's unread count to the given value. clearSessionsUnread is the
        // multi-session variant that always writes 0.
        return applySchedulers(getDatabase().getSessionDao().updateUnreadCount(sessionId, merchantId, count));
    }
}

/*
 * Stores chat session rows in the im_session SQLite table through Room and exposes each DAO
 * operation as an RxJava Single or Completable. The constructor prepares one insert adapter, one
 * delete-by-id adapter, one full-row update adapter and several shared fixed-text statements. Each
 * DAO method then binds its arguments and runs one statement inside a database transaction, or
 * runs a cursor query that it maps back into IMSession objects. ImTypeConverters carries values
 * between table columns and fields in both directions. Reads bind their arguments when the method
 * is called, while writes bind and run only when the returned stream is subscribed.
 */
package app.im.db2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.im.db.ImTypeConverters;

import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.db.model.Session;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Nothing in this class touches the database until a returned Single or Completable is subscribed,
 * because every method wraps its work in a Callable. Errors thrown inside that work, such as
 * constraint failures, missing columns or empty results, reach the subscriber's error path rather
 * than the caller of the DAO method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDaoImpl implements SessionDao {
  // The one database that every adapter and shared statement below is built against, and on which
  // every method begins and ends its transaction. Keeping all work on this single instance lets
  // the transaction calls enclose the statements they surround.
  public final RoomDatabase __db;

  // Writes a whole IMSession with INSERT OR REPLACE. insert, insertAll and insertAll3 use it. Its
  // bind method must fill the 19 placeholders in exactly the column order written in its query
  // text.
  public final EntityInsertionAdapter<IMSession> __insertionAdapterOfIMSession;

  // Deletes the row whose id equals the entity's id; delete and deleteAll use it, and every other
  // field of the entity is ignored.
  public final EntityDeletionOrUpdateAdapter<IMSession> __deletionAdapterOfIMSession;

  // Rewrites all 19 columns of the row whose id matches the entity's id; update and updateAll use
  // it. It binds 20 values because the id appears both in SET and in WHERE.
  public final EntityDeletionOrUpdateAdapter<IMSession> __updateAdapterOfIMSession;

  // Partial-row upsert used only by insertOrReplace; it names 8 of the 19 columns, so the others
  // are not taken from the caller.
  public final SharedSQLiteStatement __preparedStmtOfInsertOrReplace;

  // Sets msg_local_read_time for a single row chosen by id; used by updateLocalReadTime.
  public final SharedSQLiteStatement __preparedStmtOfUpdateLocalReadTime;

  // Sets unread for one session_id and merchant_id pair; used by updateUnreadCount. Its SQL text
  // is the same as the statement held in the unread-by-session field below.
  public final SharedSQLiteStatement __preparedStmtOfUpdateUnread;

  // Sets msg_latest_time for one session_id and merchant_id pair; used by updateLatestTime.
  public final SharedSQLiteStatement __preparedStmtOfUpdateLatestTime;

  // Sets unread for one session_id and merchant_id pair; used by updateUnreadBySession, with bind
  // order unread, session, merchant.
  public final SharedSQLiteStatement __preparedStmtOfUpdateUnreadBySession;

  // Sets msg_latest and msg_latest_time together for one session_id and merchant_id pair; used by
  // updateLatestMessage.
  public final SharedSQLiteStatement __preparedStmtOfUpdateLatestMessage;

  // Deletes by the id column; used by deleteById, which takes a bare id where delete takes a whole
  // entity.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Deletes every row in im_session with no filter; used only by clearSessions.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The instance is needed for productListToJson and productListFromJson, which are called on this
  // object. The enum and body conversions are static calls on ImTypeConverters and do not use it.
  public final ImTypeConverters __imTypeConverters = new ImTypeConverters();

  // Stores the database and creates every adapter and shared statement object, each of which only
  // supplies SQL text and binding code. No query runs here, so building the DAO does no disk work.
  public SessionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMSession = new EntityInsertionAdapter<IMSession>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that conflicts on a unique or
        // primary-key constraint before inserting. Inserting an IMSession whose key already exists
        // therefore replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `im_session` (`id`,`session_id`,`merchant_id`,`user_id`,`target_user_id`,`type`,`avatar`,`auth_type`,`nick_name`,`top`,`follow`,`msg_latest`,`unread`,`msg_latest_time`,`msg_read_time`,`msg_oldest_time`,`msg_local_read_time`,`product_list`,`body`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final IMSession value) {
        // Each nullable string field binds SQL NULL when it is null, since bindString is never
        // called with a null value here. The same null check repeats for every text column below.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.session_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.session_id);
        }
        if (value.merchant_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.merchant_id);
        }
        if (value.user_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.user_id);
        }
        if (value.target_user_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.target_user_id);
        }
        // type, auth_type, top and follow are stored as the integers their ToInt converters
        // return. The read paths turn them back with the matching FromInt converters, so each pair
        // of converters has to agree on the mapping.
        stmt.bindLong(6, ImTypeConverters.sessionTypeToInt(value.type));
        if (value.avatar == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.avatar);
        }
        stmt.bindLong(8, ImTypeConverters.sessionAuthTypeToInt(value.auth_type));
        if (value.nick_name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.nick_name);
        }
        stmt.bindLong(10, ImTypeConverters.sessionTopStatusToInt(value.top));
        stmt.bindLong(11, ImTypeConverters.sessionFollowStatusToInt(value.follow));
        if (value.msg_latest == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.msg_latest);
        }
        // unread and the four time fields are Java primitives, so they are bound directly as
        // integers and can never be stored as NULL from this path.
        stmt.bindLong(13, value.unread);
        stmt.bindLong(14, value.msg_latest_time);
        stmt.bindLong(15, value.msg_read_time);
        stmt.bindLong(16, value.msg_oldest_time);
        stmt.bindLong(17, value.msg_local_read_time);
        final String _tmp_4;
        // The product list is serialized to text by the instance converter. A null result from the
        // converter is stored as SQL NULL, and on read a NULL column is passed back to
        // productListFromJson as null.
        _tmp_4 = __imTypeConverters.productListToJson(value.product_list);
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        // The session object is kept in the column named body, not in a column called session. The
        // read paths fetch it by the name body and convert it back with sessionFromJson.
        _tmp_5 = ImTypeConverters.sessionToJson(value.session);
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfIMSession = new EntityDeletionOrUpdateAdapter<IMSession>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id only. A null id binds NULL, and id = NULL is never true in SQL, so such an
        // entity deletes nothing and handle reports 0.
        return "DELETE FROM `im_session` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final IMSession value) {
        // The bound id is the whole key for the deletion, so two IMSession objects with the same
        // id delete the same row even when their other fields differ.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfIMSession = new EntityDeletionOrUpdateAdapter<IMSession>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement with an exception. In update
        // and updateAll that exception skips setTransactionSuccessful, so endTransaction rolls the
        // whole call back.
        return "UPDATE OR ABORT `im_session` SET `id` = ?,`session_id` = ?,`merchant_id` = ?,`user_id` = ?,`target_user_id` = ?,`type` = ?,`avatar` = ?,`auth_type` = ?,`nick_name` = ?,`top` = ?,`follow` = ?,`msg_latest` = ?,`unread` = ?,`msg_latest_time` = ?,`msg_read_time` = ?,`msg_oldest_time` = ?,`msg_local_read_time` = ?,`product_list` = ?,`body` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final IMSession value) {
        // Position 1 sets id to the same value that position 20 matches in WHERE, so this update
        // can never move a row to a new id. To change a key, delete the row and insert it again.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.session_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.session_id);
        }
        if (value.merchant_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.merchant_id);
        }
        if (value.user_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.user_id);
        }
        if (value.target_user_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.target_user_id);
        }
        // These bindings use the same converters and the same order as the insertion adapter, so a
        // row written by either path reads back the same through the cursor mapping.
        stmt.bindLong(6, ImTypeConverters.sessionTypeToInt(value.type));
        if (value.avatar == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.avatar);
        }
        stmt.bindLong(8, ImTypeConverters.sessionAuthTypeToInt(value.auth_type));
        if (value.nick_name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.nick_name);
        }
        stmt.bindLong(10, ImTypeConverters.sessionTopStatusToInt(value.top));
        stmt.bindLong(11, ImTypeConverters.sessionFollowStatusToInt(value.follow));
        if (value.msg_latest == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.msg_latest);
        }
        stmt.bindLong(13, value.unread);
        stmt.bindLong(14, value.msg_latest_time);
        stmt.bindLong(15, value.msg_read_time);
        stmt.bindLong(16, value.msg_oldest_time);
        stmt.bindLong(17, value.msg_local_read_time);
        final String _tmp_4;
        _tmp_4 = __imTypeConverters.productListToJson(value.product_list);
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = ImTypeConverters.sessionToJson(value.session);
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // key for the WHERE clause
        if (value.id == null) {
          // A null id binds NULL here, and no row matches id = NULL, so updating an entity without
          // an id changes nothing and returns 0.
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.id);
        }
      }
    };
    this.__preparedStmtOfInsertOrReplace = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only 8 columns are listed. Because OR REPLACE deletes the conflicting row before
        // inserting, columns left out, such as avatar, nick_name, unread and product_list, take
        // their column defaults rather than keeping the old row's values. Callers that need those
        // kept should use update instead.
        final String _query = "INSERT OR REPLACE INTO im_session (id, session_id,  merchant_id, user_id, top, msg_latest_time, msg_oldest_time, body) VALUES (?, ?,  ?,?, ?, ?, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalReadTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keyed by id, unlike the unread and latest-time statements, which are keyed by the
        // session_id and merchant_id pair.
        final String _query = "UPDATE im_session SET msg_local_read_time = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnread = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both keys must match. If either bound value is NULL the comparison is never true, so no
        // row changes and the result is 0.
        final String _query = "UPDATE im_session SET unread = ? WHERE session_id = ? AND merchant_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLatestTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The trailing space has no effect on the statement; the binding order is new time,
        // session_id, merchant_id.
        final String _query = "UPDATE im_session SET msg_latest_time = ? WHERE session_id = ? AND merchant_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnreadBySession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same text as the unread statement above, but held separately so updateUnreadBySession
        // and updateUnreadCount each acquire and release their own shared statement object.
        final String _query = "UPDATE im_session SET unread = ? WHERE session_id = ? AND merchant_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLatestMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Setting the preview text and its time in one UPDATE means a reader never sees a new
        // msg_latest paired with the old msg_latest_time.
        final String _query = "UPDATE im_session SET msg_latest = ?, msg_latest_time = ? WHERE session_id = ? AND merchant_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes at most the rows with this exact id; a null id removes nothing.
        final String _query = "DELETE FROM im_session WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so it removes rows for every merchant and user in the table.
        final String _query = "DELETE FROM im_session";
        return _query;
      }
    };
  }

  // Emits the rowid SQLite assigns to the written row. Under INSERT OR REPLACE, replacing a
  // conflicting row still yields the rowid of the newly inserted row.
  @Override
  public Single<Long> insert(final IMSession session) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The order begin, run, mark successful, end in finally is needed. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, and
        // Single.fromCallable passes the exception to the subscriber.
        __db.beginTransaction();
        try {
          // Binding happens inside insertAndReturnId through the adapter's bind method, so
          // converter exceptions also surface here inside the transaction.
          final Long _result = __insertionAdapterOfIMSession.insertAndReturnId(session);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Emits how many rows the update changed: 1 when a row with the entity's id exists and 0 when
  // none does. An id that is absent is not treated as an error.
  @Override
  public Single<Integer> update(final IMSession session) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total_updated = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE OR ABORT once; the count starts at 0 so
          // the result is exactly what handle reports.
          _total_updated += __updateAdapterOfIMSession.handle(session);
          __db.setTransactionSuccessful();
          return _total_updated;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Updates each listed entity by id inside one transaction and emits the total rows changed. For
  // example, with three sessions of which two ids exist, the result is 2. If the third update
  // aborts on a constraint, the first two are rolled back too.
  @Override
  public Single<Integer> updateAll(final List<IMSession> sessions) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total_updated = 0;
        __db.beginTransaction();
        try {
          // handleMultiple runs the same compiled update once per element in list order and
          // returns the sum of the per-row counts; an empty list runs nothing and yields 0.
          _total_updated += __updateAdapterOfIMSession.handleMultiple(sessions);
          __db.setTransactionSuccessful();
          return _total_updated;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Completes with no value once the partial upsert commits; see the partial-insert statement for
  // which columns lose their old values. The Callable returns null, which Completable.fromCallable
  // treats as completion.
  @Override
  public Completable insertOrReplace(final String id, final String sessionId,
      final String merchantId, final String userId, final int top, final long latestTime,
      final long oldestTime, final Session body) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // acquire hands out the shared compiled statement, which must be returned with release.
        // The finally block below returns it even when the insert throws, so the next caller is
        // not left without it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertOrReplace.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // Indices are set to fixed numbers before each bind, so the order here must stay aligned
        // with the column list in the query: id, session_id, merchant_id, user_id, top, latest,
        // oldest, body.
        _argIndex = 2;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 3;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        _argIndex = 4;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 5;
        // top is bound as a raw int, unlike the full-entity paths, which convert a status object
        // with sessionTopStatusToInt. Callers must pass the stored integer form, such as 0 for the
        // value selectUntopped looks for.
        _stmt.bindLong(_argIndex, top);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, latestTime);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, oldestTime);
        _argIndex = 8;
        final String _tmp;
        // body is converted to text with the same static converter as the full-entity path, so
        // selectBySession and the list queries can read it back into the session field.
        _tmp = ImTypeConverters.sessionToJson(body);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Binding happens before the transaction starts and execution happens inside it. The
        // finally block ends the transaction first and then releases the statement.
        __db.beginTransaction();
        try {
          _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfInsertOrReplace.release(_stmt);
        }
      }
    });
  }

  // Emits the number of rows whose id matched: 0 or the count of rows with that id. The new time
  // is bound first because it is the first placeholder in the SQL.
  @Override
  public Single<Integer> updateLocalReadTime(final String id, final long msgLocalReadTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalReadTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, msgLocalReadTime);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release happens after endTransaction in the same finally, so the shared statement is
          // handed back whether the update committed or was rolled back.
          __preparedStmtOfUpdateLocalReadTime.release(_stmt);
        }
      }
    });
  }

  // Sets one unread value on every listed session under one merchant and emits the total rows
  // changed. The SQL is rebuilt on each run because the number of placeholders depends on the list
  // size, so it is compiled fresh rather than taken from a shared statement.
  @Override
  public Single<Integer> updateUnread(final List<String> sessionIds, final long unread,
      final String merchantId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // For three ids the text built here is UPDATE im_session SET unread = ? WHERE session_id
        // IN (?,?,?) AND merchant_id = ?, which has five placeholders in total.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE im_session SET unread = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE session_id IN (");
        // The list is read inside the Callable, so a null list raises a NullPointerException that
        // reaches the subscriber as an error. An empty list produces IN (), which SQLite accepts
        // and which matches no rows, so the result is 0.
        final int _inputSize = sessionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND merchant_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unread);
        _argIndex = 2;
        // Session ids take placeholders 2 onward in list order. A null element binds NULL, which
        // matches no row, and duplicate ids only repeat a value in the IN list without changing
        // more rows.
        for (String _item : sessionIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The merchant placeholder comes right after the ids. With three ids they fill positions
        // 2, 3 and 4, so 2 + 3 gives position 5 for merchantId.
        _argIndex = 2 + _inputSize;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Sets unread for exactly one session under one merchant using a shared statement, and emits 0
  // or the number of matching rows.
  @Override
  public Single<Integer> updateUnreadBySession(final String sessionId, final long unread,
      final String merchantId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadBySession.acquire();
        int _argIndex = 1;
        // The bind order is unread, then session, then merchant, following the placeholders in the
        // SQL rather than the order of the method's parameters.
        _stmt.bindLong(_argIndex, unread);
        _argIndex = 2;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 3;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUnreadBySession.release(_stmt);
        }
      }
    });
  }

  // Uses the same SQL as updateUnreadBySession but takes its arguments as session, merchant, count
  // with an int count. Either way the count is bound first because it fills the SET placeholder.
  @Override
  public Single<Integer> updateUnreadCount(final String sessionId, final String merchantId,
      final int unread) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnread.acquire();
        int _argIndex = 1;
        // The int is widened to long by bindLong, so any int value is stored as given, including
        // negative numbers.
        _stmt.bindLong(_argIndex, unread);
        _argIndex = 2;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 3;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUnread.release(_stmt);
        }
      }
    });
  }

  // Same statement shape and binding as updateUnread: unread first, then one placeholder per id,
  // then the merchant. It differs only in taking an int count as the last parameter.
  @Override
  public Single<Integer> updateUnreadBySessions(final List<String> sessionIds,
      final String merchantId, final int unread) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE im_session SET unread = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE session_id IN (");
        // A null list fails here inside the Callable and is delivered to the subscriber as an
        // error; an empty list yields IN () and changes no rows.
        final int _inputSize = sessionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND merchant_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unread);
        _argIndex = 2;
        for (String _item : sessionIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // With two ids the loop fills positions 2 and 3, and the merchant lands at 2 + 2 = 4.
        _argIndex = 2 + _inputSize;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Sets msg_latest_time for one session under one merchant and emits the number of rows changed.
  // The time is stored as given, and nothing checks that it is later than the current value.
  @Override
  public Single<Integer> updateLatestTime(final String sessionId, final String merchantId,
      final long latestTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // This statement is shared, so it is acquired on each run and released in the finally
        // below; the argument indices are fixed at 1, 2 and 3.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLatestTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, latestTime);
        _argIndex = 2;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 3;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLatestTime.release(_stmt);
        }
      }
    });
  }

  // Sets one latest time on several sessions of one merchant in a single UPDATE and emits the
  // total rows changed. For example, ids a and b with merchant m run SET msg_latest_time = ? WHERE
  // session_id IN (?,?) AND merchant_id = ?.
  @Override
  public Single<Integer> updateLatestTimes(final List<String> sessionIds, final String merchantId,
      final long latestTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE im_session SET msg_latest_time = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE session_id IN (");
        final int _inputSize = sessionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND merchant_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, latestTime);
        _argIndex = 2;
        // Ids bind from position 2 in list order, and the merchant then goes to position 2 plus
        // the list size. The two steps must stay together if the SQL text changes.
        for (String _item : sessionIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Writes the preview text and its time together for one session of one merchant. A null
  // msgLatest stores SQL NULL, which the read paths map back to a null msg_latest field.
  @Override
  public Single<Integer> updateLatestMessage(final String sessionId, final String merchantId,
      final String msgLatest, final long msgLatestTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLatestMessage.acquire();
        int _argIndex = 1;
        // Here the SET values come first, text at 1 and time at 2, and then the keys, session at 3
        // and merchant at 4.
        if (msgLatest == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msgLatest);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, msgLatestTime);
        _argIndex = 3;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 4;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLatestMessage.release(_stmt);
        }
      }
    });
  }

  // Deletes by id and emits how many rows went, which is 0 when the id is absent or null. A
  // missing row is not reported as an error.
  @Override
  public Single<Integer> deleteById(final String id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  // Deletes only the listed sessions that also match both the merchant and the user, and emits the
  // count removed. For example, merchant m, user u and ids x and y bind m at 1, u at 2, x at 3 and
  // y at 4.
  @Override
  public Single<Integer> deleteBySessionIds(final String merchantId, final String userId,
      final List<String> sessionIds) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM im_session WHERE merchant_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND user_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND session_id IN (");
        // A null list fails inside the Callable and reaches the subscriber as an error; an empty
        // list gives IN (), so nothing is deleted.
        final int _inputSize = sessionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (merchantId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, merchantId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        // Unlike the IN-list updates, the ids come last here, so the loop starts at 3 and nothing
        // is bound after it.
        for (String _item : sessionIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes the row whose id equals session.id and emits 0 or 1 for a unique id; the other fields
  // of the entity play no part in the match.
  @Override
  public Single<Integer> delete(final IMSession session) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total_updated = 0;
        __db.beginTransaction();
        try {
          _total_updated += __deletionAdapterOfIMSession.handle(session);
          __db.setTransactionSuccessful();
          return _total_updated;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes only the listed entities, matched one by one on id, and emits the sum of rows removed.
  // Despite the name it does not empty the table; clearSessions does that.
  @Override
  public Single<Integer> deleteAll(final List<IMSession> sessions) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total_updated = 0;
        __db.beginTransaction();
        try {
          // All deletions share one transaction, so an exception partway through the list rolls
          // back the rows already deleted in this call.
          _total_updated += __deletionAdapterOfIMSession.handleMultiple(sessions);
          __db.setTransactionSuccessful();
          return _total_updated;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Empties the whole table across all merchants and users and emits the number of rows removed,
  // which is 0 when the table was already empty.
  @Override
  public Single<Integer> clearSessions() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Lists one user's sessions under one merchant. Rows sort by the stored top integer, highest
  // first, and within equal top values by msg_latest_time, newest first. For example, rows (top 1,
  // t 10), (top 0, t 50) and (top 1, t 30) come out as t 30, t 10, t 50.
  @Override
  public Single<List<IMSession>> selectAllOrdered(final String merchantId, final String userId) {
    final String _sql = "SELECT * FROM im_session WHERE merchant_id = ? AND user_id = ? ORDER BY top DESC, msg_latest_time DESC";
    // The query object comes from Room's pool, sized for 2 arguments, and its bindings are set
    // now. Arguments are therefore captured when the method is called, not when the Single is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<List<IMSession>>() {
      @Override
      @NonNull
      public List<IMSession> call() throws Exception {
        // Each subscription runs the query again with the same bound arguments and returns a fresh
        // list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws if the table lacks a column, which fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          // getCount sizes the list so that it does not grow while rows are added; no rows give an
          // empty list, not an error.
          final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IMSession _item;
            _item = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item.session_id = null;
            } else {
              _item.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _item.merchant_id = null;
            } else {
              _item.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.user_id = null;
            } else {
              _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.target_user_id = null;
            } else {
              _item.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            // Integer columns go back through the FromInt converters that match the ToInt
            // converters used on write, so the enum fields are rebuilt from the stored numbers.
            _item.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item.nick_name = null;
            } else {
              _item.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _item.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _item.msg_latest = null;
            } else {
              _item.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            // Numeric columns are read straight into the primitive fields, with unread as an int
            // and the four times as longs.
            _item.unread = _cursor.getInt(_cursorIndexOfUnread);
            _item.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _item.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _item.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _item.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductList);
            }
            // The stored product JSON, or null for a NULL column, is handed to the instance
            // converter, which decides what a null input becomes.
            _item.product_list = __imTypeConverters.productListFromJson(_tmp_4);
            final Session _tmp_5;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSession);
            }
            // The body column is parsed back into the session field with the static converter,
            // pairing with sessionToJson on the write side.
            _tmp_5 = ImTypeConverters.sessionFromJson(_tmp_6);
            _item.session = _tmp_5;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a converter that throws partway through the rows
          // does not leave it open.
          _cursor.close();
        }
      }

      // The pooled query is released when this Callable is finalized, not after each run. This is
      // why the same Single can be subscribed many times with its original arguments.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a session by its session_id and merchant pair and emits the first matching row. Any
  // further matches are not read, and their order is not defined because the query has no ORDER
  // BY.
  @Override
  public Single<IMSession> selectBySession(final String sessionId, final String merchantId) {
    final String _sql = "SELECT * FROM im_session WHERE session_id = ? AND merchant_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    return Single.fromCallable(new Callable<IMSession>() {
      @Override
      @Nullable
      public IMSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final IMSession _result;
          // moveToFirst is false when nothing matched, which leaves the result null and leads to
          // the exception below.
          if (_cursor.moveToFirst()) {
            _result = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _result.session_id = null;
            } else {
              _result.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _result.merchant_id = null;
            } else {
              _result.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.user_id = null;
            } else {
              _result.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _result.target_user_id = null;
            } else {
              _result.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _result.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _result.avatar = null;
            } else {
              _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _result.nick_name = null;
            } else {
              _result.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _result.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _result.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _result.msg_latest = null;
            } else {
              _result.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            _result.unread = _cursor.getInt(_cursorIndexOfUnread);
            _result.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _result.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _result.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _result.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductList);
            }
            _result.product_list = __imTypeConverters.productListFromJson(_tmp_4);
            final Session _tmp_5;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSession);
            }
            _tmp_5 = ImTypeConverters.sessionFromJson(_tmp_6);
            _result.session = _tmp_5;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so "not found" becomes an EmptyResultSetException on the
          // error path. Callers that treat absence as normal must handle that error, for example
          // by mapping it to a default.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is tied to finalization here as well, so the bound session and merchant values
      // stay usable for repeated subscriptions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The keyword is passed to LIKE as given, so the caller supplies any wildcards. For example,
  // %ann% matches any nick name containing ann, while ann alone matches only a name equal to ann,
  // ignoring ASCII case by SQLite's default LIKE rules.
  @Override
  public Single<List<IMSession>> searchByNickName(final String merchantId, final String userId,
      final String keyword) {
    // Results are newest first by msg_latest_time only; unlike selectAllOrdered, the top value
    // does not affect the order here.
    final String _sql = "SELECT * FROM im_session WHERE merchant_id = ? AND user_id = ? AND nick_name LIKE ? ORDER BY msg_latest_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null keyword binds NULL, and LIKE NULL is never true, so the search returns an empty
      // list rather than every row.
      _statement.bindString(_argIndex, keyword);
    }
    return Single.fromCallable(new Callable<List<IMSession>>() {
      @Override
      @NonNull
      public List<IMSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IMSession _item;
            _item = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item.session_id = null;
            } else {
              _item.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _item.merchant_id = null;
            } else {
              _item.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.user_id = null;
            } else {
              _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.target_user_id = null;
            } else {
              _item.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item.nick_name = null;
            } else {
              _item.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _item.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _item.msg_latest = null;
            } else {
              _item.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            _item.unread = _cursor.getInt(_cursorIndexOfUnread);
            _item.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _item.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _item.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _item.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductList);
            }
            _item.product_list = __imTypeConverters.productListFromJson(_tmp_4);
            final Session _tmp_5;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSession);
            }
            _tmp_5 = ImTypeConverters.sessionFromJson(_tmp_6);
            _item.session = _tmp_5;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Wraps the term in wildcards itself, so a call with ann searches LIKE %ann%. Rows are grouped
  // by nick_name, so each distinct name appears once, and SQLite fills the other columns of that
  // row from one row of the group.
  @Override
  public Single<List<IMSession>> searchByNickNameGrouped(final String merchantId,
      final String userId, final String nickName) {
    // If nickName is NULL, '%'||?||'%' evaluates to NULL and the LIKE test is never true, so the
    // result is an empty list.
    final String _sql = "SELECT * FROM im_session WHERE merchant_id = ? AND user_id = ? AND nick_name LIKE '%'||?||'%' GROUP BY nick_name ORDER BY msg_latest_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (nickName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nickName);
    }
    return Single.fromCallable(new Callable<List<IMSession>>() {
      @Override
      @NonNull
      public List<IMSession> call() throws Exception {
        // GROUP BY runs before ORDER BY, so the newest-first order applies to the one row chosen
        // for each name, not to all matches.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IMSession _item;
            _item = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item.session_id = null;
            } else {
              _item.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _item.merchant_id = null;
            } else {
              _item.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.user_id = null;
            } else {
              _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.target_user_id = null;
            } else {
              _item.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item.nick_name = null;
            } else {
              _item.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _item.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _item.msg_latest = null;
            } else {
              _item.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            _item.unread = _cursor.getInt(_cursorIndexOfUnread);
            _item.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _item.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _item.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _item.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductList);
            }
            _item.product_list = __imTypeConverters.productListFromJson(_tmp_4);
            final Session _tmp_5;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSession);
            }
            _tmp_5 = ImTypeConverters.sessionFromJson(_tmp_6);
            _item.session = _tmp_5;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Adds the unread counts of one user's sessions under one merchant. For example, rows with 2, 0
  // and 5 give 7. SUM over zero rows returns NULL in SQL, so a user with no sessions gets
  // EmptyResultSetException instead of 0.
  @Override
  public Single<Integer> sumUnread(final String merchantId, final String userId) {
    final String _sql = "SELECT SUM(unread) FROM im_session WHERE merchant_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The aggregate always yields one row, so the empty case shows up as a NULL in column 0,
          // and that is turned into the exception below.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The sum is read with getInt, so the result is an int.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every session row for every merchant and user. The query has no ORDER BY, so list order
  // is whatever SQLite returns. Each column is aliased to its own name, so the same name lookups
  // as in the SELECT * queries apply.
  @Override
  public Single<List<IMSession>> getAll() {
    final String _sql = "SELECT `im_session`.`id` AS `id`, `im_session`.`session_id` AS `session_id`, `im_session`.`merchant_id` AS `merchant_id`, `im_session`.`user_id` AS `user_id`, `im_session`.`target_user_id` AS `target_user_id`, `im_session`.`type` AS `type`, `im_session`.`avatar` AS `avatar`, `im_session`.`auth_type` AS `auth_type`, `im_session`.`nick_name` AS `nick_name`, `im_session`.`top` AS `top`, `im_session`.`follow` AS `follow`, `im_session`.`msg_latest` AS `msg_latest`, `im_session`.`unread` AS `unread`, `im_session`.`msg_latest_time` AS `msg_latest_time`, `im_session`.`msg_read_time` AS `msg_read_time`, `im_session`.`msg_oldest_time` AS `msg_oldest_time`, `im_session`.`msg_local_read_time` AS `msg_local_read_time`, `im_session`.`product_list` AS `product_list`, `im_session`.`body` AS `body` FROM im_session";
    // Zero arguments are bound; the pooled query still has to be released, which the finalize
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<IMSession>>() {
      @Override
      @NonNull
      public List<IMSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IMSession _item;
            _item = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item.session_id = null;
            } else {
              _item.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _item.merchant_id = null;
            } else {
              _item.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.user_id = null;
            } else {
              _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.target_user_id = null;
            } else {
              _item.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item.nick_name = null;
            } else {
              _item.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _item.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _item.msg_latest = null;
            } else {
              _item.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            _item.unread = _cursor.getInt(_cursorIndexOfUnread);
            _item.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _item.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _item.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _item.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductList);
            }
            _item.product_list = __imTypeConverters.productListFromJson(_tmp_4);
            final Session _tmp_5;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSession);
            }
            _tmp_5 = ImTypeConverters.sessionFromJson(_tmp_6);
            _item.session = _tmp_5;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Lists one user's sessions under one merchant whose stored top value is exactly 0, newest
  // first. Rows with any other top value are excluded.
  @Override
  public Single<List<IMSession>> selectUntopped(final String merchantId, final String userId) {
    // The comparison uses the integer stored by sessionTopStatusToInt or by the raw top argument
    // of insertOrReplace, so both write paths must use 0 for the same state.
    final String _sql = "SELECT * FROM im_session WHERE merchant_id = ? AND user_id = ? AND top = 0 ORDER BY msg_latest_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<List<IMSession>>() {
      @Override
      @NonNull
      public List<IMSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IMSession _item;
            _item = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item.session_id = null;
            } else {
              _item.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _item.merchant_id = null;
            } else {
              _item.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.user_id = null;
            } else {
              _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.target_user_id = null;
            } else {
              _item.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item.nick_name = null;
            } else {
              _item.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _item.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _item.msg_latest = null;
            } else {
              _item.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            _item.unread = _cursor.getInt(_cursorIndexOfUnread);
            _item.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _item.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _item.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _item.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductList);
            }
            _item.product_list = __imTypeConverters.productListFromJson(_tmp_4);
            final Session _tmp_5;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSession);
            }
            _tmp_5 = ImTypeConverters.sessionFromJson(_tmp_6);
            _item.session = _tmp_5;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Lists one user's sessions under one merchant that have the given type, in no defined order.
  // The enum is converted with the same sessionTypeToInt used on write, so equal types compare
  // equal as integers.
  @Override
  public Single<List<IMSession>> selectByType(final String merchantId, final String userId,
      final SessionTypeEnum sessionType) {
    final String _sql = "SELECT * FROM im_session WHERE merchant_id = ? AND user_id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // The type is bound as a long with no null branch, so what a null sessionType does is left to
    // the converter.
    _statement.bindLong(_argIndex, ImTypeConverters.sessionTypeToInt(sessionType));
    return Single.fromCallable(new Callable<List<IMSession>>() {
      @Override
      @NonNull
      public List<IMSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IMSession _item;
            _item = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item.session_id = null;
            } else {
              _item.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _item.merchant_id = null;
            } else {
              _item.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.user_id = null;
            } else {
              _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.target_user_id = null;
            } else {
              _item.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item.nick_name = null;
            } else {
              _item.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _item.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _item.msg_latest = null;
            } else {
              _item.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            _item.unread = _cursor.getInt(_cursorIndexOfUnread);
            _item.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _item.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _item.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _item.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProductList);
            }
            _item.product_list = __imTypeConverters.productListFromJson(_tmp_5);
            final Session _tmp_6;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSession);
            }
            _tmp_6 = ImTypeConverters.sessionFromJson(_tmp_7);
            _item.session = _tmp_6;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Counts rows with this session_id across all merchants and users. COUNT(*) always returns one
  // non-null row, so no matches give 0 rather than an error.
  @Override
  public Single<Integer> countBySession(final String sessionId) {
    final String _sql = "SELECT COUNT(*) FROM im_session WHERE session_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // The NULL check and the exception follow the same pattern as sumUnread, but for a
            // COUNT they do not trigger, since the value is at least 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces every listed session in one transaction and emits the new rowids in list
  // order, one per element. If any row fails, none of the list is kept.
  @Override
  public Single<List<Long>> insertAll(final List<IMSession> sessions) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnIdsList binds and runs the adapter once per element; an empty list
          // commits an empty transaction and emits an empty list.
          final List<Long> _result = __insertionAdapterOfIMSession.insertAndReturnIdsList(sessions);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs exactly the same adapter call and transaction as insertAll, so its results and failure
  // behaviour are the same.
  @Override
  public Single<List<Long>> insertAll3(final List<IMSession> sessions) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfIMSession.insertAndReturnIdsList(sessions);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Fetches sessions by session_id alone, across all merchants and users, sorted by top and then
  // newest latest time. The SQL is built and bound when this method is called, so a null list
  // throws right away from the method rather than through the Single.
  @Override
  public Single<List<IMSession>> selectBySessionIds(final List<String> sessionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM im_session WHERE session_id IN (");
    final int _inputSize = sessionIds.size();
    // For ids a, b and c the text is SELECT * FROM im_session WHERE session_id IN (?,?,?) ORDER BY
    // top DESC, msg_latest_time DESC, and 3 arguments are reserved.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY top DESC, msg_latest_time DESC");
    final String _sql = _stringBuilder.toString();
    // There are no fixed arguments before the list, so the argument count is just the list size,
    // and the ids bind from position 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, which matches no row. The loop variable is named _item so that
    // the row variable below uses _item_1.
    for (String _item : sessionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<IMSession>>() {
      @Override
      @NonNull
      public List<IMSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfMsgLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMsgLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_latest_time");
          final int _cursorIndexOfMsgReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_read_time");
          final int _cursorIndexOfMsgOldestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_oldest_time");
          final int _cursorIndexOfMsgLocalReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_local_read_time");
          final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "product_list");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IMSession _item_1;
            _item_1 = new IMSession();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_1.id = null;
            } else {
              _item_1.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item_1.session_id = null;
            } else {
              _item_1.session_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _item_1.merchant_id = null;
            } else {
              _item_1.merchant_id = _cursor.getString(_cursorIndexOfMerchantId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item_1.user_id = null;
            } else {
              _item_1.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item_1.target_user_id = null;
            } else {
              _item_1.target_user_id = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item_1.type = ImTypeConverters.sessionTypeFromInt(_cursor.getInt(_cursorIndexOfType));
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item_1.avatar = null;
            } else {
              _item_1.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item_1.auth_type = ImTypeConverters.sessionAuthTypeFromInt(_cursor.getInt(_cursorIndexOfAuthType));
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item_1.nick_name = null;
            } else {
              _item_1.nick_name = _cursor.getString(_cursorIndexOfNickName);
            }
            _item_1.top = ImTypeConverters.sessionTopStatusFromInt(_cursor.getInt(_cursorIndexOfTop));
            _item_1.follow = ImTypeConverters.sessionFollowStatusFromInt(_cursor.getInt(_cursorIndexOfFollow));
            if (_cursor.isNull(_cursorIndexOfMsgLatest)) {
              _item_1.msg_latest = null;
            } else {
              _item_1.msg_latest = _cursor.getString(_cursorIndexOfMsgLatest);
            }
            _item_1.unread = _cursor.getInt(_cursorIndexOfUnread);
            _item_1.msg_latest_time = _cursor.getLong(_cursorIndexOfMsgLatestTime);
            _item_1.msg_read_time = _cursor.getLong(_cursorIndexOfMsgReadTime);
            _item_1.msg_oldest_time = _cursor.getLong(_cursorIndexOfMsgOldestTime);
            _item_1.msg_local_read_time = _cursor.getLong(_cursorIndexOfMsgLocalReadTime);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductList);
            }
            _item_1.product_list = __imTypeConverters.productListFromJson(_tmp_4);
            final Session _tmp_5;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSession);
            }
            _tmp_5 = ImTypeConverters.sessionFromJson(_tmp_6);
            _item_1.session = _tmp_5;
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query, bound with the id list at call time, is released when this Callable is
        // finalized.
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no converters supplied from outside, since it creates its
  // ImTypeConverters instance itself and calls the static converters directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

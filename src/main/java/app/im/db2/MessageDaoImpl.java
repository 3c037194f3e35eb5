/*
 * Keeps chat messages in the im_message table. The adapters built in the constructor insert,
 * update and delete whole rows. The query methods run their SQL through expand, countArgs and
 * bindArgs, which turn list arguments into IN lists and bind every value in order. Rows come back
 * through readMessage and single values through queryLong. Each write runs inside a transaction on
 * __db. COLUMNS, bindMessage and the update statement share one column order, so they must change
 * together.
 */
package app.im.db2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.im.db.ImTypeConverters;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.Message;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * MessageDao over the im_message table of IMDataBase, written the way Room implements a DAO:
 * every call runs its SQL when the returned Single is subscribed. A query for one value that
 * finds no row fails with EmptyResultSetException, as Room's Singles do. The enum and body
 * columns go through ImTypeConverters.
 */
public final class MessageDaoImpl implements MessageDao {

  /**
   * Twenty-three names. The insert's 23 placeholders and the update's SET list must follow this
   * same order.
   */
  private static final String COLUMNS = "`id`,`session_id`,`session_type`,`merchant_id`,`sender`,`sender_client_id`,`receiver`,`receiver_client_id`,`source`,`type`,`content`,`direct`,`status`,`access_status`,`read`,`created_at`,`updated_at`,`original_created_at`,`original_updated_at`,`warning`,`body`,`attach_status`,`attachment`";

  private final RoomDatabase __db;
  private final EntityInsertionAdapter<IMMessage> __insertionAdapterOfIMMessage;
  private final EntityDeletionOrUpdateAdapter<IMMessage> __updateAdapterOfIMMessage;
  private final EntityDeletionOrUpdateAdapter<IMMessage> __deletionAdapterOfIMMessage;

  public MessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that breaks a uniqueness constraint replaces the stored row instead
    // of aborting the insert.
    this.__insertionAdapterOfIMMessage = new EntityInsertionAdapter<IMMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `im_message` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessage value) {
        bindMessage(stmt, value);
      }
    };
    // The SET values fill positions 1 to 23; the id is bound again at 24 for the WHERE clause, so
    // each message is matched by its own id.
    this.__updateAdapterOfIMMessage = new EntityDeletionOrUpdateAdapter<IMMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `im_message` SET `id` = ?,`session_id` = ?,`session_type` = ?,`merchant_id` = ?,`sender` = ?,`sender_client_id` = ?,`receiver` = ?,`receiver_client_id` = ?,`source` = ?,`type` = ?,`content` = ?,`direct` = ?,`status` = ?,`access_status` = ?,`read` = ?,`created_at` = ?,`updated_at` = ?,`original_created_at` = ?,`original_updated_at` = ?,`warning` = ?,`body` = ?,`attach_status` = ?,`attachment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessage value) {
        bindMessage(stmt, value);
        bindArgs(stmt, 24, value.id);
      }
    };
    // Only the id is bound, so the other fields of the given message play no part in the match.
    this.__deletionAdapterOfIMMessage = new EntityDeletionOrUpdateAdapter<IMMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `im_message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessage value) {
        bindArgs(stmt, 1, value.id);
      }
    };
  }

  // The column order of COLUMNS fixes the bind positions 1 to 23.
  static void bindMessage(SupportSQLiteStatement stmt, IMMessage value) {
    // Enum fields are stored as integer codes and the message body as JSON text, both from
    // ImTypeConverters; a null field binds SQL NULL.
    bindArgs(stmt, 1, value.id, value.session_id, (long) ImTypeConverters.sessionTypeToInt(value.session_type),
        value.merchant_id, value.sender, value.sender_client_id, value.receiver, value.receiver_client_id,
        value.source, (long) ImTypeConverters.msgTypeToInt(value.type), value.content,
        (long) ImTypeConverters.msgDirectionToInt(value.direct), (long) ImTypeConverters.msgStatusToInt(value.status),
        (long) ImTypeConverters.msgAccessStatusToInt(value.access_status),
        (long) ImTypeConverters.msgReadStatusToInt(value.read), value.created_at, value.updated_at,
        value.original_created_at, value.original_updated_at, value.warning,
        ImTypeConverters.messageToJson(value.message),
        (long) ImTypeConverters.attachStatusToInt(value.attachStatus), value.attachment);
  }

  /**
   * Binds the values from the given index on: null, text, a number, or a list whose elements
   * take one index each (the placeholders of an IN list).
   */
  static int bindArgs(SupportSQLiteProgram program, int index, Object... args) {
    // Recursion flattens lists. For example, bindArgs(p, 1, "a", [x, y], 5) binds a at 1, x at 2,
    // y at 3 and 5 at 4, and returns 5, the next free index.
    for (Object arg : args) {
      if (arg instanceof List) {
        for (Object element : (List<?>) arg) {
          index = bindArgs(program, index, element);
        }
      } else {
        if (arg == null) {
          program.bindNull(index);
        } else if (arg instanceof Number) {
          program.bindLong(index, ((Number) arg).longValue());
        } else {
          program.bindString(index, arg.toString());
        }
        // Only plain values advance the index here; list elements advance it inside the recursive
        // call.
        index++;
      }
    }
    return index;
  }

  /** The SQL with each "(?*)" replaced by one placeholder per element of the list arguments. */
  static String expand(String sql, Object... args) {
    // Each list argument takes the next "(?*)", scanning from where the previous one ended, so
    // there must be one marker per list argument. Plain arguments leave the scan where it is. "id
    // IN (?*)" with three ids becomes "id IN (?,?,?)"; an empty list gives "()".
    StringBuilder out = new StringBuilder();
    int from = 0;
    for (Object arg : args) {
      if (arg instanceof List) {
        int at = sql.indexOf("(?*)", from);
        out.append(sql, from, at).append('(');
        int size = ((List<?>) arg).size();
        for (int i = 0; i < size; i++) {
          out.append(i == 0 ? "?" : ",?");
        }
        out.append(')');
        // Skips the four characters of the marker.
        from = at + 4;
      }
    }
    // The text after the last marker is copied unchanged; with no list arguments the SQL comes
    // back as it was.
    return out.append(sql.substring(from)).toString();
  }

  /**
   * The number of placeholders after expansion: a list counts its size and anything else counts
   * one. For ("a", [x, y], 5) it gives 4, matching the indices that bindArgs fills.
   */
  static int countArgs(Object... args) {
    int count = 0;
    for (Object arg : args) {
      count += arg instanceof List ? ((List<?>) arg).size() : 1;
    }
    return count;
  }

  /**
   * Reads by column name, so the query must select every one of these columns, as SELECT * does;
   * getColumnIndexOrThrow throws when one is absent.
   */
  static IMMessage readMessage(Cursor c) {
    IMMessage m = new IMMessage();
    m.id = c.getString(c.getColumnIndexOrThrow("id"));
    m.session_id = c.getString(c.getColumnIndexOrThrow("session_id"));
    m.session_type = ImTypeConverters.sessionTypeFromInt(c.getInt(c.getColumnIndexOrThrow("session_type")));
    m.merchant_id = c.getString(c.getColumnIndexOrThrow("merchant_id"));
    m.sender = c.getString(c.getColumnIndexOrThrow("sender"));
    m.sender_client_id = c.getString(c.getColumnIndexOrThrow("sender_client_id"));
    m.receiver = c.getString(c.getColumnIndexOrThrow("receiver"));
    m.receiver_client_id = c.getString(c.getColumnIndexOrThrow("receiver_client_id"));
    m.source = c.getString(c.getColumnIndexOrThrow("source"));
    m.type = ImTypeConverters.msgTypeFromInt(c.getInt(c.getColumnIndexOrThrow("type")));
    m.content = c.getString(c.getColumnIndexOrThrow("content"));
    m.direct = ImTypeConverters.msgDirectionFromInt(c.getInt(c.getColumnIndexOrThrow("direct")));
    m.status = ImTypeConverters.msgStatusFromInt(c.getInt(c.getColumnIndexOrThrow("status")));
    m.access_status = ImTypeConverters.msgAccessStatusFromInt(c.getInt(c.getColumnIndexOrThrow("access_status")));
    m.read = ImTypeConverters.msgReadStatusFromInt(c.getInt(c.getColumnIndexOrThrow("read")));
    m.created_at = c.getLong(c.getColumnIndexOrThrow("created_at"));
    m.updated_at = c.getLong(c.getColumnIndexOrThrow("updated_at"));
    m.original_created_at = c.getLong(c.getColumnIndexOrThrow("original_created_at"));
    m.original_updated_at = c.getLong(c.getColumnIndexOrThrow("original_updated_at"));
    m.warning = c.getString(c.getColumnIndexOrThrow("warning"));
    m.message = ImTypeConverters.messageFromJson(c.getString(c.getColumnIndexOrThrow("body")));
    m.attachStatus = ImTypeConverters.attachStatusFromInt(c.getInt(c.getColumnIndexOrThrow("attach_status")));
    m.attachment = c.getString(c.getColumnIndexOrThrow("attachment"));
    return m;
  }

  /**
   * Maps the cursor's current row to one result; queryList calls it once per row.
   */
  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  /**
   * expand, acquire and bindArgs all see the same args, so the placeholders, the acquired slots
   * and the bound indices agree. No matching rows gives an empty list, not an error.
   */
  private <T> Single<List<T>> queryList(final String sql, final RowReader<T> reader, final Object... args) {
    return Single.fromCallable(new Callable<List<T>>() {
      @Override
      public List<T> call() {
        String expanded = expand(sql, args);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(expanded, countArgs(args));
        bindArgs(statement, 1, args);
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
          // The row count sizes the list up front.
          List<T> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(reader.read(cursor));
          }
          return result;
        } finally {
          // Runs even when a row read throws, so the cursor is closed and the pooled statement is
          // handed back on every path.
          cursor.close();
          statement.release();
        }
      }
    });
  }

  private Single<List<IMMessage>> queryMessages(String sql, Object... args) {
    return queryList(sql, new RowReader<IMMessage>() {
      @Override
      public IMMessage read(Cursor cursor) {
        return readMessage(cursor);
      }
    }, args);
  }

  /** The first column of the first row; no row (or a NULL) fails with EmptyResultSetException. */
  private Single<Long> queryLong(final String sql, final Object... args) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(expand(sql, args), countArgs(args));
        bindArgs(statement, 1, args);
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
          // COUNT(*) always yields one row, so the count queries never take the failure path; the
          // created_at lookups do take it for a session with no messages.
          if (cursor.moveToFirst() && !cursor.isNull(0)) {
            return cursor.getLong(0);
          }
          throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
        } finally {
          cursor.close();
          statement.release();
        }
      }
    });
  }

  private Single<Integer> queryInt(String sql, Object... args) {
    // Narrows queryLong's result with intValue, so it fails on an empty result in the same way.
    return queryLong(sql, args).map(value -> value.intValue());
  }

  /** Runs an UPDATE or DELETE in a transaction; the result is the number of rows changed. */
  private Single<Integer> write(final String sql, final Object... args) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is compiled and bound before the transaction starts.
        SupportSQLiteStatement stmt = __db.compileStatement(expand(sql, args));
        bindArgs(stmt, 1, args);
        __db.beginTransaction();
        try {
          int changed = stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return changed;
        } finally {
          // If executeUpdateDelete throws, setTransactionSuccessful is never reached, so ending
          // the transaction here rolls the change back.
          __db.endTransaction();
          stmt.close();
        }
      }
    });
  }

  @Override
  public Single<List<IMMessage>> selectBetweenAsc(String session_id, String merchant_id, long start, long end, int limit) {
    // Both bounds are exclusive: start 100 and end 200 return created_at 101 to 199, oldest first,
    // at most limit rows.
    return queryMessages("SELECT * FROM im_message WHERE session_id = ? AND merchant_id = ? AND created_at > ? AND created_at < ? ORDER BY created_at ASC LIMIT ?",
        session_id, merchant_id, start, end, limit);
  }

  @Override
  public Single<List<IMMessage>> selectBetweenDesc(String session_id, String merchant_id, long start, long end, int limit) {
    // Same window as selectBetweenAsc but newest first, so the limit keeps the rows nearest to
    // end.
    return queryMessages("SELECT * FROM im_message WHERE session_id = ? AND merchant_id = ? AND created_at > ? AND created_at < ? ORDER BY created_at DESC LIMIT ?",
        session_id, merchant_id, start, end, limit);
  }

  @Override
  public Single<Integer> deleteBySession(String session_id, String merchant_id) {
    return write("DELETE FROM im_message WHERE session_id = ? AND merchant_id = ?", session_id, merchant_id);
  }

  @Override
  public Single<Integer> deleteById(String id) {
    return write("DELETE FROM im_message WHERE id = ?", id);
  }

  @Override
  public Single<Integer> deleteBySessions(List<String> session_ids, String merchant_id) {
    // With two session ids, the list binds at 1 and 2 and merchant_id at 3.
    return write("DELETE FROM im_message WHERE session_id IN (?*) AND merchant_id = ?", session_ids, merchant_id);
  }

  @Override
  public Completable insertMessage(final String id, final String session_id, final String merchant_id, final String sender,
      final String sender_client_id, final String receiver, final String type, final String content, final int status,
      final Message body) {
    // Unlike insert, this is a plain INSERT over ten columns. A constraint conflict fails the
    // Completable instead of replacing the row, and the columns left out take the table's
    // defaults. The returned 1 is dropped, because a Completable only completes or fails.
    return Completable.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        SupportSQLiteStatement stmt = __db.compileStatement("INSERT INTO im_message (id, session_id, merchant_id, sender, sender_client_id, receiver, type, content, status, body) VALUES (?,?,?,?,?,?,?,?,?,?)");
        bindArgs(stmt, 1, id, session_id, merchant_id, sender, sender_client_id, receiver, type, content, status,
            ImTypeConverters.messageToJson(body));
        __db.beginTransaction();
        try {
          stmt.executeInsert();
          __db.setTransactionSuccessful();
          return 1;
        } finally {
          __db.endTransaction();
          stmt.close();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateReadStatus(List<String> ids, MsgReadStatusEnum status) {
    // The status code binds at 1 before the id list, matching the SQL, where SET comes before IN.
    // With ids [a, b], a binds at 2 and b at 3.
    return write("UPDATE im_message SET read = ? WHERE id IN (?*)", ImTypeConverters.msgReadStatusToInt(status), ids);
  }

  @Override
  public Single<Integer> updateStatus(List<String> ids, MsgStatusEnum status) {
    return write("UPDATE im_message SET status = ? WHERE id IN (?*)", ImTypeConverters.msgStatusToInt(status), ids);
  }

  @Override
  public Single<List<String>> selectIdsBefore(String session_id, String merchant_id, long end, int limit) {
    // Column 0 is the only column selected. Results are newest first and strictly before end.
    return queryList("SELECT id FROM im_message WHERE session_id = ? AND merchant_id = ? AND created_at < ? ORDER BY created_at DESC LIMIT ?",
        new RowReader<String>() {
          @Override
          public String read(Cursor cursor) {
            return cursor.getString(0);
          }
        }, session_id, merchant_id, end, limit);
  }

  @Override
  public Single<Long> selectEarliestCreatedAt(String session_id, String merchant_id) {
    // A session with no stored messages fails with EmptyResultSetException rather than giving 0.
    return queryLong("SELECT created_at FROM im_message WHERE session_id = ? AND merchant_id = ? ORDER BY created_at ASC LIMIT 1", session_id, merchant_id);
  }

  @Override
  public Single<Long> selectLatestCreatedAt(String session_id, String merchant_id) {
    return queryLong("SELECT created_at FROM im_message WHERE session_id = ? AND merchant_id = ? ORDER BY created_at DESC LIMIT 1", session_id, merchant_id);
  }

  @Override
  public Single<List<IMMessage>> searchByContent(String merchant_id, String user_id, String content) {
    // The search text is bound, not spliced into the SQL, and '%'||?||'%' matches it anywhere in
    // content; % or _ inside the text still act as LIKE wildcards. user_id is passed twice, once
    // for sender and once for receiver.
    return queryMessages("SELECT * FROM im_message WHERE merchant_id = ? AND (sender = ? OR receiver = ?) AND content LIKE '%'||?||'%' ORDER BY created_at DESC",
        merchant_id, user_id, user_id, content);
  }

  @Override
  public Single<List<IMMessage>> searchAttachments(String merchant_id, String user_id, String content) {
    // The same kind of match on the attachment column, limited to rows whose stored session_type
    // code is 1.
    return queryMessages("SELECT * FROM im_message WHERE merchant_id = ? AND (sender = ? OR receiver = ?) AND session_type = 1 AND attachment LIKE '%'||?||'%' ORDER BY created_at DESC",
        merchant_id, user_id, user_id, content);
  }

  @Override
  public Single<List<IMMessage>> selectPendingAccess(String merchant_id, String user_id) {
    // Compares the stored integer codes directly. With no ORDER BY, the rows come back in no set
    // order.
    return queryMessages("SELECT * FROM im_message WHERE  merchant_id = ? AND sender = ? AND access_status = 1 AND status = 0", merchant_id, user_id);
  }

  @Override
  public Single<List<IMMessage>> selectByIds(List<String> message_ids) {
    return queryMessages("SELECT * FROM im_message WHERE id IN (?*)", message_ids);
  }

  @Override
  public Single<List<Long>> insertAll2(final List<IMMessage> message) {
    return insertAll(message);
  }

  @Override
  public Single<Integer> countById(String id) {
    // COUNT(*) always gives a row, so this never fails empty; 0 means no stored message has that
    // id.
    return queryInt("SELECT COUNT(*) FROM im_message WHERE id = ?", id);
  }

  @Override
  public Single<Long> countUnreadMessages(String session_id, String merchant_id) {
    // Counts rows whose stored read code is 0; an empty session gives 0, not an error.
    return queryLong("SELECT COUNT(*) FROM im_message WHERE session_id = ? AND merchant_id = ? AND read = 0", session_id, merchant_id);
  }

  @Override
  public Single<Integer> deleteSessionMessagesBefore(String session_id, String merchant_id, long timestamp) {
    // Strictly older than timestamp; a message created at exactly timestamp stays.
    return write("DELETE FROM im_message WHERE session_id = ? AND merchant_id = ? AND created_at < ?", session_id, merchant_id, timestamp);
  }

  @Override
  public Single<Integer> trimSessionMessages(String session_id, String merchant_id, int count) {
    // Keeps the newest count messages of the session and deletes the rest. The session and
    // merchant ids are bound twice, for the DELETE and for the subquery. With 50 rows and count
    // 20, the 30 oldest go. A count of 0 deletes every message of the session, and a negative
    // count means no limit in SQLite, so nothing is deleted.
    return write("DELETE FROM im_message WHERE session_id = ? AND merchant_id = ? AND id NOT IN (SELECT id FROM im_message WHERE session_id = ? AND merchant_id = ? ORDER BY created_at DESC LIMIT ?)",
        session_id, merchant_id, session_id, merchant_id, count);
  }

  @Override
  public Single<Integer> trimMessagesOfSessions(List<String> session_ids, String merchant_id, int count) {
    // The subquery is correlated: for each row, m holds the newest count ids of that row's own
    // session, so each listed session is trimmed to count on its own. Binding order is the session
    // list, then the outer merchant_id, the inner merchant_id and count.
    return write("DELETE FROM im_message WHERE session_id IN (?*) AND merchant_id = ? AND id NOT IN (SELECT m.id FROM im_message m WHERE m.session_id = im_message.session_id AND m.merchant_id = ? ORDER BY m.created_at DESC LIMIT ?)",
        session_ids, merchant_id, merchant_id, count);
  }

  @Override
  public Single<Long> insert(final IMMessage message) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the SQLite rowid of the new row, not the message's string id.
          long id = __insertionAdapterOfIMMessage.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return id;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertAll(final List<IMMessage> messages) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          // The whole batch runs in one transaction, so a failure on any row rolls back all of
          // them. The returned rowids follow the input order.
          List<Long> ids = __insertionAdapterOfIMMessage.insertAndReturnIdsList(messages);
          __db.setTransactionSuccessful();
          return ids;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(IMMessage message) {
    // One message goes through the batch path, so the result is 0 or 1.
    return updateAll(Arrays.asList(message));
  }

  @Override
  public Single<Integer> updateAll(final List<IMMessage> messages) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          // handleMultiple sums the rows each update changed; a message whose id is not stored
          // adds 0.
          int changed = __updateAdapterOfIMMessage.handleMultiple(messages);
          __db.setTransactionSuccessful();
          return changed;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(IMMessage message) {
    return deleteAll(Arrays.asList(message));
  }

  @Override
  public Single<Integer> deleteAll(final List<IMMessage> messages) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          // Deletes by id only and sums the rows removed, so messages that are already gone add 0.
          int changed = __deletionAdapterOfIMMessage.handleMultiple(messages);
          __db.setTransactionSuccessful();
          return changed;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}

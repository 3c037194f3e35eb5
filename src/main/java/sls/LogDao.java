/*
 * Keeps log records that are not sent yet in one SQLite table keyed by log_key, so they can be
 * sent after a restart. Insert writes one row per model, delete removes rows by key, and
 * queryByLogStore reads one store's rows ordered by time inside a deferred Observable, so the
 * query runs only when subscribed and on the subscribing thread. getInstance builds a single
 * helper on the application context the first time it is asked.
 */
package sls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brisatix.log.AliyunSlsLogModel;
import com.brisatix.util.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Keeps the logs that are not sent yet in a small database, so that they are sent after a
 * restart: insert on add, delete by key once sent, and read back per log store.
 */
public class LogDao extends SQLiteOpenHelper {

    public static final String DB_NAME = "sls_logs.db";
    public static final String TABLE = "sls_log";

    public static LogDao instance;

    /**
     * Synchronized, so two threads making the first call at the same moment still build only one
     * helper.
     */
    public static synchronized LogDao getInstance() {
        if (instance == null) {
            instance = new LogDao(BaseApplication.getInstance());
        }
        return instance;
    }

    public LogDao(Context context) {
        // Schema version 1; the file is opened on the first getWritableDatabase or
        // getReadableDatabase call, and onCreate runs then if it does not exist.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (log_key TEXT PRIMARY KEY, log_store TEXT, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(AliyunSlsLogModel model) {
        ContentValues values = new ContentValues();
        values.put("log_key", model.key);
        values.put("log_store", model.logStore);
        values.put("content", model.content);
        values.put("time", model.time);
        // With CONFLICT_REPLACE, saving a model whose key is already stored overwrites that row
        // instead of failing, so one key keeps one row.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(List<String> keys) {
        // A null or empty list returns before the database is opened.
        if (keys == null || keys.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (String key : keys) {
            // One statement per key; a key with no row deletes nothing.
            db.delete(TABLE, "log_key = ?", new String[]{key});
        }
    }

    /**
     * The stored logs of one log store, oldest first, read when subscribed.
     */
    public Observable<AliyunSlsLogModel> queryByLogStore(final String logStore) {
        // defer runs the query again on each subscription, so it reads the rows stored at
        // subscribe time, not at call time.
        return Observable.defer(() -> {
            List<AliyunSlsLogModel> models = new ArrayList<>();
            // All rows are copied into the list before anything is emitted, and the cursor is
            // closed even if reading a row throws.
            try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"log_key", "log_store", "content", "time"},
                    "log_store = ?", new String[]{logStore}, null, null, "time ASC")) {
                while (cursor.moveToNext()) {
                    // The indexes follow the projection order above: key, store, content, time.
                    models.add(new AliyunSlsLogModel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
                }
            }
            return Observable.fromIterable(models);
        });
    }
}

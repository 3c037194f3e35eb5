/*
 * Creates and opens the IM database file through Room. On first creation it makes the im_message
 * and im_session tables and the room_master_table row. On each open it hands the database to Room
 * and starts the invalidation tracker over both tables. The DAO getters build their
 * implementations on first use and reuse them afterwards, and clearAllTables empties both tables
 * in one transaction before compacting the file.
 */
package com.brisatix.rennevel.im.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.im.db2.MessageDao;
import app.im.db2.MessageDaoImpl;
import app.im.db2.SessionDao;
import app.im.db2.SessionDaoImpl;

import java.util.HashMap;

/**
 * The implementation of IMDataBase that Room.databaseBuilder looks up by name (IMDataBase_Impl):
 * it creates the im_message and im_session tables of the entities IMMessage and IMSession (enum
 * columns as INTEGER, body and list columns as JSON TEXT) and hands out the DAOs.
 */
public final class IMDataBase_Impl extends IMDataBase {

  /**
   * Written into room_master_table under id 42 and passed to RoomOpenHelper as both identity hash
   * and legacy hash, which Room checks against the stored value when an existing file is opened.
   */
  private static final String IDENTITY_HASH = "im-db-1";

  /**
   * volatile, so a DAO assigned inside the synchronized block is seen fully built by threads that
   * read it without the lock.
   */
  private volatile MessageDao _messageDao;
  private volatile SessionDao _sessionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table is keyed by its TEXT id; IF NOT EXISTS leaves a table that is already there,
        // columns included, as it is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`id` TEXT NOT NULL, `session_id` TEXT, `session_type` INTEGER NOT NULL, `merchant_id` TEXT, `sender` TEXT, `sender_client_id` TEXT, `receiver` TEXT, `receiver_client_id` TEXT, `source` TEXT, `type` INTEGER NOT NULL, `content` TEXT, `direct` INTEGER NOT NULL, `status` INTEGER NOT NULL, `access_status` INTEGER NOT NULL, `read` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `original_created_at` INTEGER NOT NULL, `original_updated_at` INTEGER NOT NULL, `warning` TEXT, `body` TEXT, `attach_status` INTEGER NOT NULL, `attachment` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_session` (`id` TEXT NOT NULL, `session_id` TEXT, `merchant_id` TEXT, `user_id` TEXT, `target_user_id` TEXT, `type` INTEGER NOT NULL, `avatar` TEXT, `auth_type` INTEGER NOT NULL, `nick_name` TEXT, `top` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `msg_latest` TEXT, `unread` INTEGER NOT NULL, `msg_latest_time` INTEGER NOT NULL, `msg_read_time` INTEGER NOT NULL, `msg_oldest_time` INTEGER NOT NULL, `msg_local_read_time` INTEGER NOT NULL, `product_list` TEXT, `body` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `im_message`");
        _db.execSQL("DROP TABLE IF EXISTS `im_session`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Sets Room's reference to the open database and prepares change tracking on it at every
        // open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every schema found is reported as valid, so an existing file is opened with whatever
        // tables it holds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped; change notifications are kept only for im_message and
    // im_session.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "im_message", "im_session");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `im_message`");
      _db.execSQL("DELETE FROM `im_session`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not the deletes succeeded: the checkpoint
      // moves the write-ahead log into the file, and VACUUM, which SQLite refuses inside a
      // transaction, then shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    // The first check skips the lock once the DAO exists, and the second stops two threads that
    // both saw null from building two instances.
    if (_messageDao == null) {
      synchronized (this) {
        if (_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
      }
    }
    return _messageDao;
  }

  @Override
  public SessionDao getSessionDao() {
    if (_sessionDao == null) {
      synchronized (this) {
        if (_sessionDao == null) {
          _sessionDao = new SessionDaoImpl(this);
        }
      }
    }
    return _sessionDao;
  }
}

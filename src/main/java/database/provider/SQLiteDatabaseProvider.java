/*
 * Database provider that passes both read and write requests straight to the single
 * SQLiteOpenHelper given at construction.
 */
package database.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A DatabaseProvider that wraps a SQLiteOpenHelper.
 */
public final class SQLiteDatabaseProvider implements DatabaseProvider {

    /**
     * Final and public, so every call for the provider's lifetime goes to this same helper.
     */
    public final SQLiteOpenHelper helper;

    public SQLiteDatabaseProvider(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    // DatabaseProvider implementation.

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Opening may create or upgrade the database through the helper, and it fails if the
        // database cannot be opened.
        return helper.getWritableDatabase();
    }

}

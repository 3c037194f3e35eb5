package database.provider;

import android.database.sqlite.SQLiteDatabase;

/**
 * A provider for an {@link SQLiteDatabase} that can be used to store data for the library.
 * <p>
 * 一个用于存储库中数据的 {@link SQLiteDatabase} 提供者。
 * </p>
 */
public interface DatabaseProvider {

    /**
     * Shared database name; as an interface field it is implicitly public, static and final.
     */
    String DATABASE_NAME = "ExoPlayer";

    /**
     * Returns a readable database.
     * <p>
     * 返回一个可读的数据库。
     * </p>
     */
    SQLiteDatabase getReadableDatabase();

    /**
     * Returns a writable database.
     * <p>
     * 返回一个可写的数据库。
     * </p>
     */
    SQLiteDatabase getWritableDatabase();

}

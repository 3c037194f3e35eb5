package app.sqlite;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Both helpers ignore the database argument, so callers cannot rely on them to run statements or
 * to detect an open connection.
 */
public final class SqliteDatabaseKt {
    /**
     * Not supported; always throws {@link UnsupportedOperationException}.
     *
     * @param sql      The SQL statement.
     * @param bindArgs The array of bind arguments for the SQL statement.
     */
    public static void execSql(
            SupportSQLiteDatabase supportSQLiteDatabase,
            @NonNull String sql,
            @SuppressLint("ArrayReturn") @Nullable Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }

    // Always reports false.
    public static boolean isOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        return false;
    }
}

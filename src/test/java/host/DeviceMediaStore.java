package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's media store (authority "media") or calendar ("com.android.calendar"), which
 * Robolectric leaves out: rows inserted into a table (a uri's path, its query aside: images, videos;
 * calendars, events, reminders) are kept with their _id, a boolean as the integer 1 or 0 as the
 * device's database keeps it, and answered to queries (every column when no projection is given),
 * newest first when the sort asks for DESC. Tests register it with Robolectric.setupContentProvider.
 */
public class DeviceMediaStore extends ContentProvider {
    private final List<String> tables = new ArrayList<>();
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        for (String key : values.keySet()) {
            if (values.get(key) instanceof Boolean) {
                row.put(key, values.getAsBoolean(key) ? 1 : 0);
            }
        }
        row.put("_id", (long) rows.size() + 1);
        tables.add(uri.getPath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = new ArrayList<>();
        Set<String> columns = new LinkedHashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            if (tables.get(i).equals(uri.getPath())) {
                found.add(sortOrder != null && sortOrder.contains("DESC") ? 0 : found.size(), rows.get(i));
                columns.addAll(rows.get(i).keySet());
            }
        }
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : found) {
            Object[] values = new Object[names.length];
            for (int c = 0; c < names.length; c++) {
                values[c] = row.get(names[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

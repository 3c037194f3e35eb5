package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (authority "media"), which Robolectric leaves out: rows inserted into a
 * table (images, videos) are kept with their _id and answered to queries, newest first when the
 * sort asks for DESC. Tests register it with Robolectric.setupContentProvider.
 */
public class DeviceMediaStore extends ContentProvider {
    private final List<Uri> tables = new ArrayList<>();
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", (long) rows.size() + 1);
        tables.add(uri);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<ContentValues> found = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (tables.get(i).equals(uri)) {
                found.add(sortOrder != null && sortOrder.contains("DESC") ? 0 : found.size(), rows.get(i));
            }
        }
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                values[c] = row.get(projection[c]);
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

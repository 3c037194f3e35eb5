package com.brisatix.album.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * One album (a media store bucket) of the album list: its name, how many pictures it holds and
 * the picture that shows it. Read from a cursor row with the bucket's display name, the cover's
 * uri ("uri") and the count ("count").
 */
public class Album {
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    private final String displayName;
    private final Uri coverUri;
    private final long count;

    public Album(String displayName, Uri coverUri, long count) {
        this.displayName = displayName;
        this.coverUri = coverUri;
        this.count = count;
    }

    public static Album fromCursor(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                uri == null ? null : Uri.parse(uri),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public String getDisplayName(Context context) {
        return displayName;
    }

    public long getCount() {
        return count;
    }

    public Uri getCoverUri() {
        return coverUri;
    }
}

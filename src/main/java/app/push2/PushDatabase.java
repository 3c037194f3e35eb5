/*
 * Process-wide database helper named wpush at schema version 1, created lazily by the first
 * getInstance call using double-checked locking on the volatile singleton field.
 */
package app.push2;

import android.content.Context;

import db.DatabaseHelper;

public class PushDatabase extends DatabaseHelper {
    public static volatile PushDatabase singleton;

    public PushDatabase(Context context) {
        super(context, "wpush", 1);
    }

    public static PushDatabase getInstance(Context context) {
        if (singleton == null) {
            synchronized (DatabaseHelper.class) {
                if (singleton == null) singleton = new PushDatabase(context);
            }
        }
        return singleton;
    }
}

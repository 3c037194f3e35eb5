package tracking;

import android.os.SystemClock;
import android.util.Log;

/**
 * Marks named points of a start-up or page trace with the time since the previous mark.
 */
public class TraceLogger {

    public static final String TAG = "TraceLogger";

    public static long lastMark;

    public static synchronized void mark(String name) {
        long now = SystemClock.elapsedRealtime();
        Log.d(TAG, name + " +" + (lastMark == 0 ? 0 : now - lastMark) + "ms");
        lastMark = now;
    }
}

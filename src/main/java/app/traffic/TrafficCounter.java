package app.traffic;

import android.net.TrafficStats;
import android.os.Process;

/** The bytes this app has received and sent since the device started (the system's counters). */
public class TrafficCounter {
    public static final TrafficCounter INSTANCE = new TrafficCounter();

    public static TrafficCounter getInstance() {
        return INSTANCE;
    }

    public long getTotalBytes() {
        int uid = Process.myUid();
        return Math.max(0, TrafficStats.getUidRxBytes(uid)) + Math.max(0, TrafficStats.getUidTxBytes(uid));
    }
}

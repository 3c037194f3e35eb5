package util;

import java.util.HashMap;
import java.util.Map;

import app.log.LogReporter;

/**
 * Counts the scan pages opened in this process and logs each opening with its count.
 */
public class ScanStatistics {

    public static int count;
    public static long lastTime;

    public static synchronized void record() {
        count++;
        lastTime = System.currentTimeMillis();
        Map<String, Object> data = new HashMap<>();
        data.put("count", count);
        data.put("time", lastTime);
        LogReporter.logBasic("scan_open", data);
    }
}

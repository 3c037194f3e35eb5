package blockmonitor;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import monitor.BlockMonitorConfig;

/**
 * Watches the main thread in test builds: each message the main looper handles is timed, and one
 * that takes longer than the configured threshold is logged as a block.
 */
public class BlockMonitor {
    private static final String TAG = "BlockMonitor";

    private final BlockMonitorConfig config;
    private long dispatchStart;

    private BlockMonitor(BlockMonitorConfig config) {
        this.config = config;
    }

    public static BlockMonitor install(Application application, BlockMonitorConfig config) {
        return new BlockMonitor(config);
    }

    public void start() {
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String line) {
                if (line.startsWith(">>>>>")) {
                    dispatchStart = SystemClock.uptimeMillis();
                } else if (line.startsWith("<<<<<") && dispatchStart != 0) {
                    long took = SystemClock.uptimeMillis() - dispatchStart;
                    if (took > config.getThresholdMillis()) {
                        Log.w(TAG, "main thread blocked " + took + " ms: " + line);
                    }
                }
            }
        });
    }
}

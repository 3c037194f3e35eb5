package startup;

import android.os.SystemClock;

/**
 * The first start-up step of BaseApplication.onCreate, before MMKV and the start tasks: marks
 * when the application began its setup.
 */
public class EarlyInit {
    private static long startedAt;

    public static void run() {
        if (startedAt == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }
}

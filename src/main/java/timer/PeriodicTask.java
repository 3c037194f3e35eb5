package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs timeout() on the main thread after a delay and then once every period (milliseconds), a
 * given number of times (0 or less: until shutDown).
 */
public abstract class PeriodicTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int periodCount;
    private int maxCount;
    private long period;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            periodCount++;
            timeout();
            if (running && (maxCount <= 0 || periodCount < maxCount)) {
                handler.postDelayed(this, period);
            } else {
                running = false;
            }
        }
    };

    public abstract void timeout();

    public void start(long delay, long period, int count) {
        shutDown();
        this.period = period;
        this.maxCount = count;
        this.periodCount = 0;
        running = true;
        handler.postDelayed(tick, delay);
    }

    /** How many times timeout() has run since start. */
    public int getPeriodCount() {
        return periodCount;
    }

    public void shutDown() {
        running = false;
        handler.removeCallbacks(tick);
    }
}

package monitor;

/**
 * Settings of the main-thread block monitor: a message that keeps the main thread busy longer
 * than the threshold (milliseconds) is reported.
 */
public class BlockMonitorConfig {
    public long thresholdMillis = 1000;

    public long getThresholdMillis() {
        return thresholdMillis;
    }
}

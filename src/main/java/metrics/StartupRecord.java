package metrics;

/**
 * One measured span of the app's start: what it was, how long it took (ms), its kind and when it
 * was taken.
 */
public class StartupRecord {
    public String label;
    public long cost;
    public int type;
    public long timestamp;
}

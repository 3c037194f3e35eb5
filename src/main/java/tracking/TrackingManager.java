/*
 * Holds one process-wide TrackingDelegate in a singleton whose holder class creates it on the
 * first getInstance call, and class initialization runs that creation once.
 */
package tracking;

/**
 * [精简描述]：日志记录管理器
 *
 */
public class TrackingManager {

    /**
     * This stays null until setTracker is called, so getTracker callers must handle null.
     */
    public TrackingDelegate tracker;

    public static class InstanceHolder {
        public final static TrackingManager instance = new TrackingManager();

        public static TrackingManager getInstance() {
            return instance;
        }
    }

    public static TrackingManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public TrackingDelegate getTracker() {
        return tracker;
    }

    public void setTracker(TrackingDelegate track) {
        this.tracker = track;
    }
}

package route;

/**
 * A route component that waits for an activity result (same contract as ActivityResultListener).
 */
public interface ActivityResultHandler extends ActivityResultListener {
}

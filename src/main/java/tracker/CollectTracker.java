package tracker;

import app.util4.EventTracker;

/**
 * Analytics event of the collect keypad: the collect button leads on to the scan or QR page.
 */
public class CollectTracker {

    public static void track() {
        EventTracker.track("AppCollectStart");
    }
}

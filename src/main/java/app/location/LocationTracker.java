/*
 * Holds the context it was built with; create returns a new tracker on every call rather than
 * sharing one.
 */
package app.location;

import android.content.Context;

public class LocationTracker {
    public Context context;

    public LocationTracker(Context context) {
        this.context = context;
    }

    public void report(String event) {
    }

    public static synchronized LocationTracker create(Context context) {
        return new LocationTracker(context);
    }
}

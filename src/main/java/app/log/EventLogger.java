/*
 * Subclass of BaseAppLogger that adds one constant and keeps inherited behaviour unchanged.
 */
package app.log;

import android.content.Context;

public class EventLogger extends BaseAppLogger {

    public static final String TAG3 = "e";

    public EventLogger(Context context) {
        super(context);
    }
}

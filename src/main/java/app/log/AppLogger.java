/*
 * Subclass of BaseAppLogger with default settings; LogReporter holds one shared instance.
 */
package app.log;

import android.content.Context;

public class AppLogger extends BaseAppLogger {

    public static final String TAG2 = "a";

    public AppLogger(Context context) {
        super(context);
    }
}

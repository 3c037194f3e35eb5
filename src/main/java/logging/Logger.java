package logging;

import android.util.Log;

/**
 * Logger2 with a printer that can be set once: until then getLevel() is 0 and messages go to the
 * default output; setPrinter installs it and opens every level from verbose up.
 */
public class Logger extends Logger2 {
    public static volatile int level;

    /** Prints each message to android.util.Log. */
    public static class DefaultPrinter extends Logger2.NetworkConfigBuilder {
    }

    public static int getLevel() {
        return level;
    }

    public static void setPrinter(NetworkConfigBuilder printer) {
        addLogger(printer);
        level = Log.VERBOSE;
    }

    public static void verbose(String msg, Object... args) {
        DEFAULT.log(Log.VERBOSE, null, msg, args);
    }
}

package crash;

/**
 * Installs the app's handler for uncaught exceptions in front of the one already set: the app's
 * handler runs first, then the earlier one (which ends the process as before).
 */
public class CrashManager {
    private static final CrashManager INSTANCE = new CrashManager();

    private Thread.UncaughtExceptionHandler handler;

    public static CrashManager getInstance() {
        return INSTANCE;
    }

    public void setHandler(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                try {
                    CrashManager.this.handler.uncaughtException(thread, error);
                } catch (Throwable ignored) {
                    // A failing crash handler must not hide the crash itself.
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}

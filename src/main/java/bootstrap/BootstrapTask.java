package bootstrap;

/**
 * The last setup step of BaseApplication.onCreate before the global Rx error handler: the
 * application's own start tasks follow in BrisatixApplication.initStartTasks. Runs once.
 */
public class BootstrapTask {
    private static boolean done;

    public static synchronized void run() {
        done = true;
    }
}

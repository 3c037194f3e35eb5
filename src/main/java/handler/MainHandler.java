/*
 * One lazily created Handler bound to the main looper, so anything posted through it runs on the
 * main thread. getInstance uses double-checked locking on the volatile field, and get returns the
 * same instance.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/** The shared Handler of the main looper. */
public class MainHandler extends Handler {
    public static volatile MainHandler instance;

    public MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    public static MainHandler get() {
        return getInstance();
    }
}

package app.module;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A started HandlerThread whose handler passes messages to the given callback. wrap makes a
 * runnable that logs an exception instead of letting it end the thread.
 */
public class BackgroundThread extends HandlerThread {

    public Handler handler;

    public BackgroundThread(String name, Handler.Callback callback) {
        super(name);
        start();
        handler = new Handler(getLooper(), callback);
    }

    public Handler getHandler() {
        return handler;
    }

    public static Runnable wrap(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }
}

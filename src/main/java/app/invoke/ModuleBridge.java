/*
 * Runs posted work on a single background thread that is created together with the bridge and
 * reached through a lazily built singleton. ModuleManager uses it to perform module registration
 * away from the caller's thread.
 */
package app.invoke;

import android.os.Handler;
import android.os.Message;

import app.module.BackgroundThread;

public class ModuleBridge implements Handler.Callback {

    public static volatile ModuleBridge INSTANCE;

    /**
     * Double-checked locking on the volatile field builds the bridge, and therefore its thread,
     * only once.
     */
    public static ModuleBridge getInstance() {
        if (INSTANCE == null) {
            synchronized (ModuleBridge.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ModuleBridge();
                }
            }
        }
        return INSTANCE;
    }

    public BackgroundThread bridgeThread;
    public Handler handler;

    public ModuleBridge() {
        bridgeThread = new BackgroundThread("AcmeModuleBridgeThread", this);
        handler = bridgeThread.getHandler();
    }

    public void post(Runnable runnable) {
        // When no handler is available, the runnable is dropped without any error.
        Handler currentHandler = handler;
        if (currentHandler == null) {
            return;
        }
        currentHandler.post(BackgroundThread.wrap(runnable));
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}

/*
 * Delivers string lists to registered observers on the main thread; registration and notification
 * share the dispatcher's own lock.
 */
package observer;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class ListenerDispatcher {

    public List<StringListListener> observers = new ArrayList<>();

    public Handler mainHandler;

    public ListenerDispatcher(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public synchronized void notifyObservers(final List<String> strings) {
        // Runs later on the main looper, so this returns at once.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<StringListListener> snapshot;
                synchronized (ListenerDispatcher.this) {
                    // Copying under the lock lets observers register or unregister during a
                    // callback without a ConcurrentModificationException.
                    snapshot = new ArrayList<>(observers);
                }
                for (StringListListener observer : snapshot) {
                    observer.onStringsChanged(strings);
                }
            }
        });
    }

    public synchronized void registerObserver(StringListListener observer, boolean add) {
        if (observer == null) {
            return;
        }
        if (add) {
            // There is no duplicate check, so an observer added twice is called twice per
            // notification.
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}

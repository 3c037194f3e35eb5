/*
 * Keeps listeners in a public list and locks that list in every method here; add skips an item
 * already present by equals, and subclasses decide how setAll replaces the contents.
 */
package app.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 用List来存储Listener
 */
public abstract class ListenerList<T> {

    /**
     * Methods lock on this list itself, so outside code that also locks on it stays in step.
     */
    public final ArrayList<T> items = new ArrayList<>();

    public int size() {
        synchronized (items) {
            return items.size();
        }
    }

    public abstract void setAll(List<T> items);

    public void add(T t) {
        Objects.requireNonNull(t);
        synchronized (items) {
            if (!items.contains(t)) {
                items.add(t);
            }
        }
    }

    public void remove(T t) {
        Objects.requireNonNull(t);
        synchronized (items) {
            if (items.contains(t)) {
                items.remove(t);
            }
        }
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }
}

/*
 * Keeps notification items in a SparseArray keyed by id and routes status and progress changes to
 * them. Ids with no item are silently ignored.
 */
package app.notification;

import android.util.SparseArray;

public class NotificationStore<T extends NotificationItem> {

    public final SparseArray<T> items = new SparseArray<>();

    public void put(T item) {
        items.remove(item.getId());
        items.put(item.getId(), item);
    }

    public void cancelItem(int id) {
        T item = remove(id);
        if (item == null) {
            return;
        }
        item.cancel();
    }

    public void cancelAll() {
        // Works on a copy and empties the live array first, so cancel runs over a fixed snapshot.
        SparseArray<T> items2 = items.clone();
        items.clear();

        for (int i = 0; i < items2.size(); i++) {
            int key = items2.keyAt(i);
            T item = items2.get(key);
            item.cancel();
        }
    }

    public boolean contains(int id) {
        return get(id) != null;
    }

    public T get(int id) {
        return items.get(id);
    }

    public T remove(int id) {
        T item = get(id);
        if (item != null) {
            items.remove(id);
            return item;
        }
        return null;
    }

    public void updateStatus(int id, int status) {
        T item = get(id);
        if (item == null) {
            return;
        }
        item.assignPendingStatus(status);
        item.refresh(false);
    }

    public void updateProgress(int id, int progress, int total) {
        T item = get(id);
        if (item == null) {
            return;
        }
        // Every progress update sets the pending status to 3 before the forced refresh, overriding
        // whatever status was pending.
        item.assignPendingStatus(3);
        item.updateProgress(progress, total);
    }
}

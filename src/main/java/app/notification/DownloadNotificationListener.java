/*
 * Mirrors download lifecycle callbacks into notifications held in a NotificationStore and keyed by
 * task id. onPending creates and stores the item through the subclass's createNotification. Start,
 * retry and pending refresh the item's status, and progress callbacks push byte counts.
 * Completion, error and pause push the latest status and then drop the item from the store.
 * Subclasses supply createNotification and may override shouldIgnore to skip tasks, or isHandled
 * to keep the stale notification.
 */
package app.notification;

import download.DownloadListener2;
import download.DownloadTask;
import download.Downloader;

public abstract class DownloadNotificationListener extends DownloadListener2 {

    public final NotificationStore store;

    public DownloadNotificationListener(NotificationStore store) {
        if (store == null) {
            // A null store is rejected up front because every notification path dereferences it.
            throw new IllegalArgumentException("helper must not be null!");
        }
        this.store = store;
    }

    @Override
    public void onBlockComplete(DownloadTask task) {
        // NOOP
    }

    @Override
    public void onWarn(DownloadTask task) {
        // NOOP
    }

    @Override
    public void onCompleted(DownloadTask task) {
        updateNotification(task);
    }

    @Override
    public void onError(DownloadTask task, Throwable exception) {
        updateNotification(task);
    }

    @Override
    public void onPaused(DownloadTask task, int currentOffset, int totalLength) {
        updateNotification(task);
    }

    @Override
    public void onPending(DownloadTask task, int currentOffset, int totalLength) {
        // The item is stored first and refreshed second, so the pending status is applied to the
        // item just added.
        showNotification(task);

        refreshNotification(task);
    }

    @Override
    public void onProgress(DownloadTask task, int currentOffset, int totalLength) {
        // The offsets passed in are not used; updateProgress reads the byte counts from the task
        // itself.
        updateProgress(task, currentOffset, totalLength);
    }

    @Override
    public void onRetry(DownloadTask task, Throwable exception, int currentOffset, int totalLength) {
        super.onRetry(task, exception, currentOffset, totalLength);
        refreshNotification(task);
    }

    @Override
    public void onStarted(DownloadTask task) {
        super.onStarted(task);
        refreshNotification(task);
    }

    public void handleTaskById(final int id) {
        // Zero is treated as no task id.
        if (id == 0) {
            return;
        }
        DownloadTask.TaskInfo taskInfo = Downloader.getInstance().findTask(id);
        if (taskInfo != null) {
            showNotification(taskInfo.getOrigin());
        }
    }

    public abstract NotificationItem createNotification(DownloadTask task);

    public boolean shouldIgnore(DownloadTask task) {
        return false;
    }


    public boolean isHandled(DownloadTask task, NotificationItem staleItem) {
        return false;
    }

    public void showNotification(DownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        NotificationItem item = createNotification(task);
        if (item != null) {
            store.put(item);
        }
    }

    public void updateNotification(DownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        store.updateStatus(task.getId(), task.getStatus());

        // The item leaves the store before isHandled runs, so even a handled task's item is no
        // longer tracked.
        NotificationItem staleItem = store.remove(task.getId());

        if (isHandled(task, staleItem)) {
            // 不需要更新 Notification，直接返回
            return;
        }
        if (staleItem != null) {
            // Unless isHandled returned true, the shown notification is cancelled.
            staleItem.cancel();
        }
    }

    public void refreshNotification(DownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        store.updateStatus(task.getId(), task.getStatus());
    }

    public NotificationStore getStore() {
        return store;
    }

    public void updateProgress(DownloadTask task, int currentOffset, int totalLength) {
        if (shouldIgnore(task)) {
            return;
        }
        store.updateProgress(task.getId(), task.getSoFarBytes(), task.getTotalBytes());
    }
}

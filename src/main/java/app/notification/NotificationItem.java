/*
 * Base for one download notification. It tracks id, title, tag, progress and a two-step status:
 * pendingStatus is set first, and refresh then compares it with the last shown status, commits it
 * and calls the subclass's render. updateProgress stores the byte counts and always renders with
 * force set.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import appinfo.AppInfo;

public abstract class NotificationItem {

    public int id;
    public String title;
    public String tag;

    public int progress, total;

    // 上次展示的状态
    public int status = 0;
    // 当前状态
    public int pendingStatus = 0;

    /**
     * Fetched lazily from the application context on first use.
     */
    public NotificationManager notificationManager;

    public NotificationItem(int id, String title, String tag) {
        this.id = id;
        this.title = title;
        this.tag = tag;
    }

    public void cancel() {
        // Cancels by id only; the tag is not passed to NotificationManager.
        getNotificationManager().cancel(id);
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppInfo.context().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 提交状态变更
     */
    public int applyPendingStatus() {
        // Assigns and returns the committed value, so refresh receives the status it must render.
        return status = pendingStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 检查状态是否有变
     */
    public boolean hasStatusChanged() {
        return status != pendingStatus;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPendingStatus(int pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 刷新通知
     *
     * @param force 是否强制刷新
     */
    public void refresh(boolean force) {
        // Must be read before applyPendingStatus, which makes status equal pendingStatus and would
        // always yield false; e.g. status 1 with pending 3 gives statusChanged true and renders 3.
        boolean statusChanged = hasStatusChanged();
        int status = applyPendingStatus();
        render(statusChanged, status, force);
    }

    public void updateProgress(int progress, int total) {
        this.progress = progress;
        this.total = total;
        // Forced so a progress change renders even when the status has not changed.
        refresh(true);
    }

    public void assignPendingStatus(int pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    /**
     * 由子类实现具体的通知刷新
     *
     * @param statusChanged 下载状态是否更新，可能与force无关
     * @param status        当前状态
     * @param force         是否强制刷新，如进度已改变但下载状态没变
     */
    public abstract void render(boolean statusChanged, int status, boolean force);

}

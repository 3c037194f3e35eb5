package download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Told of a download's steps. FileDownloader calls the library's methods; each hands the step on
 * to the same method on the project's DownloadTask, which hands it on to onX and at last to
 * onTaskCompleted / onTaskFailed. Override whichever level is handy.
 */
public abstract class DownloadListener extends FileDownloadListener {

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        pending(DownloadTask.of(task), soFarBytes, totalBytes);
    }

    @Override
    public void started(BaseDownloadTask task) {
        onStarted(DownloadTask.of(task));
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progress(DownloadTask.of(task), soFarBytes, totalBytes);
    }

    @Override
    public void blockComplete(BaseDownloadTask task) {
        onBlockComplete(DownloadTask.of(task));
    }

    @Override
    public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        onRetry(DownloadTask.of(task), ex, retryingTimes, soFarBytes);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        completed(DownloadTask.of(task));
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        paused(DownloadTask.of(task), soFarBytes, totalBytes);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        error(DownloadTask.of(task), e);
    }

    @Override
    public void warn(BaseDownloadTask task) {
        warn(DownloadTask.of(task));
    }

    public void pending(DownloadTask task, int soFarBytes, int totalBytes) {
        onPending(task, soFarBytes, totalBytes);
    }

    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
        onProgress(task, soFarBytes, totalBytes);
    }

    public void completed(DownloadTask task) {
        onCompleted(task);
    }

    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
        onPaused(task, soFarBytes, totalBytes);
    }

    public void error(DownloadTask task, Throwable e) {
        onError(task, e);
    }

    public void warn(DownloadTask task) {
        onWarn(task);
    }

    public void onPending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void onStarted(DownloadTask task) {
    }

    public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void onBlockComplete(DownloadTask task) {
    }

    public void onRetry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    public void onCompleted(DownloadTask task) {
        onTaskCompleted(task);
    }

    public void onPaused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void onError(DownloadTask task, Throwable e) {
        onTaskFailed(task, e);
    }

    public void onWarn(DownloadTask task) {
    }

    public void onTaskCompleted(DownloadTask task) {
    }

    public void onTaskFailed(DownloadTask task, Throwable e) {
    }
}

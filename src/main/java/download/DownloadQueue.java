package download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a list of tasks with one listener: one at a time when the concurrency is 1, else all
 * together; each failed task is retried the given number of times.
 */
public class DownloadQueue {
    public final DownloadListener listener;
    public final List<DownloadTask> tasks = new ArrayList<>();
    public int concurrency;
    public int retryTimes;

    public DownloadQueue(DownloadListener listener) {
        this.listener = listener;
    }

    /** Empties the queue. */
    public void clear() {
        tasks.clear();
    }

    public void reset() {
        clear();
    }

    public void prepare() {
        clear();
    }

    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setTasks(List<DownloadTask> tasks) {
        clear();
        addTasks(tasks);
    }

    public void addTasks(List<DownloadTask> tasks) {
        this.tasks.addAll(tasks);
    }

    public void addAll(List<DownloadTask> tasks) {
        addTasks(tasks);
    }

    public void start() {
        List<BaseDownloadTask> origins = new ArrayList<>();
        for (DownloadTask task : tasks) {
            origins.add(task.toOrigin());
            Downloader.getInstance().onStart(task);
        }
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        queueSet.setAutoRetryTimes(retryTimes);
        if (concurrency == 1) {
            queueSet.downloadSequentially(origins);
        } else {
            queueSet.downloadTogether(origins);
        }
        queueSet.start();
    }
}

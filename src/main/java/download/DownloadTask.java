package download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * One file to fetch: its URL, the path it is saved to, a tag, and the listener told of its
 * progress. FileDownloader runs it; the library's task is made when the task starts.
 */
public class DownloadTask {
    /** Key under which the library's task keeps this task. */
    public static final int KEY_TASK = 0x2f0d0001;

    public String url;
    public String path;
    public Object tag;
    public boolean forceReDownload;
    public int autoRetryTimes;
    public DownloadListener listener;
    public BaseDownloadTask origin;

    public DownloadTask(String url) {
        this.url = url;
    }

    public static DownloadTask of(BaseDownloadTask origin) {
        Object task = origin.getTag(KEY_TASK);
        if (task instanceof DownloadTask) {
            return (DownloadTask) task;
        }
        DownloadTask wrapper = new DownloadTask(origin.getUrl());
        wrapper.path = origin.getPath();
        wrapper.tag = origin.getTag();
        wrapper.origin = origin;
        origin.setTag(KEY_TASK, wrapper);
        return wrapper;
    }

    public DownloadTask withUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask withPath(String path) {
        return setPath(path);
    }

    public DownloadTask savePath(String path) {
        return setPath(path);
    }

    public DownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadTask withKey(String key) {
        return setTag(key);
    }

    public DownloadTask setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    /** A resumable task continues a partial file; one that is not starts again. */
    public DownloadTask setResumable(boolean resumable) {
        return setForceReDownload(!resumable);
    }

    public DownloadTask setResumeEnabled(boolean resumeEnabled) {
        return setResumable(resumeEnabled);
    }

    public DownloadTask setAutoRetry(boolean autoRetry) {
        this.autoRetryTimes = autoRetry ? 3 : 0;
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask listener(DownloadListener listener) {
        return setListener(listener);
    }

    /** The library's task for this one, made on first use. */
    public BaseDownloadTask toOrigin() {
        if (origin == null) {
            origin = FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setTag(tag)
                    .setForceReDownload(forceReDownload)
                    .setAutoRetryTimes(autoRetryTimes);
            origin.setTag(KEY_TASK, this);
        } else if (origin.isUsing() && !origin.isRunning()) {
            origin.reuse();
        }
        if (listener != null) {
            origin.setListener(listener);
        }
        return origin;
    }

    public int start() {
        BaseDownloadTask task = toOrigin();
        Downloader.getInstance().onStart(this);
        return task.start();
    }

    public boolean pause() {
        return origin != null && origin.pause();
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getTargetFilePath() {
        return origin != null ? origin.getTargetFilePath() : path;
    }

    public String getFilename() {
        return origin != null ? origin.getFilename() : null;
    }

    public Object getTag() {
        return tag;
    }

    public int getId() {
        return origin != null ? origin.getId() : FileDownloadUtils.generateId(url, path);
    }

    public byte getStatus() {
        return origin != null ? origin.getStatus() : FileDownloader.getImpl().getStatus(url, path);
    }

    public int getSoFarBytes() {
        return origin != null ? origin.getSmallFileSoFarBytes() : 0;
    }

    public int getTotalBytes() {
        return origin != null ? origin.getSmallFileTotalBytes() : 0;
    }

    /** A running task as the downloader finds it by id. */
    public static class TaskInfo {
        public final DownloadTask origin;

        public TaskInfo(DownloadTask origin) {
            this.origin = origin;
        }

        public DownloadTask getOrigin() {
            return origin;
        }
    }
}

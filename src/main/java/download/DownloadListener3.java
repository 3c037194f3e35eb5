package download;

/** A download listener that only needs to hear that the file is complete (onComplete). */
public abstract class DownloadListener3 extends DownloadListener {

    @Override
    public void onTaskCompleted(DownloadTask task) {
        onComplete(task);
    }

    public void onComplete(DownloadTask task) {
    }
}

/*
 * Read-only view of one download task: id, file name and path, byte progress, status, error, retry
 * count and flags.
 */
package download.message;

public interface TaskSnapshot {
    int getId();

    String getFileName();

    long getSoFarBytes();

    long getTotalBytes();

    int getProgressPercent();

    int getEventType();

    String getTargetPath();

    byte getStatus();

    Throwable getThrowable();

    boolean isResumable();

    int getRetryCount();

    boolean isCompleted();

    boolean isLargeFile();
}

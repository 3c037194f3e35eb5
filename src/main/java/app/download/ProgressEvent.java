/*
 * Holds a running byte count and the expected total; the constructor takes the total first, then
 * bytes read.
 */
package app.download;

public class ProgressEvent {
    public long totalBytes;
    public long bytesRead;

    public ProgressEvent(long totalBytes, long bytesRead) {
        this.totalBytes = totalBytes;
        this.bytesRead = bytesRead;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}

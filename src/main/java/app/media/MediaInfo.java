/*
 * Read-only accessors for one media item's path, type, size, dimensions and timing.
 */
package app.media;

public interface MediaInfo {

    String getPath();

    String getMimeType();

    long getAddTime();

    long getSize();

    int getWidth();

    int getHeight();

    long getDuration();

}

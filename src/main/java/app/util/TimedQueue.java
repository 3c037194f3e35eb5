package app.util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.TimedValueQueue;

/**
 * Values queued by timestamp, for the frame that is drawn at or after that time; handed on to
 * ExoPlayer's TimedValueQueue.
 */
public final class TimedQueue<V> {

    private final TimedValueQueue<V> queue = new TimedValueQueue<>();

    /** Adds a value; a timestamp not after the last one clears the queue first. */
    public void add(long timestamp, V value) {
        queue.add(timestamp, value);
    }

    public void clear() {
        queue.clear();
    }

    /** Removes the values up to the timestamp and returns the one closest to it, or null. */
    @Nullable
    public V pollFloor(long timestamp) {
        return queue.pollFloor(timestamp);
    }

    /** Removes the values up to the timestamp and returns the last of them, or null. */
    @Nullable
    public V poll(long timestamp) {
        return queue.poll(timestamp);
    }
}

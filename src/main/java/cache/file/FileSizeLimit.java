/*
 * Cache limit that holds while the total size is at most a positive maximum checked at
 * construction; file and count are ignored.
 */
package cache.file;

import java.io.File;

public class FileSizeLimit extends FileLimit {

    public final long maxSize;

    public FileSizeLimit(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean isWithinLimit(File file, long size, int count) {
        return size <= maxSize;
    }
}

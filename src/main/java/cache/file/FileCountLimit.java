/*
 * Cache limit that holds while the file count is at most a positive maximum checked at
 * construction; the file and size arguments are ignored.
 */
package cache.file;

import java.io.File;

public class FileCountLimit extends FileLimit {

    public final int maxCount;

    public FileCountLimit(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    public boolean isWithinLimit(File file, long size, int count) {
        return count <= maxCount;
    }
}

package cache.file;

import java.io.File;

/** A limit of a file cache: whether a file keeps its place at the cache's total size and count. */
public abstract class FileLimit {
    public abstract boolean isWithinLimit(File file, long size, int count);
}

package cache.file;

import java.io.File;
import java.io.IOException;

/** Told of each file that the cache evicts. */
public interface FileListener {
    void onFileEvicted(File file) throws IOException;
}

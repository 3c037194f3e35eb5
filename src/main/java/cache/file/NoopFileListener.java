/*
 * File listener whose eviction callback does nothing and never throws.
 */
package cache.file;

import java.io.File;
import java.io.IOException;

public class NoopFileListener implements FileListener {

    @Override
    public void onFileEvicted(File file) throws IOException {
        // do nothing
    }
}

// Stand-in for Luban (not served by any registry): a source image that can be opened afresh each time.
package top.zibin.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
    InputStream open() throws IOException;

    String getPath();
}

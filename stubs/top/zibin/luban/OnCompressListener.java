// Stand-in for Luban (not served by any registry): hears when a compression starts, succeeds or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

// Stand-in for GSYVideoPlayer (not served by any registry): hears whether the current frame was saved to a file.
package com.shuyu.gsyvideoplayer.listener;

import java.io.File;

public interface GSYVideoShotSaveListener {
    void result(boolean success, File file);
}

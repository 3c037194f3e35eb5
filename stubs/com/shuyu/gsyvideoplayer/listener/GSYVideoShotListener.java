// Stand-in for GSYVideoPlayer (not served by any registry): receives a shot of the current video frame.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}

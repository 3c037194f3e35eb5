// Stand-in for GSYVideoPlayer (not served by any registry): the shared video manager of the single-player case
// (see GSYVideoBaseManager), with the static pause/resume/release calls apps make from their lifecycle.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    private GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public static void onPause() {
        GSYMediaPlayerListener listener = instance().listener();
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public static void onResume() {
        GSYMediaPlayerListener listener = instance().listener();
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener listener = instance().listener();
        if (listener != null) {
            listener.onCompletion();
        }
        instance().releaseMediaPlayer();
    }
}

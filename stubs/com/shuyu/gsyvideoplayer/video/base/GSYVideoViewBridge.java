// Stand-in for GSYVideoPlayer (not served by any registry): the video manager calls a player makes.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public interface GSYVideoViewBridge {
    GSYMediaPlayerListener listener();

    void setListener(GSYMediaPlayerListener listener);

    void prepare(String url, boolean looping);

    void start();

    void pause();

    void stop();

    void releaseMediaPlayer();

    boolean isPlaying();
}

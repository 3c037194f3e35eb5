// Stand-in for GSYVideoPlayer (not served by any registry): what a video manager tells the player that uses it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}

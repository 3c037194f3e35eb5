// Stand-in for GSYVideoPlayer (not served by any registry): a video manager without a decoder. It keeps the
// listening player and the play state, and answers prepare() with onPrepared on the main thread, so players
// walk their states; no media is decoded.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    protected Handler mainHandler;
    private GSYMediaPlayerListener listener;
    private String url;
    private boolean playing;

    protected void init() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void prepare(final String url, boolean looping) {
        this.url = url;
        playing = false;
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener;
            if (l == null) {
                return;
            }
            if (url == null || url.isEmpty()) {
                l.onError(-1, 0);
            } else {
                l.onPrepared();
            }
        });
    }

    @Override
    public void start() {
        playing = url != null;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void releaseMediaPlayer() {
        playing = false;
        url = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}

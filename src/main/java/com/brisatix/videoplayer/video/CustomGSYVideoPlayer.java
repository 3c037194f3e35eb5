package com.brisatix.videoplayer.video;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The shared player of app.videoplayer.BaseVideoPlayer: the standard GSY player, playing through
 * the global GSYVideoManager that BaseVideoPlayer pauses, resumes and stops.
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {

    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }
}

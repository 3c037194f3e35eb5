/*
 * A StandardGSYVideoPlayer that inflates its own login preview layout, ignores double taps, and
 * lets callers start playback and react to taps on the video area.
 */
package com.brisatix.rennevel.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.brisatix.rennevel.R;

public class LoginPreviewVideoPlayer extends StandardGSYVideoPlayer {


    public LoginPreviewVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LoginPreviewVideoPlayer(Context context) {
        super(context);
    }

    public LoginPreviewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_preview_video;
    }

    @Override
    public void touchDoubleUp() {
        // double tap is ignored
    }

    public void startPlayback() {
        // Starting goes through the player's start-icon click handling rather than a direct media
        // call, so it follows the same path as pressing the start button.
        clickStartIcon();
    }

    public void setTextureViewClickListener(View.OnClickListener onClickListener) {
        // The listener is set on the container that holds the texture view, so taps anywhere on
        // the video surface reach the caller.
        mTextureViewContainer.setOnClickListener(onClickListener);
    }
}

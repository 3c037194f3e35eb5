/*
 * Shows a video full screen, using options and a start position read from the launching intent.
 * The player view is paused in onPause, resumed in onResume and released in onDestroy. The back
 * key and the back button both return the current position and video URL as the activity result.
 * On each resume, a pending resume flagged in PlaybackManager is cleared and its listener is
 * notified once.
 */
package com.brisatix.videoplayer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.player.IPlayer;
import com.brisatix.alivideoplayer.R;
import playback.PlaybackManager;

import player.options.PlayerOptions;

// 视频全屏播放
public class WSVideoFScreenActivity extends AppCompatActivity {

    public WSVideoPlayerView playerView = null;
    public ImageView backButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; together with FLAG_FULLSCREEN it hides both the title
        // and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_fscreen_layout);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this::onBackClick);
        playerView = findViewById(R.id.videoPlayer);
        // Without a "src" extra, no options are built and the player view is never given a video.
        if (getIntent().hasExtra("src")) {
            PlayerOptions playerOptions = new PlayerOptions();
            playerOptions.setSource(getIntent().getStringExtra("src"));
            playerOptions.setAutoPlay(getIntent().getBooleanExtra("autoPlay", false));
            playerOptions.setPlayStatus(getIntent().getStringExtra("pause"));
            playerOptions.setPoster(getIntent().getStringExtra("poster"));
            playerOptions.setControls(getIntent().getBooleanExtra("controls", true));
            playerOptions.setFeedId(getIntent().getStringExtra("playStatus"));
            // getSerializableExtra returns null when the extra is absent, and a null cast
            // succeeds, so the scale mode may be null.
            playerOptions.setScaleMode((IPlayer.ScaleMode) getIntent().getSerializableExtra("scaleMode"));
            playerOptions.setFullScreen(true);

            // Defaults to 0 when absent, so playback starts from the beginning.
            int currentPosition = getIntent().getIntExtra("videoPosition", 0);
            playerView.setVideo(playerOptions, currentPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.releasePlayer();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is recorded before the default back handling closes the activity, so the
            // caller receives it.
            setResultData();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackClick(View view) {
        // Records the result, then closes the full-screen player as the back key does.
        setResultData();
        finish();
    }

    public final void setResultData() {
        Intent data = new Intent();
        // The player time is cast to int before being stored; the caller reads it under
        // "currentPosition".
        data.putExtra("currentPosition", (int) playerView.getCurrentVideoTime());
        data.putExtra("videoUrl", playerView.getVideoUrl());
        setResult(RESULT_OK, data);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (playerView != null) {
            playerView.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (playerView != null) {
            playerView.resumeVideo();
        }
        // The flag is cleared before the listener is called, so each pending request triggers at
        // most one callback.
        if (PlaybackManager.getInstance().isResumePending()) {
            PlaybackManager.getInstance().setResumePending(false);
            if (PlaybackManager.getInstance().getResumeListener() != null) {
                PlaybackManager.getInstance().getResumeListener().onPlayerResumed();
            }
        }
    }
}

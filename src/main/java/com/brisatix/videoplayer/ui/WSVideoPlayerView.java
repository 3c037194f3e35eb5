/*
 * Hosts an AliPlayer video inside an inflated layout and renders it onto a TextureView, tying the
 * player's lifetime to that surface. The player is created when the texture becomes available and
 * released when it is destroyed. createPlayer reads videoUrl and videoConfig at that moment, so
 * setVideo or setVideoUrl should run before the surface appears. The player's state listener
 * records duration and size, then decides autoplay through checkAutoPlay, and a draw listener
 * repeats that check through handler message 2. Handler message 1 moves an interpolated
 * scrollPosition between position reports so the seek bar advances smoothly. A shared
 * PlaybackManager singleton records which view is playing, and taps either toggle playback in
 * full-screen mode or open a full-screen activity whose result seeks this player back.
 */
package com.brisatix.videoplayer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.glide.ImageLoader;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.brisatix.alivideoplayer.R;

import callback.VideoPlayCallback;

import player.options.PlayerOptions;

import app.media2.CacheDirs;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.resource.NotchUtils;

public class WSVideoPlayerView extends RelativeLayout implements WSAliTextureView.GestureListener, View.OnClickListener {

    /**
     * Cast to Activity when launching the full-screen activity and when changing window flags, so
     * those paths need an Activity context.
     */
    public Context context = null;

    /**
     * 阿里云播放器
     */
    public AliPlayer player = null;

    /**
     * surface展示
     */
    public WSAliTextureView textureView = null;
    /**
     * Delay in milliseconds between handler message 1 ticks, and also the amount scrollPosition
     * grows per tick, so the interpolated bar moves in real time; static, so every instance shares
     * it.
     */
    public static int progressIntervalMs = 42;
    /**
     * Set when the texture becomes available and cleared when it is destroyed; createPlayer does
     * nothing while it is null.
     */
    public SurfaceTexture surfaceTexture = null;

    /**
     * Wraps surfaceTexture for the player; this view owns it and releases it in releasePlayer.
     */
    private Surface surface = null;

    public View rootView = null;

    /**
     * 底部控制栏
     */
    public FrameLayout controlFrameLayout = null;

    /**
     * 全屏 底部控制栏
     */
    public FrameLayout controlFrameLayoutFullScreen = null;

    /**
     * 底部滚动进度条
     */
    public SeekBar videoSeekBar = null;

    /**
     * 全屏底部滚动进度条
     */
    public SeekBar fullScreenSeekBar = null;

    public WSVerticalProgressBar stateProgressBar = null;


    /**
     * 播放剩余时长
     */
    public TextView restTimeView = null;

    /**
     * 滑动展示信息ImageView
     */
    public ImageView stateImageView = null;

    /**
     * 滑动时间
     */
    public TextView scrollTimeView = null;

    /**
     * 底部开始暂停
     */
    public ImageView startPauseImageView;

    /**
     * 总播放次数
     */
    public TextView playTimesView = null;

    /**
     * 底部隐藏任务
     */
    public HideControlsTask hideControlsTask;

    /**
     * 状态  0消失 1手势控制 2底部控制栏
     */
    public int controlState = 0;

    /**
     * 底部透明度展示时长
     */
    public int hideDelayMs = 5000;

    /**
     * 是否支持全屏
     */
    public boolean fullScreenFlagEnabled = true;

    /**
     * While true, handler ticks stop moving the seek bars even though scrollPosition keeps
     * advancing.
     */
    public boolean controlsHidden;

    public ImageView coverImageView;

    public ImageView pauseImageView;

    /**
     * Installed once after the first prepare and removed when the surface is destroyed; each draw
     * posts handler message 2.
     */
    public ViewTreeObserver.OnDrawListener drawListener;

    public PlayerOptions videoConfig;

    public VideoPlayCallback videoListener;

    public String videoUrl;

    /**
     * Filled from the player when it reaches the prepared state and passed on to the full-screen
     * activity; zero until then.
     */
    public int videoWidth;

    public int videoHeight;

    /**
     * In milliseconds, as formatTime and the seek bar maximum treat it; refreshed on prepare and
     * on every position report.
     */
    public long duration = 0;

    /**
     * Last position reported by the player. onInfo only ever raises it, so seeks and loop starts
     * set it directly to allow a lower value.
     */
    public long currentPosition = 0;

    /**
     * Interpolated position that drives the seek bars between player reports; onInfo pulls it up
     * whenever it falls behind currentPosition.
     */
    public long scrollPosition = 0;

    /**
     * Set by beginProgressUpdates and cleared by endProgressUpdates; the message 1 loop keeps
     * running only while this is true.
     */
    public boolean playing = false;

    /**
     * Set when playback is paused through a toggle; while set, checkAutoPlay refuses to start
     * playback.
     */
    public boolean userPaused = false;

    /**
     * Cleared by pauseVideo and set again by resumeVideo; while false, autoplay is refused.
     */
    public boolean active = true;

    public boolean prepared = false;

    /**
     * True once the first frame has rendered; the cover image is only hidden after this point.
     */
    public boolean rendering = false;

    /**
     * All three constructors only pass through to the superclass and then inflate and wire the
     * layout through initViews.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public WSVideoPlayerView(Context context) {
        super(context);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public WSVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public WSVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化view
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initViews(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        stateImageView = rootView.findViewById(R.id.stateImageView);
        startPauseImageView = rootView.findViewById(R.id.startPauseImageView);
        videoSeekBar = rootView.findViewById(R.id.videoProgress);
        fullScreenSeekBar = rootView.findViewById(R.id.videoProgressFullScreen);
        stateProgressBar = rootView.findViewById(R.id.stateProgress);
        controlFrameLayout = rootView.findViewById(R.id.controlVideoFrameLayout);
        controlFrameLayoutFullScreen = rootView.findViewById(R.id.controlVideoFrameLayoutFullScreen);
        playTimesView = rootView.findViewById(R.id.playTimes);
        restTimeView = rootView.findViewById(R.id.restTime);
        scrollTimeView = rootView.findViewById(R.id.scrollTime);

        hideControlsTask = new HideControlsTask();

        startPauseImageView.setOnClickListener(this);

        coverImageView = rootView.findViewById(R.id.coverImageView);
        pauseImageView = rootView.findViewById(R.id.pauseImageView);

        textureView = rootView.findViewById(R.id.mSurfaceView);
        // The texture callbacks drive the player's whole life: it is created when a surface exists
        // and released when the surface goes away.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                surfaceTexture = texture;
                textureView.setKeepScreenOn(true);
                // The null check stops a second player being created; after a destroy,
                // releasePlayer has set player to null, so a texture that reappears builds a fresh
                // one.
                if (player == null) {
                    createPlayer();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
                if(player != null){
                    player.surfaceChanged();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                surfaceTexture = null;
                // The player is released before its surface disappears, and the draw listener is
                // dropped so no more autoplay checks are posted.
                releasePlayer();
                rootView.getViewTreeObserver().removeOnDrawListener(drawListener);
                drawListener = null;
                // Returning true lets the TextureView release the SurfaceTexture itself after this
                // callback.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
        textureView.setVideoGestureListener(this);
        // Both seek bars are display-only; their progress is set only by this class.
        videoSeekBar.setEnabled(false);
        fullScreenSeekBar.setEnabled(false);

    }

    /**
     * Posted by showControls with a hideDelayMs delay. controlState 1 hides the gesture overlay, 2
     * hides the inline bottom bar, and any other value hides nothing.
     */
    public class HideControlsTask implements Runnable {

        @Override
        public void run() {
            if (controlState == 1) {
                stateImageView.setVisibility(View.GONE);
                stateProgressBar.setVisibility(View.GONE);
            } else if (controlState == 2) {
                controlFrameLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Decides whether the caller should start playback now, and may pause playback or show the
     * play button as a side effect. videoConfig must already be set, because it is read without a
     * null check.
     */
    public final boolean checkAutoPlay() {

        // A user pause or an inactive host always wins over visibility rules.
        if (userPaused || !active) {
            return false;
        }

        boolean canPlay = true;

        // With autoplay off, a playing video is paused with its play button shown, and an idle one
        // only gets the play button.
        if (!videoConfig.canAutoPlay()) {
            if (playing) {
                pausePlayer(true);
            } else {
                startPauseImageView.setVisibility(VISIBLE);
            }
            canPlay = false;
        } else {
            Rect topRect = new Rect();
            rootView.getLocalVisibleRect(topRect);
            // Counts as fully visible when the top edge is not clipped and either nothing is
            // clipped at the bottom, or a notched device clips a taller-than-wide view by at most
            // the status bar or notch height. Example: height 1000, width 600, notch 80, visible
            // bottom 930 gives 930 + 80 >= 1000, so it counts as full.
            if (topRect.top == 0 && (topRect.bottom == rootView.getHeight() || (NotchUtils.hasNotch(getContext()) && rootView.getHeight() > rootView.getWidth() && topRect.bottom + NotchUtils.getStatusBarOrNotchHeight(getContext()) >= rootView.getHeight() && topRect.bottom < rootView.getHeight())) && isAboveOtherVideo()) {
                // Already playing needs no restart, and an unprepared player cannot start, so both
                // return false.
                if (playing || !prepared) {
                    canPlay = false;
                }
            } else {
                if (player == null) {
                    canPlay = false;
                } else {
                    // In full-screen paging, a partly visible view may still play when scrolling
                    // up with its bottom edge visible, or scrolling down with its top edge
                    // visible.
                    if (isFullScreenMode() && playback.PlaybackManager.getInstance().getScrollDirection() != null &&
                            ((playback.PlaybackManager.getInstance().getScrollDirection().equals("up") && topRect.bottom == rootView.getHeight()) ||
                                    (playback.PlaybackManager.getInstance().getScrollDirection().equals("down") && topRect.top == 0))) {
                        if (playing || !prepared) {
                            canPlay = false;
                        }
                    } else {
                        if (playing) {
                            // Inline views keep a play button after pausing. Full-screen views
                            // show none and are rewound to 0, which also seeks the player through
                            // setVideoTime.
                            pausePlayer(!isFullScreenMode());
                            if (isFullScreenMode()) {
                                currentPosition = 0;
                                setVideoTime(0);
                            }
                        }
                        canPlay = false;
                    }
                }
            }
        }

        // An inline view that will not play shows its bottom bar with no hide timer, so the bar
        // stays up.
        if (!canPlay && !playing && !isFullScreenMode()) {
            showControls(false);
        }
        return canPlay;
    }

    /**
     * Returns true when no other view is registered as playing, or when the other view's visible
     * top lies above this view's top on screen. Example: other top 200 and this top 500 gives
     * true.
     */
    public final boolean isAboveOtherVideo() {
        if (playback.PlaybackManager.getInstance().getCurrentPlayer() != null && playback.PlaybackManager.getInstance().getCurrentPlayer() != this) {
            Rect currentRect = new Rect();
            playback.PlaybackManager.getInstance().getCurrentPlayer().rootView.getGlobalVisibleRect(currentRect);
            Rect topRect = new Rect();
            rootView.getGlobalVisibleRect(topRect);
            return currentRect.top < topRect.top;
        }
        return true;
    }

    /**
     * Directory handed to the player's cache configuration in createPlayer.
     */
    public final String getCachePath() {
        return CacheDirs.getVideoCacheDir(context).getAbsolutePath();
    }

    private void setImageResource(int resId) {
        stateImageView.setImageResource(resId);
    }

    /**
     * 调整纹理宽高
     */
    public final void adjustTextureSize() {
        // Fits the video inside the view: the axis with the smaller scale fills and the other
        // follows the aspect ratio. Example: a 1080x1920 view and a 1920x1080 video give scales
        // 0.5625 and 1.78, so the size becomes 1080 by 1080/1.78 = 607.
        int width = textureView.getWidth();
        int height = textureView.getHeight();

        float widthScale = width / (float) videoWidth;
        float heightScale = height / (float) videoHeight;
        float videoRatio = videoWidth / (float) videoHeight;

        LayoutParams layoutParams = (LayoutParams) textureView.getLayoutParams();

        if (widthScale > heightScale) {
            setViewSize(textureView, (int) (height * videoRatio), height);
        } else {
            setViewSize(textureView, width, (int) (width / videoRatio));
        }
    }

    public final void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 设置VideoView播放
     *
     * @param videoUrl 视频地址
     */
    public final void setupVideo(String videoUrl, int startPosition) {
        // Only records the source and loads images; the player itself is built later by
        // createPlayer from these values.
        if (isFullScreenMode()) {
            controlFrameLayoutFullScreen.setVisibility(View.VISIBLE);
        }
        this.videoUrl = videoUrl;
        // Non-positive start positions leave any earlier currentPosition untouched; createPlayer
        // seeks to it before prepare.
        if (startPosition > 0) {
            currentPosition = startPosition;
        }
        PlayerOptions playerOptions = this.videoConfig;
        if (playerOptions != null && playerOptions.getPoster() != null) {
            setCoverUri(playerOptions.getPoster());
        }
        if (playerOptions != null && playerOptions.getPlayStatus() != null) {
            setPauseUri(playerOptions.getPlayStatus());
        }
    }

    public final boolean isFullScreenMode() {
        return videoConfig != null && videoConfig.getFullScreen();
    }

    public final boolean isControlsEnabled() {
        // With no config, controls count as enabled.
        return videoConfig == null || videoConfig.getControls();
    }

    /**
     * The host activity must forward its result here; request code 1 matches
     * startFullScreenActivity. The seek is applied only for the same URL and a non-zero position,
     * and both positions are moved so the interpolated bar does not jump back.
     */
    public void onFullScreenResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            int currentPosition = bundle.getInt("currentPosition", 0);
            String videoUrl = bundle.getString("videoUrl");
            if (player != null && currentPosition != 0 && this.videoUrl.equals(videoUrl)) {
                player.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
                this.currentPosition = currentPosition;
                this.scrollPosition = currentPosition;
            }
        }
    }

    /**
     * 暂停
     */
    public void pauseVideo() {
        // Clearing active makes checkAutoPlay refuse until resumeVideo; with no player, nothing
        // changes, including active.
        if (player != null) {
            player.pause();
            endProgressUpdates();
            active = false;
        }
    }

    /**
     * 继续播放
     */
    public void resumeVideo() {
        // Playback restarts only if the player is prepared and the autoplay rules allow it;
        // otherwise the state-2 handling will decide later.
        active = true;
        if (prepared) {
            if (checkAutoPlay()) {
                startPlayback();
            }
        }
    }

    public final void startFullScreenActivity() {
        // The extras feed the full-screen activity, which starts at the current position; its
        // result comes back through onFullScreenResult with request code 1.
        Intent intent = new Intent(context, WSVideoFScreenActivity.class);
        intent.putExtra("videoPosition", (int) currentPosition);
        intent.putExtra("src", videoConfig.getSource());
        intent.putExtra("videoWidth", videoWidth);
        intent.putExtra("videoHeight", videoHeight);
        intent.putExtra("autoPlay", videoConfig.canAutoPlay());
        intent.putExtra("poster", videoConfig.getPoster());
        intent.putExtra("pause", videoConfig.getPlayStatus());
        intent.putExtra("controls", videoConfig.getControls());
        intent.putExtra("playStatus", videoConfig.getFeedId());
        intent.putExtra("scaleMode", IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        ((Activity)context).startActivityForResult(intent, 1);
    }

    /**
     * Flips between playing and paused and records whether the user paused, which gates autoplay;
     * an unprepared player cannot be started.
     */
    public void togglePlayback() {
        if (player != null) {
            if (playing) {
                pausePlayer(true);
                userPaused = true;
            } else if (prepared) {
                startPlayback();
                userPaused = false;
            }
        }
    }

    /**
     * Same as togglePlayback, but the caller chooses the target state instead of flipping it.
     */
    public void togglePlaybackState(boolean paused) {
        if (player != null) {
            if (paused) {
                pausePlayer(true);
                userPaused = true;
            } else if (prepared) {
                startPlayback();
                userPaused = false;
            }
        }
    }

    /**
     * Requires a player and a config. The pause overlay appears only when a play-status image is
     * configured, and progress ticks stop.
     */
    public final void pausePlayer(boolean showPlayBtn) {
        player.pause();
        if (!TextUtils.isEmpty(videoConfig.getPlayStatus())) {
            pauseImageView.setVisibility(VISIBLE);
        }
        if (showPlayBtn) {
            startPauseImageView.setVisibility(VISIBLE);
        }
        endProgressUpdates();
    }

    @Override
    public void onDown(MotionEvent e) {

    }

    @Override
    public void onSingleTap(MotionEvent e) {
        // The listener hears every tap before any other handling, with 1 when playing and 2
        // otherwise.
        if (videoListener != null) {
            videoListener.onVideoClick(playing ? 1 : 2, currentPosition, duration);
        }
        // With customClickEvent set, a tap is only reported to the listener: 1 means it was playing,
        // 2 that it was not.
        if (videoConfig != null && videoConfig.getCustomClickEvent()) {
            return;
        }
        // Full-screen mode toggles playback in place, and an inline view opens the full-screen
        // activity instead.
        if (isFullScreenMode()) {
            togglePlayback();
        } else {
            startFullScreenActivity();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

    }

    @Override
    public void onVerticalScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    /**
     * Registers this view as the one playing, so other views' isAboveOtherVideo checks compare
     * against it.
     */
    public final void beginProgressUpdates() {
        playing = true;
        playback.PlaybackManager.getInstance().setCurrentPlayer(this);
        scrollPosition = currentPosition;
        // Removing pending ticks first keeps a single message 1 loop; two loops would move the bar
        // at double speed.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, progressIntervalMs);
    }

    /**
     * The tick loop stops on its own at the next message because it checks playing; the manager is
     * cleared only if it still points at this view.
     */
    public final void endProgressUpdates() {
        playing = false;
        if (playback.PlaybackManager.getInstance().getCurrentPlayer() == this) {
            playback.PlaybackManager.getInstance().setCurrentPlayer(null);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && playing) {
                // scrollPosition may run at most 1000 ms ahead of the last report, except within
                // 2000 ms of the end. Example: current 10000 and scroll 10950 advance to 10992,
                // then to 11034, then wait for the next report.
                if (scrollPosition - currentPosition < 1000 || duration - scrollPosition < 2000) {
                    scrollPosition += progressIntervalMs;
                    // The bar is never pushed past the duration.
                    if (isControlsEnabled() && !controlsHidden && scrollPosition <= duration) {
                        if (isFullScreenMode()) {
                            fullScreenSeekBar.setProgress((int) scrollPosition);
                        } else {
                            videoSeekBar.setProgress((int) scrollPosition);
                        }
                    }
                }

                // The loop reschedules even when it did not advance, so it ends only once playing
                // is false.
                sendEmptyMessageDelayed(1, progressIntervalMs);
            } else if (msg.what == 2 && checkAutoPlay()) {
                startPlayback();
            }
        }
    };

    public long getCurrentVideoTime() {
        return currentPosition;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public final void createPlayer() {
        // Without a surface there is nothing to render to; the texture callback will call this
        // again.
        if (surfaceTexture == null) {
            return;
        }

        player = AliPlayerFactory.createAliPlayer((Context) this.context);
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        String path = getCachePath();
        cacheConfig.mDir = path;
        //缓存文件的最大时长。单位秒。
        cacheConfig.mMaxDurationS = 60;
        //缓存目录的最大大小。单位mb。
        cacheConfig.mMaxSizeMB = 300;

        player.setCacheConfig(cacheConfig);

        PlayerConfig config = player.getConfig();
        //设置http超时时间。
        config.mNetworkTimeout = 5000;
        //设置http超时重试次数。
        config.mNetworkRetryCount = 5;

        //将config配置给到player对象。
        player.setConfig(config);


        // Falls back to aspect fill when no config is set.
        player.setScaleMode(videoConfig != null ? videoConfig.getScaleMode() : IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // Looping playback reports LoopingStart instead of stopping, and onInfo resets positions
        // when it does.
        player.setLoop(true);
        // Inline players are muted; only full-screen playback has sound.
        player.setMute(!isFullScreenMode());
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.i("mPlayer", "setPreparedListener");
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Log.i("mPlayer", "setOnRenderingStartListener");
                rendering = true;
                // The cover is hidden here only if already playing; otherwise startPlayback hides
                // it once rendering is true.
                if (coverImageView != null && playing) {
                    coverImageView.setVisibility(GONE);
                }
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.i("mPlayer", "setErrorListener" + errorInfo.getCode() + " errMsg: " + errorInfo.getMsg());
                // The player is stopped before the error is reported to the listener.
                player.stop();
                if (videoListener != null) {
                    videoListener.onVideoFail(String.valueOf(errorInfo.getCode()), errorInfo.getMsg());
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.i("mPlayer", "setOnCompletionListener");
                if (videoListener != null) {
                    videoListener.onVideoComplete();
                }
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Log.i("mPlayer", "setOnSeekCompleteListener");
            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                Log.i("mPlayer", "OnStateChangedListener: " + newState);
                switch (newState) {
                    // 准备完成
                    case 2:
                        if (videoListener != null) {
                            videoListener.onVideoPrepared();
                        }
                        // prepared, duration and size are set before checkAutoPlay and
                        // startPlayback run below, since those depend on them.
                        prepared = true;
                        duration = player.getDuration();
                        videoWidth = player.getVideoWidth();
                        videoHeight = player.getVideoHeight();
                        if (videoListener != null) {
                            videoListener.onVideoInfo(videoWidth, videoHeight, duration);
                            videoListener.onVideoProgress(currentPosition, duration);
                        }
                        if (isFullScreenMode()) {
                            fullScreenSeekBar.setMax((int) duration);
                            fullScreenSeekBar.setProgress((int) currentPosition);
                        } else {
                            videoSeekBar.setMax((int) duration);
                            videoSeekBar.setProgress((int) currentPosition);
                            restTimeView.setText(formatTime(duration - currentPosition));
                        }

                        if (checkAutoPlay()) {
                            startPlayback();
                        }

                        // The draw listener is added only once, even if the player prepares again
                        // after the surface is recreated.
                        if (drawListener == null) {
                            drawListener = new ViewTreeObserver.OnDrawListener() {
                                @Override
                                public void onDraw() {
                                    handler.sendEmptyMessage(2);
                                }
                            };
                            rootView.getViewTreeObserver().addOnDrawListener(drawListener);
                        }
                        break;
                    // 开始播放
                    case 3:
                        if (videoListener != null) {
                            videoListener.onVideoPlay();
                        }
                        if (!isFullScreenMode()) {
                            // Inline playback shows the bottom bar and starts its hide timer.
                            showControls(true);
                        }
                        break;
                    // 暂停
                    case 4:
                        if (videoListener != null) {
                            videoListener.onVideoPause();
                        }
                        break;
                    // 停止
                    case 5:
                        // A stopped player ends the tick loop and frees this view's slot in the
                        // manager.
                        endProgressUpdates();
                        break;
                    default:
                        break;
                }
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only forward position reports are accepted, so late or stale reports cannot move
                // the position back.
                if (infoBean.getCode() == InfoCode.CurrentPosition && infoBean.getExtraValue() > currentPosition) {
                    currentPosition = infoBean.getExtraValue();
                    // The interpolated position is pulled up when it lags, but kept when it is
                    // already ahead.
                    if (scrollPosition < currentPosition) {
                        scrollPosition = currentPosition;
                    }
                    duration = player.getDuration();
                    if (isFullScreenMode()) {
                        fullScreenSeekBar.setMax((int) duration);
                    } else {
                        videoSeekBar.setMax((int) duration);
                    }
                    Log.i("WSVideoPlayerView", "currentVideoTime = " + currentPosition + "; totalVideoTime = " + duration);
                    if (videoListener != null) {
                        videoListener.onVideoProgress(currentPosition, duration);
                    }

                    if (isControlsEnabled() && !isFullScreenMode()) {
                        restTimeView.setText(formatTime(duration - currentPosition));
                    }

                } else if (infoBean.getCode() == InfoCode.LoopingStart) {
                    // A new loop restarts from 0, which also lets the forward-only check above
                    // accept low positions again.
                    currentPosition = 0;
                    scrollPosition = 0;
                    // checkAutoPlay also runs its side effects here, so an inline view that is no
                    // longer allowed to play is paused.
                    if (!isFullScreenMode() && checkAutoPlay()) {
                        showControls(true);
                    }
                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingProgress(int percent, float networkSpeed) {

            }

            @Override
            public void onLoadingEnd() {

            }
        });
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        player.setDataSource(urlSource);
        // A saved position is applied before prepare, so playback resumes there.
        if (this.currentPosition > 0) {
            player.seekTo(this.currentPosition, IPlayer.SeekMode.Accurate);
        }
        // Prepare runs asynchronously; the rest of setup continues in the state-2 branch of the
        // state listener.
        player.prepare();
    }

    public void releasePlayer() {
        // Stops and releases the player, then the surface it used, and clears prepared and
        // rendering so nothing starts until a new prepare.
        if (player != null) {
            Log.i("WSVideoPlayerView", "mPlayer released...");
            player.stop();
            player.release();
            player.setSurface(null);
            player = null;
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (playing) {
                endProgressUpdates();
            }
            prepared = false;
            rendering = false;
        }

        // The listener hears the last position even when no player existed, and the position is
        // then reset to 0, so a recreated player starts from the beginning unless a position is
        // set again.
        if (videoListener != null) {
            videoListener.onVideoRelease(currentPosition);
        }
        this.currentPosition = 0;
    }

    /**
     * Requires a player and a config. It marks playback as started and hides the pause overlay and
     * play button.
     */
    public final void startPlayback() {
        player.start();
        beginProgressUpdates();
        if (!TextUtils.isEmpty(videoConfig.getPlayStatus())) {
            pauseImageView.setVisibility(GONE);
        }
        // The cover stays up until a frame has rendered; onRenderingStart hides it later because
        // playing is now true.
        if (coverImageView.getVisibility() == VISIBLE && rendering) {
            coverImageView.setVisibility(GONE);
        }
        startPauseImageView.setVisibility(GONE);
    }

    /**
     * Formats milliseconds as minutes and seconds in UTC, so the local time zone does not shift
     * the result. Minutes wrap at 60: 65000 gives 01:05, and 3725000 (62:05) gives 02:05.
     */
    public static String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /**
     * 开始、暂停点击事件
     *
     * @param view 底部开始暂停按钮
     */
    @Override
    public void onClick(View view) {
        // Unlike onSingleTap, custom clicks are reported only to a listener that exists, and the
        // listener is not called otherwise.
        if (view.getId() == R.id.startPauseImageView && videoConfig != null) {
            if (videoConfig.getCustomClickEvent() && videoListener != null) {
                videoListener.onVideoClick(playing ? 1 : 2, currentPosition, duration);
                return;
            }
            if (isFullScreenMode()) {
                togglePlayback();
            } else {
                startFullScreenActivity();
            }
        }
    }

    /**
     * Keeps any existing listener and uses the given start position.
     */
    public void setVideo(PlayerOptions videoConfig, int position) {
        this.videoConfig = videoConfig;
        setupVideo(videoConfig.getSource(), position);
    }

    /**
     * Sets the listener too, and starts from the play time in the config.
     */
    public void setVideo(PlayerOptions videoConfig, VideoPlayCallback callback) {
        this.videoConfig = videoConfig;
        this.videoListener = callback;
        setupVideo(videoConfig.getSource(), videoConfig.getPlayTime());
    }

    public void setVideoUrl(String videoUrl) {
        setupVideo(videoUrl, 0);
    }

    public void setVideoUrl(String videoUrl, int startPosition) {
        setupVideo(videoUrl, startPosition);
    }

    public void setCoverUri(String uri) {
        // Full-screen covers load through ImageLoader and inline covers through Glide with a
        // center crop; the cover is shown unless already playing.
        if (coverImageView == null || TextUtils.isEmpty(uri)) {
            return;
        }
        if (isFullScreenMode()) {
            ImageLoader.loadImage(coverImageView, uri);
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .load(uri)
                    .centerCrop()
                    .into(coverImageView);
        }
        coverImageView.setVisibility(playing ? GONE : VISIBLE);
    }

    public void setPauseUri(String uri) {
        if (pauseImageView == null || TextUtils.isEmpty(uri)) {
            return;
        }
        // The pause overlay is shown only while the user has paused, and the play button is hidden
        // only in full screen when not user-paused.
        ImageLoader.loadImage(this.pauseImageView, uri);
        pauseImageView.setVisibility(userPaused ? VISIBLE : GONE);

        startPauseImageView.setVisibility(!userPaused && isFullScreenMode() ? GONE : VISIBLE);
    }

    public void setPauseIconSize(int size) {
        // Sets the play button to a size-by-size square.
        LayoutParams imageViewLayoutParams = (LayoutParams) this.startPauseImageView.getLayoutParams();
        imageViewLayoutParams.height = size;
        imageViewLayoutParams.width = size;
        this.startPauseImageView.setLayoutParams(imageViewLayoutParams);
    }

    /**
     * Needs both a player and a config. Saving the mode in the config lets a recreated player pick
     * it up in createPlayer.
     */
    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        player.setScaleMode(scaleMode);
        videoConfig.setScaleMode(scaleMode);
    }

    public void setVideoPlayerHeight(int height) {
        // Changes only the height and keeps the current width.
        setViewSize(this, getWidth(), height);
    }

    /**
     * 设置播放倍速
     *
     * @param progress 倍速
     */
    private void setPlaySpeed(float progress) {
        // Ignored while no player exists.
        if (player != null) {
            player.setSpeed(progress);
        }
    }

    /**
     * Requires a player. The listener is told before the seek, and setting both positions restarts
     * interpolation and lets onInfo accept later reports from the new, possibly lower, position.
     */
    public void setVideoTime(int progress) {
        if (videoListener != null) {
            videoListener.onVideoProgress(progress, duration);
        }
        currentPosition = progress;
        scrollPosition = progress;
        player.seekTo(progress, IPlayer.SeekMode.Accurate);
        if (isFullScreenMode()) {
            fullScreenSeekBar.setProgress(progress);
        } else {
            videoSeekBar.setProgress(progress);
        }
        if (isControlsEnabled()) {
            restTimeView.setText(formatTime(duration - currentPosition));
        }
    }

    /**
     * 滑动设置视频时间
     * @param progress 进度
     */
    private void setScrollText(int progress) {
        // Maps a 0–100 percentage onto the duration. Example: 25 with a 200000 ms video gives
        // 50000, shown as 00:50/03:20.
        int curTime = (int) (progress / 100f * duration);
        if (isFullScreenMode()) {
            fullScreenSeekBar.setProgress(curTime);
        } else {
            videoSeekBar.setProgress(curTime);
        }
        scrollTimeView.setText(formatTime(curTime) + "/" + formatTime(duration));
    }

    /**
     * 滑动亮度和声音时设置ProgressBar百分比
     *
     * @param progress 百分比值
     */
    private void setViewStateProgress(int progress) {
        stateProgressBar.setProgress(progress);
    }

    /**
     * 设置播放器高度，并在允许时按状态切换窗口全屏标记（0 为全屏）
     */
    public final void setPlayerLayoutHeight(int height, int fullScreenState) {
        // Needs an Activity context, and the cast below requires RelativeLayout layout params from
        // the parent.
        if (fullScreenFlagEnabled) {
            if (fullScreenState == 0) {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * 显示或隐藏当前模式下的底部控制栏
     */
    public void setControlBarVisible(boolean visible) {
        if (isFullScreenMode()) {
            controlFrameLayoutFullScreen.setVisibility(visible ? VISIBLE : GONE);
        } else {
            controlFrameLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Returns at once when controls are disabled and shows only the inline bar. With showStop
     * false the bar stays up with no timer; with true, the remaining time is refreshed and the
     * hide timer restarts, so repeated calls extend it.
     */
    public final void showControls(boolean showStop) {
        if (!isControlsEnabled()) {
            return;
        }
        controlFrameLayout.setVisibility(VISIBLE);
        if (!showStop) {
            return;
        }
        restTimeView.setText(formatTime(duration - currentPosition));
        // Removing the pending task first means only the latest call's delay counts.
        removeCallbacks(hideControlsTask);
        controlState = 2;
        postDelayed(hideControlsTask, hideDelayMs);
    }

    public void setFullScreenFlagEnabled(boolean enabled) {
        this.fullScreenFlagEnabled = enabled;
    }

}

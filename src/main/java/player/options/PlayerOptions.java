/*
 * Mutable set of video player settings: string key constants, public fields, and getters and
 * setters for most fields. canAutoPlay combines two of the flags with the global playback state.
 * Because the fields are public, code can change them directly without going through the setters.
 */
package player.options;

import com.aliyun.player.IPlayer;

import playback.PlaybackManager;

/**
 * 播放器 Options 属性
 */
public class PlayerOptions {
    // 属性键
    public static final String KEY_SRC = "src";
    public static final String KEY_FEED_ID = "feedId";
    public static final String KEY_VIDEO_WIDTH = "videoWidth";
    public static final String KEY_VIDEO_HEIGHT = "videoHeight";
    public static final String KEY_PLAY_STATUS = "playStatus";
    public static final String KEY_AUTO_PLAY = "autoPlay";
    public static final String KEY_POSTER = "poster";
    public static final String KEY_PAUSE = "pause";
    public static final String KEY_CONTROLS = "controls";
    public static final String KEY_CUSTOM_CLICK_EVENT = "customClickEvent";
    public static final String KEY_FULL_SCREEN = "fullScreen";
    public static final String KEY_PLAY_TIME = "playTime";
    public static final String KEY_SCALE_MODE = "scaleMode";

    // ==== 属性字段 ====
    public String source;
    public boolean pause;
    public int videoWidth;
    public String feedId;
    public boolean autoPlay;
    public String poster; // 封面
    public String playStatus;
    public boolean controls;
    public boolean fullScreen;
    public int playTime;
    /**
     * Stays null until it is set, so getScaleMode returns null on a fresh instance.
     */
    public IPlayer.ScaleMode scaleMode; // 缩放模式
    public String vid;
    public boolean customClickEvent;
    /**
     * Fields start at Java defaults: null strings and scale mode, false flags and zero numbers.
     */
    public PlayerOptions() {}

    /**
     * True when controls is set, or when autoPlay is set and the shared PlaybackManager reports
     * playing. For example, autoPlay true with nothing playing and controls false gives false. The
     * boxed result is never null.
     */
    public Boolean canAutoPlay() {
        return (autoPlay && PlaybackManager.getInstance().isPlaying()) || controls;
    }

    // ==== getter ====

    public boolean getPause() {return pause;}

    public int getVideoWidth() {return videoWidth;}

    public String getPlayStatus() {return playStatus;}

    public String getFeedId() {return feedId;}

    public int getPlayTime() {return playTime;}

    public String getPoster() {return poster;}

    public IPlayer.ScaleMode getScaleMode() {return scaleMode;}

    public String getSource() {return source;}

    public boolean getFullScreen() {return fullScreen;}

    public boolean getControls() {return controls;}

    public boolean getCustomClickEvent() {return customClickEvent;}

    // ==== setter ====
    public void setAutoPlay(Boolean autoPlay) {this.autoPlay = autoPlay;}

    public void setPause(boolean pause) {this.pause = pause;}

    public void setFullScreen(boolean fullScreen) {this.fullScreen = fullScreen;}

    public void setVideoWidth(int videoWidth) {this.videoWidth = videoWidth;}

    public void setControls(boolean controls) {this.controls = controls;}

    public void setPlayStatus(String playStatus) {this.playStatus = playStatus;}

    public void setFeedId(String feedId) {this.feedId = feedId;}

    /**
     * Stored as given, with no range check, so negative values are kept.
     */
    public void setPlayTime(int playTime) {this.playTime = playTime;}

    public void setPoster(String poster) {this.poster = poster;}

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {this.scaleMode = scaleMode;}

    /**
     * source is the field that the KEY_SRC constant names.
     */
    public void setSource(String source) {this.source = source;}

    public void setVid(String vid) {this.vid = vid;}

    public void setCustomClickEvent(boolean customClickEvent) {this.customClickEvent = customClickEvent;}
}

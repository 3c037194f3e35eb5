/*
 * Wraps a WSVideoPlayerView as a Weex component. A callback built in the constructor turns player
 * events into page events. The videoBean property fills a PlayerOptions object and hands it to the
 * player once, and JS methods and activity hooks then drive playback. For feeds that do not
 * auto-play, a notification keyed by instance id and feed id lets another page push a currentTime
 * that seeks this player. PlaybackManager's pending resume is consumed by setVideoBean or
 * onActivityResume.
 */
package com.brisatix.weex.component;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.player.IPlayer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.brisatix.videoplayer.ui.WSVideoPlayerView;
import com.brisatix.weex.R;
import com.brisatix.weex.model.WeexResponse;

import callback.VideoPlayCallback;

import player.options.PlayerOptions;

import app.annotations2.RegistryEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;

import playback.PlaybackManager;

@RegistryEntry(names = "videoplayer")
public class WXVideoPlayer extends WXVContainer<RelativeLayout> {
    //key的名字
    private final static String VIDEO_CURRENT_POSITION = "currentTimeCallBack";
    private final static String VIDEO_INFO = "videoInfo";
    private final static String VIDEO_STATE = "state";
    private final static String VIDEO_CLICKED = "videoClickEvent";
    /**
     * State codes sent with this event: 1 play, 2 pause, 3 complete, 4 fail (with msg).
     */
    private final static String VIDEO_STATE_CHANGE = "videoStateChange";
    /**
     * Kept so the host view is inflated from the instance's context rather than the one passed to
     * initComponentHostView.
     */
    public WXSDKInstance instance;
    private RelativeLayout hostView;
    /**
     * Null until initComponentHostView runs, which is why the lifecycle hooks check it.
     */
    private WSVideoPlayerView videoPlayer;
    /**
     * Options gathered across videoBean updates; assigned once in the constructor and never
     * reassigned.
     */
    private PlayerOptions mWSVideoBean;
    private VideoPlayCallback mVideoPlayCallBack;

    private IPlayer.ScaleMode getScaleMode(int mode) {
        // 0 gives aspect fit and 2 stretches to fill. Any other value, including 1, gives aspect
        // fill, which is also the constructor's default.
        switch (mode) {
            case 0:
                return IPlayer.ScaleMode.SCALE_ASPECT_FIT;
            case 2:
                return IPlayer.ScaleMode.SCALE_TO_FILL;
            default:
                return IPlayer.ScaleMode.SCALE_ASPECT_FILL;
        }
    }

    @JSMethod
    public void setPlayTime(int playTime) {
        // Also reached from the feed notification registered in onVideoPrepared.
        videoPlayer.setVideoTime(playTime);
    }

    public WXVideoPlayer(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        this.instance = instance;
        mWSVideoBean = new PlayerOptions();
        mWSVideoBean.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        mVideoPlayCallBack = new VideoPlayCallback() {
            @Override
            public void onVideoFail(String cause, String msg) {
                Map<String, Object> map = new HashMap<>();
                map.put(VIDEO_STATE, 4);
                map.put("msg", msg);
                fireEvent(VIDEO_STATE_CHANGE, map);
                Log.i("WXVideoPlayer", "onVideoFail");
            }

            @Override
            public void onVideoRelease(long currentPosition) {
                // Uses the same condition as the registration in onVideoPrepared, so this feed's
                // listener is dropped when the player releases.
                if (mWSVideoBean.getFeedId() != null && !mWSVideoBean.canAutoPlay()) {
                    WeexNotificationManager.getInstance().unregisterNotification(getInstanceId(), String.valueOf(mWSVideoBean.getFeedId()));
                }
            }

            @Override
            public void onVideoProgress(long currentPosition, long duration) {
                // Fired on every progress callback with the position and duration as the player
                // reports them.
                Map<String, Object> map = new HashMap<>(2);
                map.put("currentTime", currentPosition);
                map.put("totalTime", duration);
                fireEvent(VIDEO_CURRENT_POSITION, map);
            }

            @Override
            public void onVideoPlay() {
                fireEvent(VIDEO_STATE_CHANGE, Collections.singletonMap(VIDEO_STATE, 1));
            }

            @Override
            public void onVideoComplete() {
                fireEvent(VIDEO_STATE_CHANGE, Collections.singletonMap(VIDEO_STATE, 3));
            }

            @Override
            public void onVideoPause() {
                fireEvent(VIDEO_STATE_CHANGE, Collections.singletonMap(VIDEO_STATE, 2));
            }

            @Override
            public void onVideoPrepared() {
                // Registers at most one listener per instance and feed, because the hasListener
                // check keeps repeated prepare callbacks from adding more.
                if (mWSVideoBean.getFeedId() != null && !mWSVideoBean.canAutoPlay() && !WeexNotificationManager.getInstance().hasListener(getInstanceId(), String.valueOf(mWSVideoBean.getFeedId()))) {
                    WeexNotificationManager.getInstance().registerNotification(getInstanceId(), String.valueOf(mWSVideoBean.getFeedId()), new JSCallbackAdapter() {
                        @Override
                        public void onResult(Object o) {
                            // The payload must be a WeexResponse whose data serialises to JSON
                            // with an integer currentTime, which is then used to seek.
                            WeexResponse weexResponse = (WeexResponse) o;
                            Map<String, Object> dataMap = JSON.parseObject(weexResponse.getData().toString(), new TypeReference<Map<String, Object>>() {
                            }.getType());
                            setPlayTime((Integer) dataMap.get("currentTime"));
                        }
                    });
                }
            }

            @Override
            public void onVideoInfo(int width, int height, long totalTime) {
                Map<String, Object> map = new HashMap<>();
                map.put("width", width);
                map.put("height", height);
                map.put("totalTime", totalTime);
                fireEvent(VIDEO_INFO, map);
            }

            @Override
            public void onVideoClick(int state, long position, long totalDuration) {
                Map<String, Object> map = new HashMap<>(3);
                map.put("state", state);
                map.put("currentTime", position);
                map.put("totalTime", totalDuration);
                fireEvent(VIDEO_CLICKED, map);
            }
        };
    }

    @Override
    public RelativeLayout initComponentHostView(@NonNull Context context) {
        hostView = (RelativeLayout) LayoutInflater.from(instance.getContext()).inflate(R.layout.wx_video_player, null);
        videoPlayer = hostView.findViewById(R.id.videoPlayer);
        return hostView;
    }

    @WXComponentProp(name = "videoBean")
    public void setVideoBean(Map<String, Object> videoParams) {
        // Only keys present in the map overwrite options, so earlier values survive a partial
        // update.
        if (mWSVideoBean != null && videoParams != null) {
            if (videoParams.containsKey("src")) {
                mWSVideoBean.setSource((String) videoParams.get("src"));
            }
            if (videoParams.containsKey("videoId")) {
                mWSVideoBean.setVid((String) videoParams.get("videoId"));
            }
            if (videoParams.containsKey("feedId")) {
                mWSVideoBean.setFeedId(String.valueOf(videoParams.get("feedId")));
            }
            if (videoParams.containsKey("playStatus")) {
                mWSVideoBean.setPlayStatus((String) videoParams.get("playStatus"));
            }
            if (videoParams.containsKey("autoPlay")) {
                mWSVideoBean.setAutoPlay((Boolean) videoParams.get("autoPlay"));
            }
            if (videoParams.containsKey("poster")) {
                mWSVideoBean.setPoster((String) videoParams.get("poster"));
            }
            // pause writes the same play status as playStatus and is applied after it, so it wins
            // when both are given.
            if (videoParams.containsKey("pause")) {
                mWSVideoBean.setPlayStatus((String) videoParams.get("pause"));
            }
            if (videoParams.containsKey("controls")) {
                mWSVideoBean.setControls((Boolean) videoParams.get("controls"));
            }
            if (videoParams.containsKey("customClickEvent")) {
                mWSVideoBean.setCustomClickEvent((Boolean) videoParams.get("customClickEvent"));
            }
            if (videoParams.containsKey("fullScreen")) {
                mWSVideoBean.setFullScreen((Boolean) videoParams.get("fullScreen"));
            }
            if (videoParams.containsKey("playTime")) {
                mWSVideoBean.setPlayTime((Integer) videoParams.get("playTime"));
            }


            if (videoParams.containsKey("scaleMode")) {
                // The cast requires an Integer value, which getScaleMode then maps.
                int mode = (int) videoParams.get("scaleMode");
                mWSVideoBean.setScaleMode(getScaleMode(mode));
            }

        }
        // The options and callback reach the player only while it is not prepared; later calls
        // change only mWSVideoBean here.
        if (!videoPlayer.prepared) {

            videoPlayer.setVideo(mWSVideoBean, mVideoPlayCallBack);
            if(mWSVideoBean != null && mWSVideoBean.canAutoPlay()){
            // An auto-play video set while a resume is pending on a stack of more than one page
            // consumes the pending flag, but only if a resume listener exists. Otherwise the flag
            // stays set for onActivityResume.
            if(PlaybackManager.getInstance().isResumePending() && PlaybackManager.getInstance().getPageCount()>1){
                if (PlaybackManager.getInstance().getResumeListener() != null) {
                    PlaybackManager.getInstance().setResumePending(false);
                    PlaybackManager.getInstance().getResumeListener().notifyResume();
                }
            }
            }
        }

    }

    @JSMethod
    public void startPlay() {
        // startPlay passes false and pausePlay passes true to the same toggle.
        videoPlayer.togglePlaybackState(false);
    }

    @JSMethod
    public void pausePlay() {
        videoPlayer.togglePlaybackState(true);
    }

    @JSMethod
    public void showControls(boolean show) {
        videoPlayer.setControlBarVisible(show);
    }

    @JSMethod
    public void setVideoPlayer(Map<String, Object> map) {
        // Changes the scale mode on the live player, unlike scaleMode in videoBean, which goes
        // into the options.
        if (map.containsKey("scaleMode")) {
            int mode = (int) map.get("scaleMode");
            videoPlayer.setScaleMode(getScaleMode(mode));
        }
        if (map.containsKey("height")) {
            Object heightObj = map.get("height");
            // Height may arrive as Integer, Double or Float, and the two fractional types are
            // truncated, so 240.9 becomes 240. The int cast below needs an Integer by then.
            if (heightObj instanceof Integer) {
                heightObj = map.get("height");
            } else if (heightObj instanceof Double) {
                heightObj = (int) ((double) map.get("height"));
            } else if (heightObj instanceof Float) {
                heightObj = (int) ((float) map.get("height"));
            }
            int height = (int) heightObj;
            videoPlayer.setVideoPlayerHeight(height);
        }

        if (map.containsKey("pauseIconSize")) {
            // Requires an Integer value.
            videoPlayer.setPauseIconSize((int) map.get("pauseIconSize"));
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (videoPlayer != null) {
            // Releases the player when the activity is destroyed.
            videoPlayer.releasePlayer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (videoPlayer != null) {
            // Forwarded to the player's full-screen result handling.
            videoPlayer.onFullScreenResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (videoPlayer != null) {
            videoPlayer.pauseVideo();
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (videoPlayer != null) {
            videoPlayer.resumeVideo();
        }
        // Unlike setVideoBean, this clears the pending flag even when no resume listener is
        // registered.
        if (PlaybackManager.getInstance().isResumePending()) {
            PlaybackManager.getInstance().setResumePending(false);
            if (PlaybackManager.getInstance().getResumeListener() != null) {
                PlaybackManager.getInstance().getResumeListener().notifyResume();
            }
        }
    }
}

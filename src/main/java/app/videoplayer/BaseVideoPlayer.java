/*
 * Wraps a GSYVideoHelper built around a CustomGSYVideoPlayer, configured in the constructor with
 * play-while-caching and an empty sample callback. attachPlayer binds one item view's video
 * container, play button and Glide-loaded cover to a list position under the shared TAG. A play
 * click calls the subclass hook notifyDataChanged, then sets position, tag and URL on the helper
 * and starts playback. The lifecycle methods act on the global GSYVideoManager.
 */
package app.videoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.brisatix.videoplayer.R;
import com.brisatix.videoplayer.video.CustomGSYVideoPlayer;

import com.bumptech.glide.Glide;

public abstract class BaseVideoPlayer {

    public static final String TAG = "BaseVideoPlayCase";
    public GSYVideoHelper gsyVideoHelper;
    /**
     * Stays -1 unless the public field is changed, and is used as the position by both playWithUrl
     * and startPlay2.
     */
    public int playPosition = -1;
    public Context context;
    public GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder;
    public String url;

    /**
     * @param context 上下文
     */
    public BaseVideoPlayer(Context context) {
        this.context = context;
        gsyVideoHelper = new GSYVideoHelper(context, new CustomGSYVideoPlayer(context));
        gsyVideoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOptionBuilder
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                });
        // Later calls fetch this same builder through getGsyVideoOptionBuilder to set the URL just
        // before each start.
        gsyVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);
    }

    public GSYVideoHelper getVideoHelper() {
        return gsyVideoHelper;
    }

    /**
     * 通知数据改变了
     */
    public abstract void notifyDataChanged();

    /**
     * @param mPlayPosition 位置
     * @param view          view
     * @param url           播放地址
     * @param cover         图片地址
     */
    public void attachPlayer(final int mPlayPosition, final ViewGroup view, final String url, final Object cover) {
        // The view must contain both ids. If iv_play is missing, findViewById returns null and
        // setting its click listener throws.
        FrameLayout fl_video_view = (FrameLayout) view.findViewById(R.id.fl_video_view);
        ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);
        ImageView coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(cover).into(coverView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Hides the fullscreen button on the helper's single shared player before it is attached
        // to this position.
        gsyVideoHelper.getGsyVideoPlayer().getFullscreenButton().setVisibility(View.GONE);
        gsyVideoHelper.addVideoPlayer(mPlayPosition, coverView, TAG, fl_video_view, iv_play);
        // The URL is written to the shared builder at click time, so each item starts its own url
        // even though one builder serves every item.
        iv_play.setOnClickListener(v -> {
            notifyDataChanged();
            helperOf(this).setPlayPositionAndTag(mPlayPosition, TAG);
            helperOf(this).getGsyVideoOptionBuilder().setUrl(url);
            helperOf(this).startPlay();
        });
    }

    /**
     * Stores url for startPlay2, then attaches the view at playPosition.
     */
    public void playWithUrl(final ViewGroup view, final String url, final Object cover) {
        this.url = url;
        attachPlayer(playPosition, view, url, cover);
    }

    /**
     * Reuses the url stored by playWithUrl. Without that earlier call, url is still null when it
     * is written to the builder.
     */
    public void startPlay2() {
        gsyVideoHelper.setPlayPositionAndTag(playPosition, TAG);
        gsyVideoHelper.getGsyVideoOptionBuilder().setUrl(url);
        gsyVideoHelper.startPlay();
    }

    public static GSYVideoHelper helperOf(BaseVideoPlayer videoPlayer) {
        return videoPlayer.gsyVideoHelper;
    }

    public void onPause() {
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    public void onResume() {
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    /**
     * Stops the global manager first, then releases this helper's player.
     */
    public void release() {
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().stop();
        gsyVideoHelper.releaseVideoPlayer();
    }
}

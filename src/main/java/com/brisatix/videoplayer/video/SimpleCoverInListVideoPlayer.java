/*
 * A list-friendly video player built on StandardGSYVideoPlayer that keeps a cover image in front
 * until video frames arrive and keeps the bottom bar and start button hidden during automatic
 * playback. Playback goes through a MutilListVideoManager instance chosen by the string tag, so
 * players that share a tag share a manager. The userInteracting flag links the input handlers to
 * the UI-state methods: a tap or a seek sets it so controls may show, and a return to the normal
 * state clears it. The cover's visibility is guarded in setViewShowState, so only
 * onSurfaceUpdated, which sets visibility directly, can hide it.
 */
package com.brisatix.videoplayer.video;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.brisatix.videoplayer.R;
import app.videoplayer.MutilListVideoManager;

public class SimpleCoverInListVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Set in init from the layout; loadCover draws into it.
     */
    public ImageView coverImage;

    /**
     * Kept by loadCover so startWindowFullscreen can load the same cover into the fullscreen copy.
     */
    public String coverUrl;

    /**
     * True once the user taps or starts dragging the seek bar; while false, the playing and
     * buffering states hide the bottom bar and start button. Only changeUiToNormal clears it.
     */
    public boolean userInteracting;

    /**
     * Key for the MutilListVideoManager instance; stays null until setTag is called.
     */
    public String playerTag;

    public SimpleCoverInListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleCoverInListVideoPlayer(Context context) {
        super(context);
    }

    public SimpleCoverInListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Narrows View.getTag to return the string tag instead of the view's object tag.
     */
    @Override
    public String getTag() {
        return playerTag;
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it, so only a String argument reaches
     * playerTag.
     */
    public void setTag(String tag) {
        playerTag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        coverImage = findViewById(R.id.thumbImage);
        // Shows the cover only in the listed idle, normal or error states, not while a video is
        // under way.
        if(mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Direct setVisibility bypasses the setViewShowState guard, which would drop this
        // INVISIBLE request; the cover stays up until the surface first updates.
        if(mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE){
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SimpleCoverInListVideoPlayer player =  (SimpleCoverInListVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        // The small window gets no start button: it is hidden and the reference dropped on the new
        // player.
        player.mStartButton.setVisibility(GONE);
        player.mStartButton = null;
        return player;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Hands the manager the application context rather than the view's own context before
        // returning it.
        MutilListVideoManager.getInstance(getTag()).initContext(getContext().getApplicationContext());
        return MutilListVideoManager.getInstance(getTag());
    }

    //准备中，show中不显示bottom & start
    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        this.setViewShowState(mBottomContainer, INVISIBLE);
        this.setViewShowState(mStartButton, INVISIBLE);
    }

    //准备后，不显示bottom & start
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        this.setViewShowState(mBottomContainer, INVISIBLE);
        this.setViewShowState(mStartButton, INVISIBLE);
        //显示底部进度
        this.setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Hiding is skipped while the user is interacting, so controls they opened stay visible.
        if(!userInteracting){
            this.setViewShowState(mBottomContainer, INVISIBLE);
            this.setViewShowState(mStartButton, INVISIBLE);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before super so any state change triggered during the drag already sees the flag.
        userInteracting = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onClickUiToggle() {
        // In a locked fullscreen a tap only reveals the lock button and does not count as
        // interaction.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        userInteracting = true;
        super.onClickUiToggle();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if(!userInteracting){
            this.setViewShowState(mBottomContainer, INVISIBLE);
            this.setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Reset so the next automatic playback hides the controls again.
        userInteracting = false;
    }

    //封面布局只接受设为可见
    @Override
    public void setViewShowState(View view, int visibility) {
        // Any request to hide or remove the cover layout is ignored.
        if(view == mThumbImageViewLayout && visibility!=VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    //实现普通的releaseAllVideos
    @Override
    public void releaseVideos() {
        // Releases every manager instance, not only the one for this player's tag.
        MutilListVideoManager.releaseAll();
    }



    @Override
    public boolean backFromFull(Context context) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getFullId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSmallId() {
        throw new UnsupportedOperationException();
    }

    //全屏时加载封面
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen player is a separate instance built by super, so the cover is loaded into
        // it as well; the cast relies on super building this same class.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        ((SimpleCoverInListVideoPlayer)player).loadCover(coverUrl);
        return player;
    }

    public void loadCover(String url){
        coverUrl = url;
        // Glide is bound to the application context, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(getContext().getApplicationContext())
                .load(coverUrl)
                .into(coverImage);
    }
}

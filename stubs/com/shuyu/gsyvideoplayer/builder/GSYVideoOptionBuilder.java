// Stand-in for GSYVideoPlayer (not served by any registry): collects a player's options and applies them in build().
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    protected View mThumbImageView;
    protected boolean mIsTouchWiget = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mCacheWithPlay;
    protected boolean mLooping;
    protected String mUrl;
    protected String mVideoTitle = "";
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
        return this;
    }

    /**
     * build here passes on only the thumb, touch, lock-full, looping, callback, lock-click and URL
     * options, with an empty title. The lock-land, auto-full and full-animation values are stored
     * but never applied, unlike the library's build, which sets them on the player.
     */
    public void build(GSYBaseVideoPlayer player) {
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
        player.setIsTouchWiget(mIsTouchWiget);
        player.setNeedLockFull(mNeedLockFull);
        player.setLooping(mLooping);
        player.setVideoAllCallBack(mVideoAllCallBack);
        player.setLockClickListener(mLockClickListener);
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
    }
}

// Stand-in for GSYVideoPlayer (not served by any registry): plays videos in list rows with one shared player. A
// row shows its cover and play button until it is the playing row; then the player sits in the row's container.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder optionBuilder;
    private int playPosition = -1;
    private String playTag = "";

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.player = player;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.optionBuilder = builder;
    }

    public GSYVideoHelperBuilder getGsyVideoOptionBuilder() {
        return optionBuilder;
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        this.playPosition = playPosition;
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTag;
    }

    /** Puts the player into the row's container when the row plays, else the cover with the play button shown. */
    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (position == playPosition && tag.equals(playTag)) {
            removeFromParent(player);
            container.addView(player, matchParent);
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            removeFromParent(imgView);
            container.addView(imgView, matchParent);
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    /** Applies the options to the shared player and starts it. */
    public void startPlay() {
        player.release();
        optionBuilder.build(player);
        player.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        removeFromParent(player);
        player.release();
        playPosition = -1;
        playTag = "";
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The helper's option builder; the URL is set per row before startPlay. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
    }
}

/*
 * Plays the given sounds through one ExoPlayer and then plays the task's own trailing sound before
 * releasing. The listener added in startPlay drives this. The first Ended state prepares the
 * trailing sound and clears it. The next Ended state finds no sound and calls release, which wakes
 * the background thread blocked in SoundPlayTask.
 */
package app.player.exo;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.brisatix.util.dependence.Sound;

public class ExoNormalTask extends SoundPlayTask {

    public static final String TYPE = "exo_normal";

    public ExoNormalTask(Sound sound, float volume, String messageId) {
        super(sound, volume, messageId);
    }

    @Override
    public void startPlay(Sound... sounds) {
        // 添加监听器
        ExoPlayer player = getPlayer();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                reportError("onPlayerError", error);
                release();
            }

            @Override
            public void onPlayerStateChanged(boolean play, int playbackState) {
                Player.EventListener.super.onPlayerStateChanged(play, playbackState);
                // 4 为播放结束状态
                if (4 == playbackState) {
                    // With sounds A and B plus trailing C: when A and B end, C is prepared and
                    // cleared, and when C ends, getSound() is null, so release runs. createPlayer
                    // set playWhenReady, so prepare alone starts playback.
                    if (getSound() != null) {
                        if (getSound().getId() instanceof Integer) {
                            getPlayer().prepare(createRawSource(toUri(getSound().getId())));
                        } else if (getSound().getId() instanceof Uri) {
                            getPlayer().prepare(createFileSource((Uri) getSound().getId()));
                        }
                        clearSound();
                    } else {
                        release();
                    }
                }
            }
        });

        // 设置媒体源
        player.prepare(buildMediaSource(sounds));
    }

    @Override
    public String getType() {
        return TYPE;
    }
}

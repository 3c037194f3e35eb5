package com.brisatix.audio.player.task;

import java.util.Collections;

/**
 * Shared by the play tasks of one sound manager: tells the player's listener when a task starts,
 * prepares, finishes its sounds and ends, and answers whether the player has been cancelled
 * (released), in which case a task plays nothing.
 */
public class PlayTaskManager {
    private final PlayTaskListener listener;
    private volatile boolean cancelled;

    public PlayTaskManager(PlayTaskListener listener) {
        this.listener = listener;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public void onPlayStart(String messageId) {
        if (listener != null) {
            listener.onStart(messageId);
        }
    }

    /** The task's player is built and about to play its sounds. */
    public void onPrepare() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /** The task's player reached the end of its sounds, or failed. */
    public void onFinish() {
        if (listener != null) {
            listener.track("play_finish", Collections.<String, Object>emptyMap());
        }
    }

    public void onPlayEnd(String messageId) {
        if (listener != null) {
            listener.onComplete(messageId);
        }
    }
}

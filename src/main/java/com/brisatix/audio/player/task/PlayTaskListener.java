package com.brisatix.audio.player.task;

import java.util.Map;

/** Events of the voice player, keyed by the message id of the task played. */
public interface PlayTaskListener {
    void onStart(String messageId);

    void onComplete(String messageId);

    void onPrepared();

    void onReleased();

    void track(String event, Map<String, Object> extra);
}

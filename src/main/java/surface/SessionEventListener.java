package surface;

import playback.PlaybackSession;

public interface SessionEventListener {

    /**
     * The first argument is the PlaybackSession, despite being named eventTime.
     */
    void onEvent(PlaybackSession eventTime,
                 String eventName,
                 int eventState,
                 boolean playWhenReady);
}

package surface;

import playback.PlaybackSession;

public interface SessionEventListener {

    void onEvent(PlaybackSession render,
                 String eventName,
                 int eventState,
                 boolean playWhenReady);
}

package callback;

/**
 * Receives the playback events of a video player view: failure, release, progress, play, completion,
 * pause, prepare, the video's size and duration, and taps on the player.
 */
public interface VideoPlayCallback {

    void onVideoFail(String cause, String msg);

    void onVideoRelease(long currentPosition);

    void onVideoProgress(long currentPosition, long duration);

    void onVideoPlay();

    void onVideoComplete();

    void onVideoPause();

    void onVideoPrepared();

    void onVideoInfo(int width, int height, long totalTime);

    /** state 1: the video was playing, 2: it was not. */
    void onVideoClick(int state, long position, long totalDuration);
}

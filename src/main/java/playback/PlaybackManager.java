package playback;

import android.content.Context;

import com.brisatix.videoplayer.ui.WSVideoPlayerView;

import app.player.UrlProvider;

/**
 * Shared state of the video feed: the player that is playing (each player registers itself while
 * it plays), a resume waiting to be handed to its
 * listener, the number of feed pages open and the last vertical scroll direction. The main screen
 * sets it up (init) and clears it (release).
 */
public class PlaybackManager {
    public static PlaybackManager instance;

    public Context context;
    public UrlProvider urlProvider;
    public WSVideoPlayerView currentPlayer;
    public boolean resumePending;
    public int pageCount;
    public ResumeListener resumeListener;
    public String scrollDirection;

    public static PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    public void init(Context context, UrlProvider urlProvider) {
        this.context = context.getApplicationContext();
        this.urlProvider = urlProvider;
    }

    /** Forgets the feed's state and the context, so nothing outlives the main screen. */
    public void release() {
        context = null;
        urlProvider = null;
        currentPlayer = null;
        resumePending = false;
        pageCount = 0;
        resumeListener = null;
        scrollDirection = null;
    }

    public WSVideoPlayerView getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(WSVideoPlayerView currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public WSVideoPlayerView getCurrentVideo() {
        return currentPlayer;
    }

    public WSVideoPlayerView getCurrentItem() {
        return currentPlayer;
    }

    public boolean isResumePending() {
        return resumePending;
    }

    public void setResumePending(boolean resumePending) {
        this.resumePending = resumePending;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ResumeListener getResumeListener() {
        return resumeListener;
    }

    /** "up", "down", or null when the feed did not move vertically. */
    public void setScrollDirection(String scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public String getScrollDirection() {
        return scrollDirection;
    }

    /** A player is registered only between the start and the end of its progress updates. */
    public boolean isPlaying() {
        return currentPlayer != null;
    }

    /** Told when a paused feed video may play again. */
    public interface ResumeListener {
        void notifyResume();

        void onPlayerResumed();
    }
}

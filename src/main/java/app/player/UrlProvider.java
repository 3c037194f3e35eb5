package app.player;

/** Gives the playback manager a value read when it is needed (the main screen gives the cached connect type). */
public interface UrlProvider {
    String getUrl();
}

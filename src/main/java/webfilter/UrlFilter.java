package webfilter;

/** Decides whether the web container may load a url. */
public interface UrlFilter {
    boolean isAllowed(String url);

    default boolean accept(String url) {
        return isAllowed(url);
    }
}

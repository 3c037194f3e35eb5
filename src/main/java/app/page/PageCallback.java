package app.page;

/**
 * Called by PageManager for a page (or for every page) when the app or the page goes to the
 * background.
 */
public interface PageCallback {

    void onPageEvent();
}

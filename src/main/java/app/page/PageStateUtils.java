/*
 * Static page-state queries that ignore their argument: hidden and cached always return false, and
 * depth always returns 0.
 */
package app.page;

public final class PageStateUtils {

    public static boolean isPageHidden(PageStateSource source) {
        return false;
    }

    public static boolean isPageCached(PageStateSource source) {
        return false;
    }

    public static int getPageDepth(PageStateSource source) {
        return 0;
    }
}

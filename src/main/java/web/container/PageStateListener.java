/*
 * Callback pair reporting a page URL starting to load and finishing.
 */
package web.container;

public interface PageStateListener {

    void onLoading(String url);

    void onFinish(String url);
}

/*
 * Footer controls for a paging list: loading, ended, failed, more.
 */
package app.pagination;

public interface LoadMoreActions {

    void startLoading();

    void finishLoading();

    void showNoMore();

    boolean hasMore();

    void showLoadFailed();
}

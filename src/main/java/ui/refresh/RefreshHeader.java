/*
 * Declares refresh and load-more start and end hooks, a reset, and a view accessor.
 */
package ui.refresh;

import android.view.View;

public interface RefreshHeader {

    void onRefreshBegin();
    void onRefreshEnd();
    void onLoadMoreBegin();
    void onLoadMoreEnd();
    View getCanClickFailView();
    void reset();
}

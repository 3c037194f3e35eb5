/*
 * Wraps a RecyclerView and turns StateLayout calls into calls on its BaseRenneVelLoadMoreAdapter
 * footer through LoadMoreActions. bindRecyclerView stores the list and installs the actions. Until
 * it runs, recyclerView and actions are null, so showLoading, showError, setVisibility and
 * setScrollListener need it first. showContent and showEmpty change nothing.
 */
package app.pagination;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.StateLayout;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;

/**
 * Adapts a RecyclerView whose adapter is a BaseRenneVelLoadMoreAdapter to StateLayout and
 * LoadMoreActions; bindRecyclerView must run before any other call.
 */
public class LoadMoreView implements StateLayout {

    public RecyclerView recyclerView;

    public LoadMoreActions actions;

    public LoadMoreActions getActions() {
        return actions;
    }
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setScrollListener(EndlessRecyclerOnScrollListener listener) {

        recyclerView.setOnScrollListener(listener);
    }

    @Override
    public void showLoading() {

        actions.startLoading();
    }

    public final LoadMoreView setActions(LoadMoreActions actions) {
        this.actions = actions;
        return this;
    }

    public LoadMoreView bindRecyclerView(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;
        // The adapter is read once here and captured by the actions, so it must already be set on
        // the RecyclerView; a later adapter swap is not seen.
        BaseRenneVelLoadMoreAdapter adapter = (BaseRenneVelLoadMoreAdapter) recyclerView.getAdapter();

        // As coded, startLoading hides the footer, finishLoading and showLoadFailed both call
        // showLoading, showNoMore shows the empty state, and hasMore asks canLoadMore.
        setActions(new LoadMoreActions() {
            @Override
            public void startLoading() {
                adapter.hideFooter();
            }

            @Override
            public void finishLoading() {
                adapter.showLoading();
            }

            @Override
            public void showNoMore() {
                adapter.showEmptyState();
            }

            @Override
            public boolean hasMore() {
             return    adapter.canLoadMore();
            }

            @Override
            public void showLoadFailed() {
                adapter.showLoading();
            }
        });


        return this;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError() {
      // An error goes through finishLoading, so it shows the adapter's loading footer, the same as
      // a finished page.
      actions.finishLoading();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

}

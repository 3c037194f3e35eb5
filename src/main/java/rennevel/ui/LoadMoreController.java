/*
 * Wires a RecyclerView, its LoadMoreAdapter and a SwipeRefreshLayout to a paging presenter, with
 * pageNumber as the shared page counter. Scrolling to the end increments the page before asking
 * for it, the adapter's load-more callback asks again for the current page, and pull-to-refresh
 * resets the counter to 1. The presenter reports back through a LifecycleListener that switches
 * the adapter footer and resets the scroll listener.
 */
package rennevel.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter2.LoadMoreContract;
import app.lifecycle.LifecycleListener;
import com.brisatix.rennevel.widget.loadmore.LoadMoreAdapter;
import com.brisatix.ui.widget.EndlessRecyclerOnScrollListener;

public class LoadMoreController {
    public LoadMoreContract presenter;
    /**
     * The page counter starts at 1 and belongs to the last page requested.
     */
    public int pageNumber = 1;

    public LoadMoreController(final LoadMoreContract presenter, RecyclerView recyclerView, final LoadMoreAdapter adapter,
                              SwipeRefreshLayout swipeRefreshLayout, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration dividerItemDecoration) {
        this.presenter = presenter;
        final EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalCount, RecyclerView view) {
                // Nothing is requested once the adapter shows no more data; otherwise, at page 2
                // reaching the end moves to page 3 and calls loadPage(3, ...).
                if (!adapter.isNoMoreData()) {
                    pageNumber++;
                    presenter.loadPage(pageNumber, false, false, true);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        adapter.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is not incremented here, so the request repeats the current page, e.g.
                // after a failed load.
                presenter.loadPage(pageNumber, false, false, true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                // The counter is reset before refresh so the next scroll load asks for page 2.
                presenter.refresh(false, true);

            }
        });
        recyclerView.setHasFixedSize(true);
        if (dividerItemDecoration != null) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAnimation(null);
        recyclerView.setAdapter(adapter);
        presenter.setLifecycleListener(new LifecycleListener() {
            @Override
            public void onNoMoreData() {
                adapter.showNoMoreData();
            }

            @Override
            public void onLoadFailed() {
                adapter.showLoadFailed();
            }

            @Override
            public void onReset() {
                // Clearing the scroll listener's state lets end-of-list detection fire again after
                // a reset.
                scrollListener.resetState();
            }

            @Override
            public void onLoading() {
                adapter.showLoading();
            }
        });
    }

    /**
     * Requests the current page again without changing the counter.
     */
    public void loadCurrentPage() {
        presenter.loadPage(pageNumber, false, false, true);
    }
}

/*
 * Extends SwipeListPresenter for a RefreshPagingHandler. When the handler starts loading more, the
 * layout's load-more footer gets showLoadFailed. Each loaded page makes the list visible again and
 * calls finishLoading while more pages remain.
 */
package app.pagination;

import android.content.Context;
import android.view.View;

import app.paging.RefreshPagingHandler;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import java.util.List;

public class SwipeListLoadMorePresenter<R> extends SwipeListPresenter<R> {


    public SwipeListLoadMorePresenter(Context context, final SwipeWithRecyclerViewPullLayout layout, RefreshPagingHandler<R> handler, int itemsPerPage) {
        super(context, layout, handler, itemsPerPage);

        handler.setListener(new RefreshPagingHandler.EmptySimplePageListener() {

            public boolean loadMoreStarted;

            @Override
            public void onStartLoadMore() {
                layout.getLoadMore().showLoadFailed();
                loadMoreStarted = true;
            }

        });


    }

    @Override
    public void onPageLoaded(List<R> list, int page) {

        // Made visible first, undoing the GONE that onEmpty sets in SwipeListPresenter.
        getView().getRecyclerView().setVisibility(View.VISIBLE);
        super.onPageLoaded(list, page);

        if (getView().getLoadMore().hasMore()) {
            getView().getLoadMore().finishLoading();
        }

    }
}

/*
 * Drives a paged list shown in a LoadMoreView from a MultiPagingHandler. Scrolling to the end
 * requests the next page while the adapter can load more. Each response makes the list visible and
 * shows the loading footer, and an empty result hides the list. The handler's load-end event marks
 * the footer as ended, and page numbers are one above the base class's.
 */
package app.pagination;

import android.content.Context;
import android.view.View;

import app.paging.MultiPagingHandler;
import presenter.ListPresenter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;

import java.util.List;

/**
 * 用于操作多页列表(运用MultiPagingHandler)，连接带加载更多的列表视图{@link LoadMoreView}
 *
 * @param <R> 表示列表中每一项的数据类型
 */
public class RecyclerPagePresenter<R> extends ListPresenter<R, LoadMoreView> {

    public RecyclerPagePresenter(Context context, LoadMoreView view, MultiPagingHandler<R> handler, int items) {
        super(context, view, handler, items);

        handler.addListener(new MultiPagingHandler.EmptyMultiPageListener<R>() {

            @Override
            public void onLoadEnd() {

                // Both branches show the ended footer, so a short first page and a short later
                // page look the same.
                if (getCurrentPage() == 1) {
                    view.getActions().showNoMore();
                } else {
                    view.getActions().showNoMore();
                }

            }
        });
    }

    public static void loadNextPage(RecyclerPagePresenter presenter) {
        presenter.requestNextPage();
    }

    public void setLoadMoreListener(EndlessRecyclerOnScrollListener resultListener) {
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // hasMore asks the adapter's canLoadMore; resultListener is called after each
                // request, so it must not be null.
                if (getView().getActions().hasMore()) {
                    loadNextPage(RecyclerPagePresenter.this);
                    resultListener.onLoadMore();
                }
                // With no more pages the footer stays as it ended.
            }
        };
        getView().setScrollListener(listener);


    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        getView().getRecyclerView().setVisibility(View.GONE);
        // With the list gone, showLoadFailed runs LoadMoreView's action, which shows the adapter's
        // loading footer.
        getView().getActions().showLoadFailed();

    }

    @Override
    public void onListResponse(List<R> list) {

        // Made visible before the base class handles the rows, undoing the GONE set by onEmpty.
        getView().getRecyclerView().setVisibility(View.VISIBLE);
        super.onListResponse(list);


        if (getView().getActions().hasMore()) {
            getView().getActions().finishLoading();


        }

    }

    @Override
    public int getCurrentPage() {
        // Example: a base page of 0 is reported as 1.
        return super.getCurrentPage() + 1;
    }

    @Override
    public void refresh() {


    }
}

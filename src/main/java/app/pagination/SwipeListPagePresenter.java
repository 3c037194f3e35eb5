package app.pagination;

import android.content.Context;
import android.view.View;

import app.paging.MultiPagingHandler;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import java.util.List;

public class SwipeListPagePresenter<R> extends SwipeListPresenter<R> {


    /**
     * Same paging flow as RecyclerPagePresenter, but the footer belongs to the swipe layout.
     */
    public SwipeListPagePresenter(Context context, final SwipeWithRecyclerViewPullLayout layout, MultiPagingHandler<R> handler, int itemsPerPage) {
        super(context, layout, handler, itemsPerPage);

        handler.addListener(new MultiPagingHandler.EmptyMultiPageListener<R>() {

            @Override
            public void onLoadEnd() {
                // A short or empty page is the list's last, on the first page or a later one: the
                // footer says that the list has ended.
                layout.getLoadMore().showNoMore();
            }
        });
    }



    @Override
    public void onListResponse(List<R> list) {

        // Visible before super applies the list; the footer changes only while more pages remain.
        getView().getRecyclerView().setVisibility(View.VISIBLE);
        super.onListResponse(list);

        if (getView().getLoadMore().hasMore()) {
            getView().getLoadMore().finishLoading();
        }

    }

}

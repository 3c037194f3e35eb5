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
                // getCurrentPage is inherited with its plus one, so 1 means paging ended on the
                // first page.
                if (getCurrentPage() == 1) {
                    layout.getLoadMore().showNoMore();
                } else {

                    layout.getLoadMore().showLoadFailed();
                }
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

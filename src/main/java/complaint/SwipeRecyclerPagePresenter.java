/*
 * Narrows the list paging presenter to a swipe-with-RecyclerView pull layout without adding
 * behaviour.
 */
package complaint;

import android.content.Context;

import app.pagination.SwipeListPagePresenter;

import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import app.paging.MultiPagingHandler;

/**
 * 使用SwipeWithRecyclerViewPullLayout对应的分页实体类
 */
public class SwipeRecyclerPagePresenter<R> extends SwipeListPagePresenter<R>{


    /**
     * All four arguments go to the superclass unchanged, in the same order.
     */
    public SwipeRecyclerPagePresenter(
            Context context,
            SwipeWithRecyclerViewPullLayout pullRefreshEx,
            MultiPagingHandler pagingHandler,
            int count) {
        super(context, pullRefreshEx, pagingHandler, count);

    }


}

/*
 * Abstract paged list base that forwards context, load-more view, paging handler and page size to
 * RecyclerPagePresenter and leaves item binding to subclasses.
 */
package app.cashier;

import android.content.Context;

import app.paging.MultiPagingHandler;

import app.pagination.LoadMoreView;
import app.pagination.RecyclerPagePresenter;

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;

public abstract class PageListAdapter<R> extends RecyclerPagePresenter<R> {

    public PageListAdapter(Context context, LoadMoreView loadMoreView, MultiPagingHandler handler, int pageSize) {
        super(context, loadMoreView, handler, pageSize);
    }


    /**
     * Each subclass supplies how one OperatorConfig is bound at the given position.
     */
    public abstract void bindItem(OperatorConfig operatorConfig, int position);
}

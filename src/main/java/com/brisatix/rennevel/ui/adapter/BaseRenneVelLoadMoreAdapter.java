/*
 * Extends the base adapter with a load-more footer row after the content rows. Both constructors
 * register the footer layout and holder under view type 2 in the caller's table before the parent
 * receives it. Callers drive the footer through the show methods, which set loadState and then
 * rebind the last row. That rebind happens only after a footer holder has registered itself. The
 * holder reads loadState when bound to choose which footer views are visible. It also wires its
 * reload text to reset the state and ask the presenter, cast to ListPresenter, to reload.
 */
package com.brisatix.rennevel.ui.adapter;

import presenter.AdapterPresenter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewViewHolder;
import com.brisatix.refactoring.R;

import app.recycler.ViewTypeItem;

import presenter.ListPresenter;

public class BaseRenneVelLoadMoreAdapter<T> extends BaseRenneVelAdapter<T> {
    /**
     * Starts as loading, so canLoadMore is true and a freshly bound footer shows the progress bar.
     */
    public int loadState = STATE_LOADING;
    public FooterViewHolder footerViewHolder;
    /**
     * State codes shared with FooterViewHolder.changeStatus. Each show method sets exactly one of
     * them.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_RELOAD = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_HIDDEN = 3;
    public static final int STATE_EMPTY = 4;

    /**
     * These flags are kept alongside loadState. showNoMoreData and showEmptyState set
     * hasNoMoreData, and only showLoadFailed sets hasLoadFailed. showLoading clears hasLoadFailed
     * but not hasNoMoreData, and hideFooter changes neither flag.
     */
    public boolean hasNoMoreData;
    public boolean hasLoadFailed;

    public BaseRenneVelLoadMoreAdapter(AdapterPresenter<T> adapterPresenter, SparseArray<ViewTypeItem> viewTypeItemSparseArray) {
        // registerDefaultFooter runs as an argument to super, so the footer type is already in the
        // table when the parent constructor sees it.
        super(adapterPresenter, registerDefaultFooter(viewTypeItemSparseArray));
    }

    public BaseRenneVelLoadMoreAdapter(AdapterPresenter<T> adapterPresenter, SparseArray<ViewTypeItem> viewTypeItemSparseArray, int footerLayoutId, Class<? extends BrisatixRecyclerViewViewHolder> footerViewHolderClass) {
        super(adapterPresenter, registerFooter(viewTypeItemSparseArray, footerLayoutId, footerViewHolderClass));
    }

    public static SparseArray<ViewTypeItem> registerDefaultFooter(SparseArray<ViewTypeItem> viewTypeItems) {
        return registerFooter(viewTypeItems, R.layout.load_more_adapter_footer, FooterViewHolder.class);
    }

    /**
     * Writes into and returns the same table the caller passed. Any entry already at key 2 is
     * replaced, so a content type registered under 2 would be overwritten.
     */
    public static SparseArray<ViewTypeItem> registerFooter(SparseArray<ViewTypeItem> viewTypeItems, int layoutResId, Class<? extends BrisatixRecyclerViewViewHolder> viewHolder) {
        // view type 2 is the footer
        viewTypeItems.put(2, new ViewTypeItem(layoutResId, viewHolder));
        return viewTypeItems;
    }

    /**
     * True only in LOADING and HIDDEN. The reload, no-more and empty states block further loads
     * until a show method changes the state.
     */
    public boolean canLoadMore() {
        return loadState != STATE_RELOAD && loadState != STATE_NO_MORE && loadState != STATE_EMPTY;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Does nothing until a FooterViewHolder constructor has called setFooterViewHolder. After that
     * it rebinds the row at count minus one, which is the footer whenever there is content.
     */
    public void refreshFooter() {
        if (footerViewHolder != null) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setFooterViewHolder(FooterViewHolder footerViewHolder) {
        this.footerViewHolder = footerViewHolder;
    }

    public void showNoMoreData() {
        this.loadState = STATE_NO_MORE;
        refreshFooter();

        this.hasNoMoreData = true;
        this.hasLoadFailed = false;
    }

    public void showLoading() {
        this.loadState = STATE_LOADING;
        refreshFooter();

        this.hasLoadFailed = false;
    }

    public void showLoadFailed() {
        this.loadState = STATE_RELOAD;
        refreshFooter();

        this.hasLoadFailed = true;
    }

    public void showEmptyState() {
        this.loadState = STATE_EMPTY;
        refreshFooter();

        this.hasNoMoreData = true;
        this.hasLoadFailed = false;
    }

    public void hideFooter() {
        this.loadState = STATE_HIDDEN;
        refreshFooter();
    }

    /**
     * Position p is last when p+1 is the footer slot. With 3 content rows, p=2 is last. With no
     * content, isFooter is false everywhere, so no position is last.
     */
    @Override
    public boolean isLastItem(int position) {
        return isFooter(position + 1);
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer once there is any content, unless a subclass has no footer
        int items = super.getItemCount();
        // With 3 content rows, isFooter(3) is true and the count becomes 4. With 0 rows the count
        // stays 0, so an empty list shows no footer.
        return items == 0 || !isFooter(items) ? items : items + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so the footer slot never reaches the parent's
        // header/content typing.
        if (isFooter(position)) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public boolean isFooter(int position) {
        // the row after the content rows
        return super.getItemCount() > 0 && position == super.getItemCount();
    }

    @Override
    public boolean isContentItem(int position) {
        return !isFooter(position);
    }

    /**
     * Holder for the footer row. The three annotated views are filled by the binding class before
     * changeStatus can use them.
     */
    public static class FooterViewHolder extends BaseRenneVelViewHolder {
        @BindView(R.id.load_more_footer_reload)
        public TextView reload;
        @BindView(R.id.load_more_footer_loading)
        public ProgressBar progressBar;
        @BindView(R.id.load_more_footer_text)
        public TextView tips;

        /**
         * Kept as the concrete load-more adapter so the click handler can read and change
         * loadState.
         */
        private BaseRenneVelLoadMoreAdapter loadMoreAdapter;

        /**
         * The adapter passed in must be a BaseRenneVelLoadMoreAdapter or the cast throws.
         * Registering here means refreshFooter only starts redrawing after the footer has been
         * inflated once.
         */
        public FooterViewHolder(View view, BrisatixRecyclerViewAdapter adapter) {
            super(view, adapter);
            loadMoreAdapter = ((BaseRenneVelLoadMoreAdapter) adapter);
            loadMoreAdapter.setFooterViewHolder(this);
        }
        /**
         * Each state shows at most one of the three footer views, and EMPTY and HIDDEN hide all
         * three. A code not listed here leaves visibility as it was.
         */
        public void changeStatus(int loadState) {
            switch (loadState) {
                case STATE_LOADING:
                    tips.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                    break;
                case STATE_EMPTY:
                    progressBar.setVisibility(View.GONE);
                    reload.setVisibility(View.GONE);
                    tips.setVisibility(View.GONE);
                    break;
                case STATE_RELOAD:
                    tips.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                    break;
                case STATE_NO_MORE:
                    // The no-more tip is shown only when the adapter reports at least one row.
                    if (getAdapter().getItemCount() > 0) {
                        tips.setVisibility(View.VISIBLE);
                    } else {
                        tips.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.GONE);
                    reload.setVisibility(View.GONE);
                    break;
                case STATE_HIDDEN:
                    tips.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    reload.setVisibility(View.GONE);
                    break;
            }


        }

        @Override
        public void onSingleResponse(Object data) {
            // The bound data is ignored. The footer's look comes entirely from the adapter's
            // current loadState.
            changeStatus(loadMoreAdapter.getLoadState());
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state switches to loading before the reload request. The footer then
                    // shows progress and canLoadMore is true again while the presenter works. The
                    // cast requires the adapter's presenter to be a ListPresenter.
                    loadMoreAdapter.showLoading();
                    ((ListPresenter) loadMoreAdapter.getAdapterPresenter()).reload();
                }
            });
        }
    }
}

/*
 * Adds a trailing footer row to BaseAdapter that shows load-more state: a spinner while loading, a
 * reload button after a failure, and an optional tip text. The footer sits at position
 * getItems().size() and exists only when the list is non-empty. Callers drive it through
 * showLoading, showLoadFailed and the no-more-data methods, which store the status and rebind the
 * footer; tapping reload switches back to loading and calls the registered OnLoadMoreListener.
 * Subclasses supply data holders through createItemViewHolder and bindItemViewHolder.
 */
package com.brisatix.rennevel.widget.loadmore;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

public abstract class LoadMoreAdapter<T>  extends BaseAdapter<T> {

    /**
     * Fields are package-visible so the binding class in this package can assign them.
     */
    public class FooterViewHolder extends ViewHolder {

        @BindView(R.id.account_book_adapter_load_more_text)
        TextView tips;
        @BindView(R.id.account_book_adapter_load_more_loading)
        ProgressBar progressBar;
        @BindView(R.id.account_book_adapter_load_more_reload)
        TextView reload;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {

        void onLoadMore();

    }

    /**
     * Used by the reload click handler, which reads the listener at click time, so a listener set
     * after binding is still called.
     */
    private static  OnLoadMoreListener listenerOf(LoadMoreAdapter adapter) {
        return adapter.loadMoreListener;
    }

    protected final static int STATUS_FAILED  = 0;
    protected final static int STATUS_LOADING = 1;
    protected final static int STATUS_NO_MORE = 2;

    /**
     * onCreateViewHolder treats any type equal to 2 as the footer, so subclasses must use other
     * values for their own types.
     */
    protected final static int TYPE_FOOTER    = 2;

    /**
     * Starts as loading, so a newly filled list shows a spinner in the footer until a show method
     * changes it.
     */
    private int status = STATUS_LOADING;
    /**
     * While true, updateFooter hides both spinner and reload whatever the status is.
     */
    private boolean refreshing = false;
    private String tipsText;

    private OnLoadMoreListener loadMoreListener;

    @Override
    public boolean isFullSpan(int position) {
        if (position + 1 == getItemCount()) {
            return true;
        }
        if(isHeaderItem(position + 1)){
            return true;
        }
        if(isFooterItem(position+1)){
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, not even a footer; otherwise one row is
        // added after super's count.
        if (getItems() == null || getItems().size() == 0) {
            return 0;
        }
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer follows the last data item, so with 3 items it is position 3.
        if (position == getItems().size()) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public boolean isFooterItem(int position) {
        return getItemViewType(position) == TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            updateFooter(footerViewHolder, status);
            // The listener is reattached on each bind; a tap first shows loading, which rebinds
            // the footer, then asks for more data.
            footerViewHolder.reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    if (listenerOf(LoadMoreAdapter.this) != null) {
                        listenerOf(LoadMoreAdapter.this).onLoadMore();
                    }
                }
            });
            // Status changes never clear tipsText, so a tip set earlier stays visible until
            // setTipsText changes it.
            if (!TextUtils.isEmpty(tipsText)) {
                footerViewHolder.tips.setText(tipsText);
                footerViewHolder.tips.setVisibility(View.VISIBLE);
            }
            else {
                footerViewHolder.tips.setVisibility(View.GONE);
            }
        } else {
            bindItemViewHolder(holder,position,viewType);
        }

    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_account_book_adapter_load_more, parent, false));
        } else {
            return createItemViewHolder(parent, viewType);
        }

    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    private void updateFooter(FooterViewHolder footerViewHolder, int status) {
        if (refreshing) {
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.reload.setVisibility(View.GONE);
        } else {
            if (status == STATUS_LOADING) {
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.reload.setVisibility(View.GONE);
            } else if (status == STATUS_NO_MORE){
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.reload.setVisibility(View.GONE);
            } else {
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.reload.setVisibility(View.VISIBLE);
            }
        }

    }

    public OnLoadMoreListener getLoadMoreListener() {
        return this.loadMoreListener;
    }

    public int getStatus() {
        return status;
    }

    public String getTipsText() {
        return tipsText;
    }

    public boolean isNoMoreData() {
        return STATUS_NO_MORE == status;
    }

    /**
     * Notify the item of footer is update.
     */
    private void notifyFooterChanged() {
        // The footer is the last row, so its position is one less than the item count.
        notifyItemChanged(getItemCount() - 1);
    }

    public void showNoMoreData() {
        this.status = STATUS_NO_MORE;
        // The tip is set only when rows exist; with an empty list no footer is shown, so the tip
        // is cleared instead.
        if (getItemCount() > 0) {
            setTipsText("没有更多数据");
        } else {
            setTipsText("");
        }

        notifyFooterChanged();
    }

    /**
     * Like showNoMoreData, but the caller decides whether the tip is shown rather than basing it
     * on the row count.
     */
    public void setNoMoreData(boolean showNoMoreData) {
        this.status = STATUS_NO_MORE;
        if (showNoMoreData) {
            setTipsText("没有更多数据");
        } else {
            setTipsText("");
        }

        notifyFooterChanged();
    }

    public void showLoading() {
        this.status = STATUS_LOADING;
        notifyFooterChanged();
    }

    public void showLoadFailed() {
        this.status = STATUS_FAILED;
        notifyFooterChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Only stores the flag without rebinding, so the footer reflects it on its next bind.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Stores the status without rebinding the footer, unlike showLoading and showLoadFailed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

}

package presenter;

import android.content.Context;

import java.util.List;

import app.paging.PagingCallbacks;
import app.ui.state.StateLayout;
import app.ui.state.StatefulPresenter;
import list.adapter.ListAdapter;

/**
 * Sorts each response by size: a short page goes to onRefreshed and a full page to onLoaded.
 */
public class ListPresenter<R, PL extends StateLayout>
        extends StatefulPresenter<PL, PagingCallbacks<R>> implements AdapterPresenter<R> {

    public final int pageSize;
    public ListAdapter<R> adapter;

    public ListPresenter(Context context, PL layout, PagingCallbacks<R> callbacks, int pageSize) {
        super(context, layout, callbacks);
        this.pageSize = pageSize;
    }

    @Override
    public final List<R> fetchData() {
        // Fails if called before setAdapter has assigned an adapter.
        return adapter.getItems();
    }


    /**
     * pageMode 1 shows the empty layout and any other value shows the loading layout. A null or
     * empty response stops at onPrepare.
     */
    public void onPageLoaded(List<R> response, int pageMode) {
        if (1 == pageMode) {
            showEmptyLayout();
        } else {
            showLoadingLayout();
        }

        if (null == response || response.isEmpty()) {
            getHelper().onPrepare(this, getCheckpoint(), adapter, pageMode);
            return;
        }

        showLoading();
        // With pageSize 20, a 7-item response goes to onRefreshed and a 20-item response goes to
        // onLoaded.
        if (response.size() < pageSize) {
            getHelper().onRefreshed(this, response, adapter, getCheckpoint(), pageMode);
        } else {
            getHelper().onLoaded(this, response, adapter, getCheckpoint(), pageMode);
        }
    }

    /** The paged layout (SwipeListPresenter reads its load-more footer and recycler view). */
    public PL getView() {
        return layout;
    }

    /** Page of the last committed response: 0 after the first page, -1 before any. */
    public int getCurrentPage() {
        return checkpoint.committed;
    }

    /** Load-more: the next response is the page after the committed one. */
    public void requestNextPage() {
        restoreCheckpoint();
    }

    /** Refresh: the next response is page 0 again and replaces the list. */
    public void resetPage() {
        persistCheckpoint();
    }

    public void onEmpty() {
        showEmpty();
    }

    /** Starts the list again from page 0 (SwipeListPresenter hands it to its refresh listener). */
    public void refresh() {
        resetPage();
    }

    /** The load-more footer's retry after a failed load: the failure cleared the list, so refresh. */
    public void reload() {
        refresh();
    }

    /** The list shows these items (its adapter's whole content). */
    public void setItems(List<R> items) {
        adapter.setItems(items);
    }

    /** The list becomes these items alone, or its empty state (onListResponse adds them to the list). */
    public void setData(List<R> items) {
        adapter.clear();
        onListResponse(items);
    }

    @Override
    public void setAdapter(ListAdapter<R> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListResponse(List<R> response) {
        // Uses the presenter's own getMode() rather than a mode passed in by the caller.
        resetViews();
        if (null == response || response.isEmpty()) {
            getHelper().onPrepare(this, getCheckpoint(), adapter, getMode());
            return;
        }

        showLoading();
        if (response.size() < pageSize) {
            getHelper().onRefreshed(this, response, adapter, getCheckpoint(), getMode());
        } else {
            getHelper().onLoaded(this, response, adapter, getCheckpoint(), getMode());
        }
    }

    public ListAdapter<R> getAdapter() {
        return adapter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        getHelper().onFailed(this, e, adapter, getCheckpoint());
    }

    @Override
    public final void onSuccess(Object response) {
        // Unchecked cast; a non-List result throws ClassCastException.
        onListResponse((List<R>) response);
    }
}

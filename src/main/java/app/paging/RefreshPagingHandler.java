/*
 * Handles refresh and load-more for one optional listener, choosing each step by whether the
 * adapter is empty and whether which is 1. A refresh always restarts at page 0 and loading more
 * asks for committed + 1. A failure clears the list and sets both checkpoint values to -1, after
 * which the next refresh sends onReset. The pending page is committed only after the items have
 * been added.
 */
package app.paging;

import app.listops.ListOperation;
import app.ui.state.StatefulView;
import list.adapter.ListAdapter;

import java.util.List;

/**
 * 支持刷新和加载更多的分页处理。
 */
public class RefreshPagingHandler<R> extends BasePagingHandler<R> {

    /**
     * 分页过程中的回调
     */
    public interface SimplePageListener<R> {
        void onStartRefresh();
        void onRefresh(List<R> models);
        void onStartLoadMore();
        void onMerge(List<R> models);
        void onAppend(List<R> models);
        void onReplace(List<R> models);
        void onReset();
    }

    /**
     * 空实现，让用户只实现一些必须的方法
     */
    public static class EmptySimplePageListener<R> implements SimplePageListener<R> {
        @Override
        public void onStartRefresh() {

        }

        @Override
        public void onRefresh(List<R> models) {

        }

        @Override
        public void onStartLoadMore() {

        }

        @Override
        public void onMerge(List<R> models) {

        }

        @Override
        public void onAppend(List<R> models) {

        }

        @Override
        public void onReplace(List<R> models) {

        }

        @Override
        public void onReset() {

        }
    }

    /**
     * Optional; each step checks it for null before calling.
     */
    public SimplePageListener<R> listener;

    public RefreshPagingHandler() {

    }

    public RefreshPagingHandler(ListOperation<R> updater) {
        super(updater);
    }

    public void setListener(SimplePageListener<R> listener) {
        this.listener = listener;
    }

    @Override
    public void onPrepare(StatefulView view, Checkpoint checkpoint, ListAdapter<R> adapter, int which) {
        // An empty list shows the empty state and sends no start notice. Otherwise, which 1 means
        // a refresh and any other value means loading more.
        if(adapter.getItemCount() == 0) {
            view.showEmpty();
        } else {
            if(1 == which) {
                startRefresh();
            } else {
                startLoadMore();
            }
        }
    }

    @Override
    public void onRefreshed(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        // There are three paths. An empty adapter takes the page through appendAll and then
        // announces loading more. which 1 replaces all items. Anything else merges the page with
        // insertAll.
        if(adapter.getItemCount() == 0) {
            replaceItems(adapter, models);
            startLoadMore();
        } else if(1 == which) {
            refreshItems(adapter, models);
        } else {
            mergeItems(adapter, models);
        }
        checkpoint.committed = checkpoint.pending;
    }

    @Override
    public void onLoaded(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        // Same choice as onRefreshed, except that other values append with appendAll and an empty
        // adapter gets no load-more notice.
        if(adapter.getItemCount() == 0) {
            replaceItems(adapter, models);
        } else if(1 == which) {
            refreshItems(adapter, models);
        } else {
            appendItems(adapter, models);
        }
        // For example, with committed 2, restoreCheckpoint sets pending to 3 and a successful load
        // commits 3.
        checkpoint.committed = checkpoint.pending;
    }

    @Override
    public void onFailed(StatefulView view, Throwable e, ListAdapter<R> adapter, Checkpoint checkpoint) {
        //加载失败，需要清空已有项
        adapter.clear();
        //检查点直接置为-1
        checkpoint.pending = -1;
        checkpoint.committed = -1;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public void saveCheckpoint(Checkpoint checkpoint) {
        //加载失败之后进行刷新时，通知重置
        if(checkpoint.committed == -1) {
            resetPaging();
        }
        //刷新总是从第0页开始
        checkpoint.pending = 0;
    }

    @Override
    public void restoreCheckpoint(Checkpoint checkpoint) {
        // After a failure, committed -1 gives pending 0, the first page.
        checkpoint.pending = checkpoint.committed + 1;
    }

    public final void startRefresh() {
        if(listener != null) {
            listener.onStartRefresh();
        }
    }

    public final void refreshItems(ListAdapter<R> adapter, List<R> models) {
        // Goes through the updater's replaceAll, unlike the other item methods.
        getUpdater().replaceAll(adapter, models);
        if(listener != null) {
            listener.onRefresh(models);
        }
    }

    public final void resetPaging() {
        if(listener != null) {
            listener.onReset();
        }
    }

    public final void startLoadMore() {
        if(listener != null) {
            listener.onStartLoadMore();
        }
    }

    /**
     * mergeItems adds through insertAll and appendItems adds through appendAll; each calls its own
     * listener method.
     */
    public final void mergeItems(ListAdapter<R> adapter, List<R> models) {
        getUpdater().insertAll(adapter, models);
        if(listener != null) {
            listener.onMerge(models);
        }
    }

    public final void appendItems(ListAdapter<R> adapter, List<R> models) {
        getUpdater().appendAll(adapter, models);
        if(listener != null) {
            listener.onAppend(models);
        }
    }

    /**
     * Used only while the adapter is empty, so appending the page fills the list from its start.
     */
    public final void replaceItems(ListAdapter<R> adapter, List<R> models) {
        getUpdater().appendAll(adapter, models);
        if(listener != null) {
            listener.onReplace(models);
        }
    }
}

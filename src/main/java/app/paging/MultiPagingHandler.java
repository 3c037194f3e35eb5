/*
 * Pages forward with any number of listeners, each notified in the order it was added. A refresh
 * always restarts at page 0, loading more asks for committed + 1, and a failure clears the list
 * and sets both checkpoint values to -1. Page 0 results go through the updater's insertAll. Later
 * pages are prepended on a refresh and appended on a load, after which listeners hear onLoadEnd or
 * onFinished.
 */
package app.paging;

import app.listops.ListOperation;
import app.ui.state.StatefulView;
import list.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多个监听器的分页处理。
 */
public class MultiPagingHandler<R> extends BasePagingHandler<R> {

    public interface MultiPageListener<R> {
        /**
         * 开始刷新时回调
         */
        void onRefreshStart();

        /**
         * 加载失败后再次刷新时回调
         */
        void onReset();

        /**
         * 加载到非第0页数据并追加后回调
         */
        void onAppend(List<R> models);

        /**
         * 拉取到第0页数据后回调
         */
        void onReplace(List<R> models);

        /**
         * 刷新得到非第0页数据并插入后回调
         */
        void onPrepend(List<R> models);

        /**
         * 刷新结束或开始加载更多时回调
         */
        void onLoadEnd();

        /**
         * 加载完成后回调
         */
        void onFinished();
    }

    /**
     * An empty implementation for listeners that override only some callbacks.
     */
    public static class EmptyMultiPageListener<R> implements MultiPageListener<R> {

        @Override
        public void onRefreshStart() {

        }

        @Override
        public void onReset() {

        }

        @Override
        public void onAppend(List<R> models) {

        }

        @Override
        public void onReplace(List<R> models) {

        }

        @Override
        public void onPrepend(List<R> models) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onLoadEnd() {

        }
    }

    /**
     * A plain ArrayList: a listener added twice is notified twice, and adding listeners from
     * inside a notification can throw ConcurrentModificationException.
     */
    public final List<MultiPageListener<R>> listeners = new ArrayList<>();

    public MultiPagingHandler() {

    }

    public MultiPagingHandler(ListOperation<R> updater) {
        super(updater);
    }

    public void addListener(MultiPageListener<R> listener) {
        listeners.add(listener);
    }

    /**
     * 加载之前将待加载页对齐到当前页
     */
    @Override
    public void onPrepare(StatefulView view, Checkpoint checkpoint, ListAdapter<R> adapter, int which) {
        checkpoint.pending = checkpoint.committed;
        // which == 1 (a refresh or a new search with nothing found) empties the list, shows the
        // empty state and fires onRefreshStart. Any other value fires onLoadEnd as loading more begins.
        if(which == 1) {
            adapter.clear();
            view.showEmpty();
            notifyRefreshStart();
        } else {
            notifyLoadEnd();
        }
    }

    @Override
    public void onRefreshed(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        // Page 0 replaces the list (a refresh or a new search starts it again) and is announced as
        // onReplace. Later pages are added below it and announced as onPrepend, and onLoadEnd follows
        // either way.
        if((checkpoint.committed = checkpoint.pending) == 0) {
            notifyReplace(adapter, models);
        } else {
            notifyPrepend(adapter, models);
        }
        notifyLoadEnd();
    }

    @Override
    public void onLoaded(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        // Commits pending before notifying. Page 0 goes through insertAll, any later page (such as
        // 3) goes through appendAll, and onFinished always follows.
        if((checkpoint.committed = checkpoint.pending) == 0) {
            notifyReplace(adapter, models);
        } else {
            notifyAppend(adapter, models);
        }
        notifyFinished();
    }

    /**
     * No listener is told about the failure; the -1 checkpoint makes the next saveCheckpoint send
     * onReset.
     */
    @Override
    public void onFailed(StatefulView view, Throwable e, ListAdapter<R> adapter, Checkpoint checkpoint) {
        //加载失败，需要清空已有项
        adapter.clear();
        //检查点回滚负值
        checkpoint.pending = -1;
        checkpoint.committed = -1;
    }

    /**
     * After a failure (committed -1) listeners get onReset first, and every refresh restarts at page
     * 0.
     */
    @Override
    public void saveCheckpoint(Checkpoint checkpoint) {
        if(checkpoint.committed == -1) {
            notifyReset();
        }
        checkpoint.pending = 0;
    }

    /**
     * Committed 4 gives pending 5, and after a failure -1 gives 0.
     */
    @Override
    public void restoreCheckpoint(Checkpoint checkpoint) {
        checkpoint.pending = checkpoint.committed + 1;
    }

    /**
     * Sent both when loading more begins in onPrepare and after every refresh result.
     */
    public final void notifyLoadEnd() {
        for(MultiPageListener<R> listener : listeners) {
            listener.onLoadEnd();
        }
    }

    /**
     * Prepends directly on the adapter, bypassing the updater, before listeners hear onPrepend.
     */
    public final void notifyPrepend(ListAdapter<R> adapter, List<R> models) {
        adapter.prependAll(models);
        for(MultiPageListener<R> listener : listeners) {
            listener.onPrepend(models);
        }
    }

    /**
     * Uses the updater's insertAll, not appendAll. onPrepare clears the adapter beforehand only
     * when which is 1.
     */
    public final void notifyReplace(ListAdapter<R> adapter, List<R> models) {
        getUpdater().insertAll(adapter, models);
        for(MultiPageListener<R> listener : listeners) {
            listener.onReplace(models);
        }
    }

    public final void notifyAppend(ListAdapter<R> adapter, List<R> models) {
        getUpdater().appendAll(adapter, models);
        for(MultiPageListener<R> listener : listeners) {
            listener.onAppend(models);
        }
    }

    /**
     * Called only from saveCheckpoint, after a failure.
     */
    public final void notifyReset() {
        for(MultiPageListener<R> listener : listeners) {
            listener.onReset();
        }
    }

    public final void notifyRefreshStart() {
        for(MultiPageListener<R> listener : listeners) {
            listener.onRefreshStart();
        }
    }

    public final void notifyFinished() {
        for(MultiPageListener<R> listener : listeners) {
            listener.onFinished();
        }
    }
}

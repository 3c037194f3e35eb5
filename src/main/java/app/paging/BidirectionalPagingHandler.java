/*
 * Pages backward from a start page. Each checkpoint save moves the pending page one lower until
 * page 0. A failed load marks both checkpoint values -1, and the next save restarts at startPage
 * with a reset notice. Refreshed pages are appended; loaded pages are prepended or, in view mode
 * 2, replace the list. An optional single listener hears each step.
 */
package app.paging;

import app.listops.ListOperation;
import app.ui.state.StatefulView;
import list.adapter.ListAdapter;

import java.util.List;

/**
 * 提供了基础的上下翻页的功能。
 */
public class BidirectionalPagingHandler<R> extends BasePagingHandler<R> {

    /**
     * An empty listener implementation to extend when only some callbacks are needed.
     */
    public static class EmptyBidirectionalPageListener<R> implements BidirectionalPageListener<R> {

        @Override
        public void onReset() {

        }

        @Override
        public void onPreviousEnd() {

        }

        @Override
        public void onPreviousStart() {

        }

        @Override
        public void onPrependItems(List<R> models) {

        }

        @Override
        public void onAppendItems(List<R> models) {

        }

        @Override
        public void onReplaceItems(List<R> models) {

        }
    }

    public interface BidirectionalPageListener<R> {
        void onReset();
        void onPreviousEnd();
        void onPreviousStart();
        void onPrependItems(List<R> models);
        void onAppendItems(List<R> models);
        void onReplaceItems(List<R> models);
    }

    public final int startPage;
    /**
     * Optional; each notify and item method checks it for null before calling.
     */
    public BidirectionalPageListener<R> listener;

    public BidirectionalPagingHandler(int startPage) {
        this.startPage = startPage;
    }

    public BidirectionalPagingHandler(ListOperation<R> updater, int startPage) {
        super(updater);
        this.startPage = startPage;
    }

    public void setListener(BidirectionalPageListener<R> listener) {
        this.listener = listener;
    }

    @Override
    public void onPrepare(StatefulView view, Checkpoint checkpoint, ListAdapter<R> adapter, int which) {
        // Pending is realigned to committed before loading. A committed value of -1 (after a
        // failure) shows the empty state; any other page announces that an earlier page is
        // starting.
        if((checkpoint.pending = checkpoint.committed) == -1) {
            view.showEmpty();
        } else {
            notifyPreviousStart();
        }
    }

    @Override
    public void onRefreshed(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        // The pending page becomes committed before the items are added and the listener is told.
        checkpoint.committed = checkpoint.pending;
        appendItems(adapter, models);
    }

    @Override
    public void onLoaded(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        checkpoint.committed = checkpoint.pending;
        // Mode 2 clears the list and refills it; any other mode puts the page in front of the
        // current items.
        if(2 == view.getMode()) {
            replaceItems(adapter, models);
        } else {
            prependItems(adapter, models);
        }
    }

    @Override
    public void onFailed(StatefulView view, Throwable e, ListAdapter<R> adapter, Checkpoint checkpoint) {
        //加载失败，需要清空已有项
        adapter.clear();
        //检查点直接置为-1
        checkpoint.pending = -1;
        checkpoint.committed = -1;
    }

    @Override
    public void saveCheckpoint(Checkpoint checkpoint) {
        // Committed 3 sets pending to 2. Committed 0 leaves pending unchanged and reports the end.
        // Committed -1 notifies a reset and restarts at startPage.
        if(checkpoint.committed == -1) {
            //说明之前加载失败，通知重置
            notifyReset();
            //从起始页重新开始
            checkpoint.pending = startPage;
        } else if(checkpoint.committed == 0) {
            //已到第0页，检查点不移动
            notifyPreviousEnd();
        } else {
            checkpoint.pending = checkpoint.committed - 1;
        }
    }

    @Override
    public void restoreCheckpoint(Checkpoint checkpoint) {
        // Moves pending one page above committed, the opposite direction from saveCheckpoint; for
        // example, committed 2 gives 3.
        checkpoint.pending = checkpoint.committed + 1;
    }

    public final void notifyPreviousStart() {
        if(listener != null) {
            listener.onPreviousStart();
        }
    }

    public final void notifyReset() {
        if(listener != null) {
            listener.onReset();
        }
    }

    public final void notifyPreviousEnd() {
        if(listener != null) {
            listener.onPreviousEnd();
        }
    }

    /**
     * prependItems puts the earlier page in front of the items; the other two add through appendAll,
     * replaceItems clearing the adapter first. Each calls its own listener method.
     */
    public final void prependItems(ListAdapter<R> adapter, List<R> models) {
        // Prepends directly on the adapter, not through the updater.
        adapter.prependAll(models);
        if(listener != null) {
            listener.onPrependItems(models);
        }
    }

    public final void appendItems(ListAdapter<R> adapter, List<R> models) {
        getUpdater().appendAll(adapter, models);
        if(listener != null) {
            listener.onAppendItems(models);
        }
    }

    public final void replaceItems(ListAdapter<R> adapter, List<R> models) {
        adapter.clear();
        getUpdater().appendAll(adapter, models);
        if(listener != null) {
            listener.onReplaceItems(models);
        }
    }

}

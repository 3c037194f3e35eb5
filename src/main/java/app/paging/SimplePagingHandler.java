/*
 * Adds every refreshed or loaded page to the end of the list through the updater and shows the
 * empty state on prepare. Failures and checkpoint calls do nothing, so the checkpoint is never
 * moved here and items from earlier loads remain after a failure.
 */
package app.paging;

import app.listops.ListOperation;
import app.ui.state.StatefulView;
import list.adapter.ListAdapter;

import java.util.List;

public class SimplePagingHandler<R> extends BasePagingHandler<R> {

    public SimplePagingHandler() {

    }

    public SimplePagingHandler(ListOperation<R> updater) {
        super(updater);
    }

    @Override
    public void onPrepare(StatefulView view, Checkpoint next, ListAdapter<R> adapter, int next2) {
        // Shows the empty state whatever the adapter holds and whichever step is coming.
        view.showEmpty();
    }

    @Override
    public void onRefreshed(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        getUpdater().appendAll(adapter, models);
    }

    @Override
    public void onLoaded(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which) {
        getUpdater().appendAll(adapter, models);
    }

    @Override
    public void onFailed(StatefulView view, Throwable e, ListAdapter<R> adapter, Checkpoint checkpoint) {

    }

    @Override
    public void saveCheckpoint(Checkpoint checkpoint) {

    }

    @Override
    public void restoreCheckpoint(Checkpoint checkpoint) {

    }
}

/*
 * Defines the steps every paging handler implements for one page load: prepare, then refreshed or
 * loaded on success, or failed. Checkpoint save and restore come from CheckpointHandler.
 */
package app.paging;

import app.ui.state.CheckpointHandler;
import app.ui.state.StatefulView;
import list.adapter.ListAdapter;

import java.util.List;

/**
 * 分页过程的回调接口，参见{@link BasePagingHandler}。<br/>
 */
public interface PagingCallbacks<R> extends CheckpointHandler {
    void onPrepare(StatefulView view, Checkpoint checkpoint, ListAdapter<R> adapter, int which);
    void onRefreshed(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which);
    void onLoaded(StatefulView view, List<R> models, ListAdapter<R> adapter, Checkpoint checkpoint, int which);
    /**
     * Takes no which argument, so a failure is handled the same way for refresh and for loading
     * more.
     */
    void onFailed(StatefulView view, Throwable e, ListAdapter<R> adapter, Checkpoint checkpoint);
}

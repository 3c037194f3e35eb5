/*
 * Holds the list update operation that the paging handlers share and build their paging callbacks
 * on.
 */
package app.paging;

import app.listops.ListOperation;
import app.listops.ListOperationAdapter;

/**
 * 用于组合分页能力，封装了常用的分页数据操作。
 */
public abstract class BasePagingHandler<R> implements PagingCallbacks<R> {

    public final ListOperation<R> updater;

    public BasePagingHandler() {
        this(null);
    }

    public BasePagingHandler(ListOperation<R> updater) {
        // A null updater falls back to ListOperationAdapter, so getUpdater never returns null.
        if(updater == null) {
            updater = new ListOperationAdapter<>();
        }
        this.updater = updater;
    }

    public ListOperation<R> getUpdater() {
        return updater;
    }
}

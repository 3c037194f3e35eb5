/*
 * A ListPresenter with a NoOpStateLayout and a SimplePagingHandler, built from a context and
 * optionally a list operation.
 */
package presenter;

import android.content.Context;

import app.listops.ListOperation;
import app.paging.SimplePagingHandler;
import app.ui.state.NoOpStateLayout;

public class DefaultListPresenter<R> extends ListPresenter<R, NoOpStateLayout> {

    public DefaultListPresenter(Context context) {
        // Page size 0 means no non-empty response is ever shorter than a page, so each one goes to
        // the helper's onLoaded.
        super(context, new NoOpStateLayout(), new SimplePagingHandler<>(), 0);
    }

    public DefaultListPresenter(Context context, ListOperation<R> operation) {
        super(context, new NoOpStateLayout(), new SimplePagingHandler<>(operation), 0);
    }
}

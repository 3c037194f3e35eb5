/*
 * Request presenter base using a no-op state layout and a default result listener, so subclasses
 * supply only a context.
 */
package presenter.base;

import android.content.Context;

import result.DefaultResultListener;
import app.ui.state.NoOpStateLayout;

public abstract class SimpleRequestPresenter<R> extends BaseRequestPresenter<R, NoOpStateLayout> {
    public SimpleRequestPresenter(Context context) {
        super(context, new NoOpStateLayout(), new DefaultResultListener<>());
    }
}

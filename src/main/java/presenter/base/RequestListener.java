/*
 * Joins a single-result callback with a stateful view for request presenters.
 */
package presenter.base;

import app.callback2.SingleResultCallback;
import app.ui.state.StatefulView;

public interface RequestListener<R> extends SingleResultCallback<R>, StatefulView {
}

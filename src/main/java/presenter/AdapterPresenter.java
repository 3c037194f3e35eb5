/*
 * Joins a list-result callback and a stateful view with a settable list adapter.
 */
package presenter;

import app.callback2.ListResultCallback;
import app.ui.state.StatefulView;
import list.adapter.ListAdapter;

public interface AdapterPresenter<R> extends ListResultCallback<R>, StatefulView {

    void setAdapter(ListAdapter<R> adapter);

}

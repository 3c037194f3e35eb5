/*
 * Row contract: a single-result callback and context provider that also exposes its owning
 * adapter, typed by the caller, and its position.
 */
package list.adapter;

import app.callback2.SingleResultCallback;
import app.ui.loading.ContextProvider;

public interface AdapterItem<R> extends SingleResultCallback<R>, ContextProvider {

  <A extends ListAdapter> A getAdapter();

  int getPosition();
}

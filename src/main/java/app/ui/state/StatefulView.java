/*
 * Combines ContextProvider and CancelableCallback with the mode query and the loading and empty
 * notifications that StatefulPresenter implements.
 */
package app.ui.state;

import app.callback2.CancelableCallback;
import app.ui.loading.ContextProvider;

public interface StatefulView extends ContextProvider, CancelableCallback {
	int getMode();

	void showLoading();

	void showEmpty();
}

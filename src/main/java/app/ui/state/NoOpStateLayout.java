/*
 * A StateLayout whose every method does nothing, for a presenter that needs a layout but should
 * switch no visual state.
 */
package app.ui.state;

public class NoOpStateLayout implements StateLayout {
	@Override
	public void showContent() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showError() {

	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void setVisibility(int visibility) {

	}
}

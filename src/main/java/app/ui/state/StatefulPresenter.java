/*
 * Tracks a screen's load status (1 initial, 2 loading, 3 empty, 4 error) together with a
 * Checkpoint. It toggles the optional empty and error views and forwards state changes to a
 * StateLayout and an optional Listener. buildResult snapshots status, the committed checkpoint and
 * either the error or subclass data into a StateResult, and applyResult replays such a snapshot.
 * Checkpoint persistence is delegated to the helper, and each call also records the mode.
 */
package app.ui.state;

import android.content.Context;
import android.view.View;

import app.result.StateResult;
import app.view.ViewHelper;

public abstract class StatefulPresenter<PL extends StateLayout, S extends CheckpointHandler> implements StatefulView {
	public final PL                           layout;
	public final S                            helper;
	/**
	 * Starts at -1/-1, the same value showEmpty resets both fields to.
	 */
	public final CheckpointHandler.Checkpoint checkpoint = new CheckpointHandler.Checkpoint(-1, -1);
	public       int                          mode       = CheckpointHandler.MODE_SAVE;
	public       View                         emptyView;
	public       View                         errorView;
	public       Throwable                    error;
	// 1 初始，2 加载，3 空数据，4 错误
	public       int                          status     = 1;
	public       Listener                     listener;
	public final Context                      context;

	public StatefulPresenter(Context context, PL layout, S helper) {
		this.layout = layout;
		this.helper = helper;
		this.context = context;
	}

	/**
	 * 用保存的数据恢复内容
	 */
	public abstract void onSuccess(Object data);

	/**
	 * 返回需要保存的数据
	 */
	public abstract Object fetchData();

	/**
	 * 按保存的结果恢复状态
	 */
	public void applyResult(StateResult body) {
		// A null result shows the content layout and leaves status and checkpoint untouched.
		if (body == null) {
			resetContent();
			return;
		}

		// Both fields take the saved committed value, so any change pending at save time is
		// dropped. A status outside 1..4 is stored, but nothing is shown.
		checkpoint.pending = checkpoint.committed = body.checkpoint;
		status = body.status;
		switch (body.status) {
			case 1:
				resetContent();
				return;
			case 2:
				onSuccess(body.data);
				return;
			case 3:
				showEmpty();
				return;
			case 4:
				// Assumes data holds the Throwable that buildResult stored for status 4; any other
				// type throws ClassCastException.
				onError((Throwable) body.data);
				return;
		}
	}

	public void setError(Throwable e) {
		error = e;
	}

	public void setListener(final Listener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike attachViews, this hides both views immediately.
	 */
	public StatefulPresenter bindViews(View emptyView, View errorView) {
		this.emptyView = emptyView;
		this.errorView = errorView;
		ViewHelper.setVisibility(this.emptyView, View.GONE);
		ViewHelper.setVisibility(this.errorView, View.GONE);
		return this;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void resetContent() {
		showContentLayout();
	}

	public interface Listener {
		void onError(Throwable e);

		void onCancel();

		void onEmpty();
	}

	@Override
	public void showEmpty() {
		status = 3;
		// Empty data also clears the checkpoint to -1.
		checkpoint.pending = checkpoint.committed = -1;
		ViewHelper.setVisibility(errorView, View.GONE);
		ViewHelper.setVisibility(emptyView, View.VISIBLE);
		if (listener != null) {
			listener.onEmpty();
		}
	}

	@Override
	public int getMode() {
		return mode;
	}

	@Override
	public void showLoading() {
		// Only showLoading makes the layout itself visible; the other transitions leave its
		// visibility as it is.
		getLayout().setVisibility(View.VISIBLE);
		status = 2;
		ViewHelper.setVisibility(emptyView, View.GONE);
		ViewHelper.setVisibility(errorView, View.GONE);
	}

	@Override
	public Context getContext() {
		return context;
	}

	public void showContentLayout() {
		layout.showContent();
	}

	public void showErrorLayout() {
		layout.showError();
	}

	/**
	 * Calls layout.showEmpty and then layout.showLoading, so the layout ends in its loading state.
	 */
	public void resetViews() {
		showEmptyLayout();
		showLoadingLayout();
	}

	public void showEmptyLayout() {
		layout.showEmpty();
	}

	public void showLoadingLayout() {
		layout.showLoading();
	}

	public StateResult buildResult() {
		StateResult res = new StateResult();
		res.status = status;
		res.checkpoint = checkpoint.committed;
		// For status 4 the stored Throwable is saved instead of fetchData, matching the cast in
		// applyResult.
		if (status == 4) {
			res.data = error;
		} else {
			res.data = fetchData();
		}
		return res;
	}

	public int getCommittedValue() {
		return checkpoint.committed;
	}

	@Override
	public void onCancel() {
		// Cancel leaves status unchanged.
		resetViews();
		// 保持已经成功提交的状态
		checkpoint.pending = checkpoint.committed;

		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	public void onError(Throwable e) {
		resetViews();

		// Sets status but leaves the checkpoint untouched, unlike showEmpty.
		status = 4;

		error = e;
		ViewHelper.setVisibility(emptyView, View.GONE);
		ViewHelper.setVisibility(errorView, View.VISIBLE);

		if (listener != null) {
			listener.onError(e);
		}
	}

	/**
	 * Stores the views without changing their visibility.
	 */
	public StatefulPresenter attachViews(View emptyView, View errorView) {
		this.emptyView = emptyView;
		this.errorView = errorView;
		return this;
	}

	public View getEmptyView() {
		return emptyView;
	}

	public Throwable getError() {
		return error;
	}

	public View getErrorView() {
		return errorView;
	}

	public CheckpointHandler.Checkpoint getCheckpoint() {
		return checkpoint;
	}

	public int getStatus() {
		return status;
	}

	public PL getLayout() {
		return layout;
	}

	public S getHelper() {
		return helper;
	}

	/**
	 * mode records which of these two calls ran last, and getMode exposes it through StatefulView.
	 */
	public final void persistCheckpoint() {
		helper.saveCheckpoint(checkpoint);
		mode = CheckpointHandler.MODE_SAVE;
	}

	public final void restoreCheckpoint() {
		helper.restoreCheckpoint(checkpoint);
		mode = CheckpointHandler.MODE_RESTORE;
	}
}

/*
 * Operations a presenter calls to switch a layout between content, loading, error and empty states
 * and to set its visibility.
 */
package app.ui.state;

public interface StateLayout {
	/**
	 * 显示内容
	 */
	void showContent();

	/**
	 * 显示加载中
	 */
	void showLoading();

	/**
	 * 显示错误信息
	 */
	void showError();

	/**
	 * 显示空数据
	 */
	void showEmpty();

	/**
	 * Takes an android.view.View visibility constant such as View.VISIBLE.
	 */
	void setVisibility(int visibility);
}

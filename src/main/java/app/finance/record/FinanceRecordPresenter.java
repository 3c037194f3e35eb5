/*
 * Ties a finance record fragment to its FinanceRecordViewModel and passes record loading through
 * to it. The view model is taken from the fragment's provider once, in the constructor, and kept
 * in a final field.
 */
package app.finance.record;

import com.brisatix.rennevel.ui.finance.record.FinanceRecordFragment;
import com.brisatix.rennevel.ui.finance.record.FinanceRecordViewModel;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import app.base.usecase.ActivityPresenter;
import app.ui.loading.LoadingView;

public class FinanceRecordPresenter extends ActivityPresenter<FinanceRecordFragment> {

  public final FinanceRecordViewModel viewModel;

  public FinanceRecordPresenter(FinanceRecordFragment financeRecordFragment) {
    super(financeRecordFragment);
    viewModel = financeRecordFragment.getViewModelProvider().get(FinanceRecordViewModel.class);
  }

  /**
   * Forwards all three arguments unchanged, leaving paging and pull-layout handling to the view
   * model.
   */
  public void loadRecords(int page, LoadingView loadingView, SwipeWithRecyclerViewPullLayout pullLayout) {
    viewModel.loadRecords(page, loadingView, pullLayout);
  }
}

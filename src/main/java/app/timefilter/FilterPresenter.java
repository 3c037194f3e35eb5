/*
 * Connects a FilterFragment to its FilterViewModel and starts loading filters for a store as soon
 * as the presenter is built. The view model is taken from the fragment's ViewModelProvider in the
 * constructor, and loadFilter delegates to it.
 */
package app.timefilter;

import com.brisatix.rennevel.ui.accountbook.filter.FilterFragment;
import com.brisatix.rennevel.ui.accountbook.filter.FilterViewModel;

import app.base.usecase.ActivityPresenter;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class FilterPresenter extends ActivityPresenter<FilterFragment> {

    public FilterViewModel viewModel;

    public FilterPresenter(FilterFragment controller,String storeId) {
        super(controller);
        // The view model must be set before loadFilter runs. The constructor then loads once with
        // the fragment's loading view and no StateLayout.
        viewModel = getController().getViewModelProvider().get(FilterViewModel.class);
        loadFilter(getController().getLoadingView(), null,storeId);
    }

    /**
     * Forwards straight to the view model. It can be called again later with a StateLayout or
     * another store id.
     */
    public void loadFilter(LoadingView loadingView, StateLayout stateLayout,String storeId) {
        viewModel.loadFilters(loadingView, stateLayout,storeId);
    }
}

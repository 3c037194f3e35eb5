/*
 * Presenter for StoreInfoFragment that gets the fragment's StoreInfoViewModel once, at
 * construction, and forwards merchant loading to it.
 */
package app.merchant.storeinfo;

import app.base.usecase.ActivityPresenter;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.ui.merchant.info.StoreInfoFragment;
import com.brisatix.rennevel.ui.merchant.info.StoreInfoViewModel;

public class StoreInfoPresenter extends ActivityPresenter<StoreInfoFragment> {

    public StoreInfoViewModel viewModel;

    public StoreInfoPresenter(StoreInfoFragment v) {
        super(v);

        viewModel = getView()
                .getViewModelProvider()
                .get(StoreInfoViewModel.class);
    }

    /**
     * Passes both views to the view model's loadMerchant; the constructor has already set
     * viewModel before this can be called.
     */
    public void bindLoading(LoadingView loadingView, StateLayout pullLayout) {
        viewModel.loadMerchant(loadingView, pullLayout);
    }
}

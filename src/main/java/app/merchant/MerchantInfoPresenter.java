/*
 * Gets the view models a merchant info fragment needs from its controller's view model provider
 * and starts that screen's loads: the module list for the merchant id in the launch bundle, the
 * trade quota and the bank card records. loadData is the single entry that fires all three in that
 * order, while refreshInfo reloads only the quota.
 */
package app.merchant;

import android.os.Bundle;
import android.text.TextUtils;

import com.brisatix.rennevel.service.viewmodel.ModuleViewModel;
import com.brisatix.rennevel.ui.merchant.MerchantInfoFragment;
import com.brisatix.rennevel.ui.merchant.MerchantInfoViewModel;

import app.base.usecase.ActivityPresenter;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class MerchantInfoPresenter extends ActivityPresenter<MerchantInfoFragment> {
    public ModuleViewModel moduleViewModel;
    public MerchantInfoViewModel merchantInfoViewModel;

    public MerchantInfoPresenter(MerchantInfoFragment fragment) {
        super(fragment);
        moduleViewModel = getController().getViewModelProvider().get(ModuleViewModel.class);
        merchantInfoViewModel = getController().getViewModelProvider().get(MerchantInfoViewModel.class);
    }

    /**
     * Loads modules only when the controller's bundle exists and holds a non-empty string under
     * ID_KEY. With a null bundle, a missing key or an empty id it does nothing, and the loading
     * view and state layout passed in are never handed on.
     */
    public final void loadModule(LoadingView view, StateLayout stateLayout) {
        Bundle bundle = getController().getBundle();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(MerchantRoutes.ParamKeys.ID_KEY))) {
            moduleViewModel.loadModules(bundle.getString(MerchantRoutes.ParamKeys.ID_KEY), view, stateLayout);
        }
    }

    public final void refreshInfo() {
        merchantInfoViewModel.loadTradeQuota();
    }

    public void loadData(LoadingView loadingView, StateLayout stateLayout) {
        loadModule(loadingView, stateLayout);
        refreshInfo();
        merchantInfoViewModel.loadBankcardRecords();
    }

}

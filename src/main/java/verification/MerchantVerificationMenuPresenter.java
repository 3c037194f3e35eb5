/*
 * Presenter for the merchant verification menu. In its constructor it gets a module view model and
 * a verification view model from the controller's provider. refreshMenu then reloads both sources:
 * modules are loaded for the id in the controller's bundle, passing the loading view and pull
 * layout through, and the real-name authentication state is loaded as well. The presenter keeps no
 * results itself; both loads go through the view models.
 */
package verification;

import android.os.Bundle;

import app.base.usecase.ActivityPresenter;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.service.viewmodel.ModuleViewModel;
import com.brisatix.rennevel.ui.merchant.verifaction.MerchantVerificationMenuFragment;
import com.brisatix.rennevel.ui.merchant.verifaction.MerchantVerificationMenuViewModel;

public class MerchantVerificationMenuPresenter extends ActivityPresenter<MerchantVerificationMenuFragment> {

    public ModuleViewModel moduleViewModel;
    public MerchantVerificationMenuViewModel verificationViewModel;

    public MerchantVerificationMenuPresenter(MerchantVerificationMenuFragment verificationMenuFragment) {
        super(verificationMenuFragment);
        moduleViewModel = getController().getViewModelProvider().get(ModuleViewModel.class);
        verificationViewModel = getController().getViewModelProvider().get(MerchantVerificationMenuViewModel.class);
    }

    /**
     * Starts the module load and then the menu load without waiting between them, so neither
     * depends on the other finishing.
     */
    public void refreshMenu(LoadingView loadingView, StateLayout pullLayout) {
        loadVerificationModule(loadingView, pullLayout);
        loadMenuData();
    }

    public final void loadVerificationModule(LoadingView loadingView, StateLayout pullLayout) {
        Bundle arguments = getController().getBundle();
        // The module id comes from the "id" argument; if that key is missing, null is passed on to
        // loadModules.
        String moduleId = arguments.getString("id");
        moduleViewModel.loadModules(moduleId, loadingView, pullLayout);
    }

    public final void loadMenuData() {
        verificationViewModel.loadRealNameAuth();
    }
}

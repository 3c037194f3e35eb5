/*
 * Presenter for the withdraw fragment that takes its view model from the fragment's own provider.
 * refreshForSuperAdmin runs only for a logged-in super admin; it shows the wallet-history entry
 * and then asks the view model to load top records and bank-card records.
 */
package app.finance3;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.ui.finance.withdraw.index.WithdrawFragment;
import com.brisatix.rennevel.ui.finance.withdraw.index.WithdrawViewModel;

import app.preference.AppHolderCache;

import app.base.usecase.ActivityPresenter;

public class WithdrawPresenter extends ActivityPresenter<WithdrawFragment> {

    public WithdrawViewModel viewModel;

    public WithdrawPresenter(WithdrawFragment activity) {
        super(activity);
        viewModel= activity.getViewModelProvider().get(WithdrawViewModel.class);

    }

    public void showWalletHistoryPlaceholder(){
        // Only the first cached holder with the matching key is passed to the view; if none match,
        // the view is left unchanged.
        for (AppPlaceHolder appHolder : AppHolderCache.getInstance().getAppHolders()) {
            if ("WALLET_HISTORY_PLACEHOLDER".equals(appHolder.getKey())) {
                getView().setHistoryEntry(appHolder);
                break;
            }
        }
    }

    public void refreshForSuperAdmin(){
        User user = UserSessionCache.getInstance().getUser();
        // The null checks run before isSuperAdmin, so a missing user or admin field returns
        // quietly instead of throwing.
        if (null == user || null == user.admin || !user.isSuperAdmin()) {
            return;
        }
        showWalletHistoryPlaceholder();
        viewModel.loadTopRecords();
        viewModel.loadBankcardRecords();
    }

}

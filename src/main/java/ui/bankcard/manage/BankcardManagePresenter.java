/*
 * Drives the bank card management screen through BankcardManageViewModel. Construction requests
 * text links. loadInitialData then fetches the latest apply, the allowed change types and the card
 * list. An EventBankcardListRefresh bus event or a direct refreshList call reloads the cards with
 * the controller's loading view.
 */
package ui.bankcard.manage;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.events.EventBankcardListRefresh;
import com.brisatix.rennevel.ui.finance.card.domain.model.LatestApplyResult;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageFragment;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageViewModel;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import app.base.usecase.ActivityPresenter;

import app.ui.loading.LoadingView;

public class BankcardManagePresenter extends ActivityPresenter<BankcardManageFragment> {

    public final BankcardManageViewModel viewModel;
    public BankcardManagePresenter(BankcardManageFragment view) {
        super(view);
        viewModel = view.getViewModelProvider().get(BankcardManageViewModel.class);
        // Text links are requested as soon as the presenter is built, before any other load method
        // can be called.
        viewModel.loadTextLinks();
    }

    @Subscribe
    public void bankcardListRefresh(EventBankcardListRefresh eventBankcardListRefresh) {
        refreshList();
    }

    /**
     * Change types 1, 2, 3 and 11 count as pending. Any other value gives false, and so does a
     * null result; for example, change type 4 returns false.
     */
    public boolean isApplyPending(LatestApplyResult latestApplyResult) {
        if (latestApplyResult != null) {
            int changeType = latestApplyResult.getChange_type();
            if (changeType == 1
            || changeType == 2
            || changeType == 3
            || changeType == 11) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only starts the promo list load, passing both views through; the pull layout is not
     * otherwise set up here.
     */
    public void bindPullLayout(LoadingView loadingView, SwipeWithRecyclerViewPullLayout recyclerViewPullLayout) {
        viewModel.loadPromoList(loadingView, recyclerViewPullLayout);
    }

    public void refreshList() {
        LoadingView loadingView = getController().getLoadingView();
        viewModel.loadBankcards(loadingView);
    }

    /**
     * Only asks the view model to load the acquirer name; nothing is torn down here.
     */
    public void release() {
        viewModel.loadAcquirerName();
    }

    public void loadInitialData() {
        // The latest apply, the change types and the card list are all requested here with the
        // same loading view.
        viewModel.loadLatestApply(getController().getLoadingView());
        viewModel.loadAllowChangeTypes(getController().getLoadingView());
        refreshList();
    }
}

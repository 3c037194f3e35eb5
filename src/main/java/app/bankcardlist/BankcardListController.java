/*
 * Drives the bank card list screen. It takes its view model from the fragment's provider and
 * starts the link-record load at construction. Records are reloaded with the fragment's loading
 * view on demand or when a refresh event arrives on the bus. It also classifies the latest card
 * application by its change type.
 */
package app.bankcardlist;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.events.EventBankcardListRefresh;
import com.brisatix.rennevel.ui.finance.card.domain.model.LatestApplyResult;
import com.brisatix.rennevel.ui.finance.card.list.BankcardListFragment;
import com.brisatix.rennevel.ui.finance.card.list.BankcardListViewModel;

import app.base.usecase.ActivityPresenter;

public class BankcardListController extends ActivityPresenter<BankcardListFragment> {

    public final BankcardListViewModel viewModel;

    public BankcardListController(BankcardListFragment fragment) {
        super(fragment);
        viewModel = fragment.getViewModelProvider().get(BankcardListViewModel.class);
        viewModel.loadLinkRecords();
    }

    /**
     * Invoked by RxBus when an EventBankcardListRefresh is posted to a bus this instance is
     * registered with; any such event takes the same reload path as reload().
     */
    @Subscribe
    public void bankcardListRefresh(EventBankcardListRefresh event) {
        showLoading();
    }

    public void showLoading() {
        viewModel.loadRecords(getController().getLoadingView());
    }

    public void reload() {
        this.showLoading();
    }

    /**
     * Null counts as not in progress; change types 1, 2, 3 and 11 return true, while any other
     * value, such as 4, returns false.
     */
    public boolean isApplyInProgress(LatestApplyResult latestApplyResult) {
        if (latestApplyResult == null) {
            return false;
        }

        int changeType = latestApplyResult.getChange_type();

        switch (changeType) {
            case 1:
            case 2:
            case 3:
            case 11:
                return true;
            default:
                return false;
        }
    }
}

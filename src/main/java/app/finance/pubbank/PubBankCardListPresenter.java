/*
 * Drives paging of the public bank card list through the fragment's PubBankCardListViewModel. Each
 * load sets the page index first and then calls loadBankCards with the search key.
 */
package app.finance.pubbank;

import com.brisatix.rennevel.ui.finance.card.change.pubbank.PubBankCardListFragment;
import com.brisatix.rennevel.ui.finance.card.change.pubbank.PubBankCardListViewModel;

import app.base.usecase.ActivityPresenter;

public class PubBankCardListPresenter extends ActivityPresenter<PubBankCardListFragment> {

    /**
     * Field initializers run after super(controller), so getHost already returns the controller
     * here.
     */
    public final PubBankCardListViewModel viewModel = getHost().getViewModelProvider().get(PubBankCardListViewModel.class);

    public PubBankCardListPresenter(PubBankCardListFragment controller) {
        super(controller);
    }

    public void reloadFirstPage(String key) {
        viewModel.getPageIndex().setValue(1);
        viewModel.loadBankCards(key);
    }

    public void loadNextPage(String key) {
        // Expects the page index to already hold a number, for example 1 as set by
        // reloadFirstPage, so that it unboxes and becomes 2.
        viewModel.getPageIndex().setValue((int) viewModel.getPageIndex().getValue() + 1);
        viewModel.loadBankCards(key);
    }
}

/*
 * Presenter that keeps the page number in the view model and asks it to query bank cards by bank
 * name, code and branch name. It either restarts from page 1 or moves to the next page.
 */
package app.talbevan;

import com.brisatix.rennevel.ui.finance.card.change.subbank.SubBankCardListFragment;
import com.brisatix.rennevel.ui.finance.card.change.subbank.SubBankCardListViewModel;

import app.base.usecase.ActivityPresenter;

public class SubBankCardListPresenter extends ActivityPresenter<SubBankCardListFragment> {
    public final SubBankCardListViewModel subBankCardListViewModel;
    public SubBankCardListPresenter(SubBankCardListFragment controller) {
        super(controller);
        this.subBankCardListViewModel = this.getController().getViewModelProvider().get(SubBankCardListViewModel.class);
    }

    public void loadNextPage(String bankName, String code, String branchName) {
        // The page is incremented before the query. The page LiveData must already hold a value,
        // because its Integer is unboxed here.
        subBankCardListViewModel.getPage().setValue(subBankCardListViewModel.getPage().getValue() + 1);
        subBankCardListViewModel.queryBankCards(bankName,code,branchName);
    }

    public void refreshBankCards(String bankName, String code, String branchName) {
        // A refresh always restarts at page 1 before querying.
        subBankCardListViewModel.getPage().setValue(1);
        subBankCardListViewModel.queryBankCards(bankName,code,branchName);
    }
}

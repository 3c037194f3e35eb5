/*
 * Keeps the bank card account book's view model in step with store changes and opens the filter
 * page. The view model is fetched from the controller's provider at construction. The @Subscribe
 * handler applies a store change only when the event says it came from BankCardAccountBook; it
 * keeps that store in currentStore and passes it to the view model.
 */
package ui.bankcard.accountbook;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.arch.controller.IController;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.ui.bankcardtrade.accountbook.BankCardTradeAccountBookViewModel;

import app.base.usecase.ActivityPresenter;

import router.Router;

public class BankCardAccountBookPresenter extends ActivityPresenter{
    public final BankCardTradeAccountBookViewModel viewModel;
    public Store currentStore;

    public BankCardAccountBookPresenter(IController controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(BankCardTradeAccountBookViewModel.class);
    }

    @Subscribe
    public void onStoreChangeEvent(EventStoreChange eventStoreChange) {
        // Events with a null or different source are ignored, so store changes made elsewhere do
        // not switch this book's store.
        if (eventStoreChange.getFrom() != null
            && eventStoreChange.getFrom().equals("BankCardAccountBook")) {
            this.currentStore = eventStoreChange.getStore();
            viewModel.setStore(currentStore);
        }
    }

    public void openFilter() {
        Router.getInstance().route("/page/accountbook/bankcard/filter").go();
    }
}

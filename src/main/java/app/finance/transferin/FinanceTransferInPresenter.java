/*
 * Forwards transfer-in screen actions to the view model taken from the fragment's provider. Submit
 * and query calls receive the fragment's loading view, and typed amounts are parsed with
 * AmountFormatter first.
 */
package app.finance.transferin;

import app.base.usecase.ActivityPresenter;
import amount.AmountFormatter;

import com.brisatix.rennevel.ui.finance.transferin.FinanceTransferInFragment;
import com.brisatix.rennevel.ui.finance.transferin.FinanceTransferInViewModel;

public class FinanceTransferInPresenter extends ActivityPresenter<FinanceTransferInFragment> {

    public final FinanceTransferInViewModel viewModel;

    public FinanceTransferInPresenter(FinanceTransferInFragment controller) {
        super(controller);
        this.viewModel = controller.getViewModelProvider().get(FinanceTransferInViewModel.class);
    }

    public void submitTransfer(String money) {
        viewModel.submitTransfer(getController().getLoadingView(), AmountFormatter.parse(money));
    }

    public void fetchBalance() {
        viewModel.queryBalance(getController().getLoadingView());
    }

    public void fetchTransferRecords() {
        viewModel.queryNotice(getController().getLoadingView());
    }


    /**
     * Unlike the other actions, this passes no loading view, only the parsed amount.
     */
    public void submitAmount(String amount) {
        viewModel.queryProfitTime(AmountFormatter.parse(amount));
    }
}

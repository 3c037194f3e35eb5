/*
 * Presenter for picking a withdrawal bank card. Construction loads change types, add-card records
 * and card records through the view model. An RxBus liveness-detection event with a success result
 * then starts verification of the currently chosen card.
 */
package wallet.withdraw;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.ui.finance.card.withdrawselect.WithdrawBankCardSelectFragment;
import com.brisatix.rennevel.ui.finance.card.withdrawselect.WithdrawBankCardSelectViewModel;

import app.base.usecase.ActivityPresenter;

public class WithdrawBankCardSelectPresenter extends ActivityPresenter<WithdrawBankCardSelectFragment> {
    public final WithdrawBankCardSelectViewModel viewModel;

    public WithdrawBankCardSelectPresenter(WithdrawBankCardSelectFragment controller) {
        super(controller);
        viewModel = getController().getViewModelProvider().get(WithdrawBankCardSelectViewModel.class);
        // The loading call takes null here.
        viewModel.loadAllowChangeTypes(null);
        viewModel.loadAddCardRecords();
        viewModel.loadCardRecords();
    }

    @Subscribe
    public void onLivenessDetectionResult(EventLivenessDetectionResult result) {
        // Failed liveness results are ignored.
        if (result.isSuccess()) {
            // Passes the card currently held in the view model's chosen-card value, along with the
            // controller's loading view.
            viewModel.verifyBankCard(getContext(), viewModel.getChosenCard().getValue(), getController().getLoadingView());
        }
    }
}

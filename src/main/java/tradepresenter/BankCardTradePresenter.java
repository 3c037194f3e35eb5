package tradepresenter;

import com.brisatix.rennevel.ui.bankcardtrade.BankCardTradeFragment;

import app.base.usecase.ActivityPresenter;

/**
 * Presenter of today's bank-card trades; the fragment loads its records through
 * BankCardTradeViewModel, so this binds the fragment to ActivityPresenter only.
 */
public class BankCardTradePresenter extends ActivityPresenter<BankCardTradeFragment> {

    public BankCardTradePresenter(BankCardTradeFragment fragment) {
        super(fragment);
    }
}

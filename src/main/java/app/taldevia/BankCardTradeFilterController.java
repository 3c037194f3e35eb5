/*
 * Binds the bank card trade filter fragment to the base ActivityPresenter and adds no behavior of
 * its own.
 */
package app.taldevia;

import com.brisatix.rennevel.ui.bankcardtrade.filter.BankCardTradeFilterFragment;

import app.base.usecase.ActivityPresenter;

public class BankCardTradeFilterController extends ActivityPresenter<BankCardTradeFilterFragment> {

    public BankCardTradeFilterController(BankCardTradeFilterFragment fragment) {
        super(fragment);
    }

}

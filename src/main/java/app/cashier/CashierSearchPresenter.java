/*
 * Presenter for the cashier search fragment; it only passes the fragment to ActivityPresenter as
 * its controller.
 */
package app.cashier;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.sound.store.cashier.CashierSearchFragment;

public class CashierSearchPresenter extends ActivityPresenter<CashierSearchFragment> {

    public CashierSearchPresenter(CashierSearchFragment controller) {
        super(controller);
    }


}

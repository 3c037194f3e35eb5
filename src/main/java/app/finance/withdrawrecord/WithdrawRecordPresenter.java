/*
 * Presenter bound to a WithdrawRecordFragment through ActivityPresenter; it adds no behavior
 * beyond handing the fragment to the base constructor.
 */
package app.finance.withdrawrecord;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.finance.withdraw.record.WithdrawRecordFragment;

public class WithdrawRecordPresenter extends ActivityPresenter<WithdrawRecordFragment> {

    public WithdrawRecordPresenter(WithdrawRecordFragment v) {
        super(v);
    }
}

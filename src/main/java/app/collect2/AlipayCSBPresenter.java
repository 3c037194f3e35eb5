package app.collect2;

import com.brisatix.rennevel.ui.collect.alipay.AlipayCSBFragment;
import com.brisatix.rennevel.ui.collect.alipay.AlipayCSBViewModel;

import app.base.usecase.ActivityPresenter;

public class AlipayCSBPresenter extends ActivityPresenter<AlipayCSBFragment> {

    public final AlipayCSBViewModel viewModel;

    public AlipayCSBPresenter(AlipayCSBFragment alipayCSBFragment) {
        super(alipayCSBFragment);
        // Unlike the account book presenter, this view model comes from the fragment's own
        // provider.
        viewModel = alipayCSBFragment.getViewModelProvider().get(AlipayCSBViewModel.class);
    }

    public void submitPayment(String amountYuan, String subject) {
    }
}
